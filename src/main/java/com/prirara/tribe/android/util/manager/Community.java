package com.prirara.tribe.android.util.manager;

import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.model.conversation.Member;

import io.reactivex.Observable;

import java.util.Map;

/**
 * A community's local model and the current user's membership in it.
 */
public interface Community {
  void initMember(Member member);

  void initCommunity(com.prirara.tribe.android.model.conversation.Community model, boolean cacheSplash);

  void updateMember(Member member);

  boolean isMaster();

  /**
   * Never null. It may be an unsaved placeholder when nothing is stored.
   */
  @NonNull Member getMember();

  @NonNull com.prirara.tribe.android.model.conversation.Community getCommunityModel();

  @NonNull String getId();

  /**
   * Fetch metadata of current community and fill to {@link #getCommunityModel()}.
   */
  Observable<com.prirara.tribe.android.model.conversation.Community> fetchCommunity();

  /**
   * Fetch metadata of current community and current community member info, and fill to {@link #getCommunityModel()} and
   * {@link #getMember()}.
   */
  Observable<CommunityImpl> fetchMember();

  /**
   * Fetch metadata of current community only.
   */
  Observable<CommunityImpl> fetchMemberAndCommunity();

  /**
   * Check if all images of {@link #getCommunityModel()} are ready.
   */
  boolean isAllResourcesReady();

  /**
   * Emits progress fractions in (0, 1] as images preload. With no images it emits nothing.
   */
  Observable<Float> downloadResources(boolean clearCache);

  int getUnreadCount();

  /**
   * The community's theme color; the accent color when it has none.
   */
  @ColorInt int getPrimaryColor();

  /**
   * The community's id and name, sent along with analytics events.
   */
  Map<String, Object> getTrackingInfo();

  /**
   * What the image picker takes from the community: its primary color.
   */
  android.os.Bundle getImageSelectOptions();

  /**
   * Changes the member only when reputation was gained.
   */
  void updateReputation(String communityId, CheckInResult result, boolean postEvent);

  void updateNickName(String nickname);

  void refresh();
}
