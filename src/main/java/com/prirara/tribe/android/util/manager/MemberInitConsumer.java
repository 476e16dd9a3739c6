/*
 * Adapts CommunityImpl.initMember to an RxJava Consumer so fetchMember can store each Member
 * returned by membersMe; any other value fails the cast.
 */
package com.prirara.tribe.android.util.manager;

import com.prirara.tribe.android.model.conversation.Member;

import io.reactivex.functions.Consumer;

final class MemberInitConsumer implements Consumer {
  private final CommunityImpl community;

  private MemberInitConsumer(CommunityImpl community) {
    this.community = community;
  }

  static Consumer create(CommunityImpl community) {
    return new MemberInitConsumer(community);
  }

  @Override public void accept(Object o) {
    community.initMember((Member) o);
  }
}
