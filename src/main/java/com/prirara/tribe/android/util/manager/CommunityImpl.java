/*
 * Keeps the state for one community id: the signed-in user's Member record and the Community
 * model, each loaded on first use from the local database or created empty, plus a color taken
 * from the model's themeColor. The fetch methods refresh these from the API, sharing one in-flight
 * request per kind, and store results through initCommunity and initMember, which save them to the
 * database. Member edits, refresh and reputation changes go to CommunityUpdater, which reads and
 * saves the member through getMember.
 */
package com.prirara.tribe.android.util.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.database.DbQueries;
import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.MessageColumns;
import com.prirara.tribe.android.model.conversation.ThreadColumns;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.SplashImageManager;
import com.prirara.tribe.android.util.color.ColorSource;
import com.prirara.tribe.android.util.color.ColorValue;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommunityImpl implements Community {
  /**
   * Guards the first load of member and communityModel; both fields are volatile so the
   * double-checked reads in the getters see a fully assigned object.
   */
  private final Object mLock = new Object();
  private final String communityId;
  private volatile Member member;
  private volatile com.prirara.tribe.android.model.conversation.Community communityModel;
  private Observable<com.prirara.tribe.android.model.conversation.Community> communityObservable;
  private Observable<CommunityImpl> memberObservable;
  private Observable<CommunityImpl> memberAndCommunityObservable;
  /**
   * Holds the color set from the model's themeColor string in initCommunity; getPrimaryColor and
   * getUnreadCount both read it.
   */
  private final ColorSource unreadTracker = new ColorValue();

  public CommunityImpl(@NonNull String communityId) {
    this.communityId = communityId;
  }

  @Override public void initMember(Member member) {
    CrashLogger.log("onMemberInit");
    // getMember runs before the field is replaced, so localData from the old record, loaded from
    // the database if needed, carries over onto the new one before it is saved.
    member.localData = getMember().localData;
    this.member = member;
    this.member.save();
  }

  @Override @NonNull public Member getMember() {
    // Falls back from the database row matching the current user and this community to a new
    // unsaved Member with only communityId set, so callers never get null.
    if (member == null) {
      synchronized (mLock) {
        if (member == null) {
          member = DbQueries.querySingle(Member.class,
              MessageColumns.userId.eq(SessionManager.getCurrentUser().id),
              MessageColumns.communityId.eq(getId()));
          if (member == null) {
            member = new Member();
            member.communityId = getId();
          }
        }
      }
    }
    return member;
  }

  @Override @NonNull public com.prirara.tribe.android.model.conversation.Community getCommunityModel() {
    if (communityModel == null) {
      synchronized (mLock) {
        if (communityModel == null) {
          communityModel = DbQueries.querySingle(com.prirara.tribe.android.model.conversation.Community.class,
              ThreadColumns.id.eq(getId()));
          if (communityModel == null) {
            communityModel = new com.prirara.tribe.android.model.conversation.Community();
            communityModel.id = getId();
          }
        }
      }
    }
    return communityModel;
  }

  @Override @NonNull public String getId() {
    return communityId;
  }

  @Override public boolean isMaster() {
    return TextUtils.equals("master", getId());
  }

  @Override public Observable<com.prirara.tribe.android.model.conversation.Community> fetchCommunity() {
    // While a request is live, callers get the same shared Observable; doFinally clears the field
    // when a subscriber's stream ends or is disposed, so a later call starts a new request.
    if (communityObservable == null) {
      communityObservable = ApiProvider.getApi()
          .getCommunity(getId(), getId())
          .doOnNext(community -> initCommunity(community, true))
          .share()
          .doFinally(() -> communityObservable = null);
    }
    return communityObservable;
  }

  @Override public Observable<CommunityImpl> fetchMember() {
    if (memberObservable == null) {
      // The community is fetched only when getCommunityModel().isValid() is false, then membersMe
      // is called only when the member is not valid; MemberInitConsumer hands the response to
      // initMember, and the stream emits this instance either way.
      memberObservable = Observable.just(this)
          .flatMap(
              (impl) -> impl.getCommunityModel().isValid() ? Observable.just(impl) : impl.fetchCommunity().map(c -> impl))
          .flatMap((impl) -> impl.getMember().isValid() ? Observable.just(impl)
              : ApiProvider.getApi().membersMe(impl.getId()).doOnNext(MemberInitConsumer.create(impl)).map(m -> impl))
          .share()
          .doFinally(() -> memberObservable = null);
    }
    return memberObservable;
  }

  @Override public Observable<CommunityImpl> fetchMemberAndCommunity() {
    if (memberAndCommunityObservable == null) {
      // Shares and clears its Observable the same way as fetchCommunity, but runs only the
      // community step and never fetches the member.
      memberAndCommunityObservable = Observable.just(this)
          .flatMap(
              (impl) -> impl.getCommunityModel().isValid() ? Observable.just(impl) : impl.fetchCommunity().map(c -> impl))
          .share()
          .doFinally(() -> memberAndCommunityObservable = null);
    }
    return memberAndCommunityObservable;
  }

  @Override public boolean isAllResourcesReady() {
    // Any uncached image URL makes the result false; an empty URL list gives true.
    for (String url : getCommunityModel().getImageUrls(false)) {
      if (!ImageLoader.isCached(url)) return false;
    }
    return true;
  }

  @Override public Observable<Float> downloadResources(boolean clearCache) {
    List<String> resources = getCommunityModel().getImageUrls(clearCache);
    int total = resources.size();
    // Pairs each URL with its 1-based position to report progress: with 4 URLs the values are
    // 0.25, 0.5, 0.75 and 1.0, each emitted after its preload call. An empty list emits nothing,
    // so the division by a zero total never runs.
    return Observable.fromIterable(resources)
        .zipWith(Observable.range(1, total), (k, v) -> {
          ImageLoader.preload(k, false);
          return v * 1F / total;
        });
  }

  @Override public int getUnreadCount() {
    return unreadTracker.getColor();
  }

  @Override public int getPrimaryColor() {
    return unreadTracker.getColor();
  }

  @Override public Map<String, Object> getTrackingInfo() {
    Map<String, Object> info = new HashMap<>();
    info.put("communityId", getId());
    info.put("communityName", getCommunityModel().name);
    return info;
  }

  @Override public android.os.Bundle getImageSelectOptions() {
    android.os.Bundle options = new android.os.Bundle();
    options.putInt("primary_color", getPrimaryColor());
    return options;
  }

  @Override public void initCommunity(com.prirara.tribe.android.model.conversation.Community model, boolean cacheSplash) {
    CrashLogger.log("onCommunityInit");
    communityModel = model;
    this.communityModel.save();
    unreadTracker.setColorString(model.themeColor);
    if (cacheSplash) {
      SplashImageManager.cacheSplashImages(model);
    }
  }

  @Override public void updateMember(Member member) {
    CommunityUpdater.updateMember(this, member);
  }

  @Override public void refresh() {
    CommunityUpdater.refresh(this);
  }

  @Override public void updateReputation(String masterId, CheckInResult result, boolean postEvent) {
    CommunityUpdater.updateReputation(this, masterId, result, postEvent);
  }

  @Override public void updateNickName(String nickName) {
    CommunityUpdater.updateNickName(this, nickName);
  }
}
