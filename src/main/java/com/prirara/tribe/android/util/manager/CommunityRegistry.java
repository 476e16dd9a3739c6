/*
 * Keeps one Community per id in a static concurrent map, creating a CommunityImpl on first
 * request, so all callers share that instance until logout clears the map.
 */
package com.prirara.tribe.android.util.manager;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommunityRegistry {
  private static final Map<String, Community> communities = new ConcurrentHashMap<>();

  public static Community getCommunity(@NonNull String communityId) {
    Community community;
    if (communities.containsKey(communityId)) {
      community = communities.get(communityId);
    } else {
      community = new CommunityImpl(communityId);
      communities.put(communityId, community);
    }
    return community;
  }

  /**
   * Returns the map's live values view, so later additions and clear() show through it.
   */
  public static Collection<Community> getAllCommunities() {
    return communities.values();
  }

  public static void clear() {
    communities.clear();
  }
}
