/*
 * Builds the Intent that opens SearchActivity and moves its community id, keyword and search state
 * between the activity and Bundles. The builder puts the id and keywords into Intent extras under
 * snake_case keys, and start launches it. readIntent or readArgs wraps the received extras, and
 * applyTo copies present keys onto the activity's fields. saveState and restoreState carry the
 * same two strings plus the parcelable search state under separate camel-case keys, so search
 * state is kept across recreation but never passed at launch.
 */
package com.prirara.tribe.android.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SearchActivityArgs {
    /**
     * Reuses a supplied Bundle or makes a new one. Null fields are not written, so restoreState
     * keeps whatever the field already holds for them.
     */
    public static Bundle saveState(SearchActivity activity, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        if (activity.communityId != null) {
            outState.putString("mCommunityId", activity.communityId);
        }
        if (activity.keyword != null) {
            outState.putString("mKeywords", activity.keyword);
        }
        if (activity.searchState != null) {
            outState.putParcelable("mSearchData", activity.searchState);
        }
        return outState;
    }

    public static void restoreState(SearchActivity activity, Bundle savedState) {
        if (savedState != null) {
            if (savedState.containsKey("mCommunityId")) {
                activity.communityId = savedState.getString("mCommunityId");
            }
            if (savedState.containsKey("mKeywords")) {
                activity.keyword = savedState.getString("mKeywords");
            }
            if (savedState.containsKey("mSearchData")) {
                // The stored value comes back through getParcelable, so it must match the
                // activity's searchState type.
                activity.searchState = savedState.getParcelable("mSearchData");
            }
        }
    }

    public static SearchActivityArgsBuilder builder() {
        return new SearchActivityArgsBuilder();
    }

    public static SearchActivityArgsReader readArgs(Bundle bundle) {
        return new SearchActivityArgsReader(bundle);
    }

    /**
     * A null Intent gives a reader over a null Bundle, so every has* method returns false and
     * every get* method returns null instead of failing.
     */
    public static SearchActivityArgsReader readIntent(Intent intent) {
        return intent == null ? new SearchActivityArgsReader(null) : readArgs(intent.getExtras());
    }

    public static class SearchActivityArgsBuilder {
        private String communityId;
        private String keywords;
        private int flags;

        /**
         * -1 means no transition; start calls overridePendingTransition only when at least one of
         * the two differs from -1.
         */
        private int enterAnim = -1;
        private int exitAnim = -1;

        private Bundle options;

        private SearchActivityArgsBuilder() {
        }

        public SearchActivityArgsBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public SearchActivityArgsBuilder withKeywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (communityId != null) {
                args.putString("m_community_id", communityId);
            }
            if (keywords != null) {
                args.putString("m_keywords", keywords);
            }
            return args;
        }

        /**
         * The Intent targets SearchActivity explicitly, and setFlags replaces any existing flags
         * with the builder's flags value rather than adding to them.
         */
        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * The animation override runs after startActivity and only when the context is an
         * Activity, because a plain Context has no pending transition to override.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(toIntent(context));
            } else {
                context.startActivity(toIntent(context), options);
            }
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                Activity activity = (Activity) context;
                activity.overridePendingTransition(enterAnim, exitAnim);
            }
        }

    }

    public static class SearchActivityArgsReader {
        private Bundle bundle;

        private SearchActivityArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isEmpty() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString("m_community_id");
        }

        public boolean hasKeywords() {
            return !isEmpty() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isEmpty() ? null : bundle.getString("m_keywords");
        }

        /**
         * Unlike restoreState, this never touches searchState, since launch arguments carry no
         * search data.
         */
        public void applyTo(SearchActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
            if (hasKeywords()) {
                activity.keyword = getKeywords();
            }
        }
    }
}
