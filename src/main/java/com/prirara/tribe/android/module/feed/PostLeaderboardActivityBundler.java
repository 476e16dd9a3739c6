/*
 * Moves PostLeaderboardActivity's single communityId field between the activity and Bundles. save
 * and restore use the saved-state key mCommunityId, while Builder writes and Unbundler reads the
 * launch-extra key m_community_id. Because the two keys differ, each Bundle must go back through
 * the path that wrote it.
 */
package com.prirara.tribe.android.module.feed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Generated bundler for {@link com.prirara.tribe.android.module.feed.PostLeaderboardActivity}.
 *
 */
public class PostLeaderboardActivityBundler {

    /**
     * Writes mCommunityId only when communityId is non-null. A null state is replaced by a new
     * Bundle, which callers must keep.
     */
    public static Bundle save(PostLeaderboardActivity target, Bundle state) {
        if (state == null)
            state = new Bundle();
        if (target.communityId != null)
            state.putString("mCommunityId", target.communityId);
        return state;
    }

    /**
     * Leaves communityId unchanged when state is null or lacks mCommunityId.
     */
    public static void restore(PostLeaderboardActivity target, Bundle state) {
        if (state == null)
            return;
        if (state.containsKey("mCommunityId"))
            target.communityId = state.getString("mCommunityId");
    }

    public static PostLeaderboardActivityBundler.Builder builder() {
        return new PostLeaderboardActivityBundler.Builder();
    }

    public static PostLeaderboardActivityBundler.Unbundler unbundle(Bundle bundle) {
        return new PostLeaderboardActivityBundler.Unbundler(bundle);
    }

    /**
     * A null intent, or one with no extras, gives an Unbundler whose hasCommunityId is false and
     * whose getCommunityId is null.
     */
    public static PostLeaderboardActivityBundler.Unbundler unbundle(Intent intent) {
        if (intent == null)
            return new PostLeaderboardActivityBundler.Unbundler(null);
        else
            return unbundle(intent.getExtras());
    }

    public static class Builder {
        /**
         * Used as startActivity's second argument only when non-null.
         */
        private Bundle options;

        private int flags;
        
        /**
         * -1 means no enter animation was chosen.
         */
        private int enterAnim = -1;
        
        private int exitAnim = -1;
        private String communityId;

        private Builder() {
        }

        public PostLeaderboardActivityBundler.Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Bundle build() {
            Bundle bundle = new Bundle();
            if (this.communityId != null)
                bundle.putString("m_community_id", communityId);
            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, PostLeaderboardActivity.class);
            intent.putExtras(build());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Starts PostLeaderboardActivity, and only afterwards overrides the transition. That
         * override runs only for an Activity context with at least one animation other than -1.
         */
        public void start(Context context) {
            if (options == null)
                context.startActivity(createIntent(context));
            else
                context.startActivity(createIntent(context), options);
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1))
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
        }

    }
    
    public static class Unbundler {
        private Bundle bundle;

        private Unbundler(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }
        
        public boolean hasCommunityId() {
            if (isEmpty())
                return false;
            
            return bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString("m_community_id");
        }

        /**
         * Sets communityId only when m_community_id is present, so an existing value stays when
         * the key is missing.
         */
        public void into(PostLeaderboardActivity target) {
            if (hasCommunityId()) 
                target.communityId = getCommunityId();
        }
    }
}
