/*
 * Static helpers that CommunityImpl delegates to: each edits the community's own member obtained
 * through getMember, saves it to the database, and may post an event on the app bus. refresh
 * starts a fire-and-forget fetchCommunity, whose result is stored by initCommunity.
 */
package com.prirara.tribe.android.util.manager;

import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.event.types.NoticeEvent;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

public abstract class CommunityUpdater {
  public static void updateMember(Community community, Member member) {
    CrashLogger.log("onMemberUpdate");
    // Copies only nickName and avatar onto the community's own member, saves it, then posts a
    // NoticeEvent carrying the passed-in member.
    community.getMember().nickName = member.nickName;
    community.getMember().avatar = member.avatar;
    community.getMember().save();
    RxBusProvider.getBus().post(new NoticeEvent(community.getId(), member));
  }

  public static void updateNickName(Community community, String nickName) {
    CrashLogger.log("onNickNameUpdate");
    community.getMember().nickName = nickName;
    community.getMember().save();
    RxBusProvider.getBus().post(new NoticeEvent(community.getId(), community.getMember()));
  }

  public static void refresh(Community community) {
    community.fetchCommunity().compose(RxTransformers.ioToMainQuietly()).subscribe();
  }

  public static void updateReputation(Community community, String communityId, CheckInResult result, boolean postEvent) {
    // Nothing is changed or saved unless the check-in gained reputation; with a gain of zero or
    // less, no event is posted either.
    if (result.gainedReputation > 0) {
      community.getMember().reputation = result.reputation;
      community.getMember().level = result.level;
      community.getMember().save();

      if (postEvent) RxBusProvider.getBus().post(new LogoutEvent(communityId));
    }
  }
}
