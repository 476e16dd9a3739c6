/*
 * Moves NotificationFragment's community id, filter and tab position into and out of Bundles along
 * two separate paths. saveState and restoreState handle instance state across recreation. The
 * builder writes launch arguments into a fresh bundle and attaches it to a new fragment, and the
 * reader copies those arguments back onto the fragment's fields. Both paths write a key only for a
 * value that was set and read a key only when it is present, so an unset value leaves the
 * fragment's field as it was.
 */
package com.prirara.tribe.android.module.notification;

import android.os.Bundle;

/**
 * Saved state uses "mCommunityId", "mFilter" and "mTabPosition" as keys, while fragment arguments
 * use "m_community_id", "m_filter" and "m_tab_position".
 */
public class NotificationFragmentHelper {

    /**
     * Returns the bundle it wrote into, which is a new one when the caller passes null, so callers
     * must use the return value. Null strings are skipped, but the tab position is always written.
     * For example, communityId null, filter "x" and tab 2 give only mFilter and mTabPosition.
     */
    public static Bundle saveState(NotificationFragment $, Bundle $$) {
        if ($$ == null) {
            $$ = new Bundle();
        }
        if ($.communityId != null) {
            $$.putString("mCommunityId", $.communityId);
        }
        if ($.filter != null) {
            $$.putString("mFilter", $.filter);
        }
        $$.putInt("mTabPosition", $.tabPosition);
        return $$;
    }

    /**
     * A null bundle changes nothing. With the example above, filter and tab are restored and
     * communityId keeps its current value.
     */
    public static void restoreState(NotificationFragment $, Bundle $$) {
        if ($$ == null) return;
        if ($$.containsKey("mCommunityId")) {
            $.communityId = $$.getString("mCommunityId");
        }
        if ($$.containsKey("mFilter")) {
            $.filter = $$.getString("mFilter");
        }
        if ($$.containsKey("mTabPosition")) {
            $.tabPosition = $$.getInt("mTabPosition");
        }
    }

    public static NotificationFragmentBuilder newBuilder() {
        return new NotificationFragmentBuilder();
    }

    /**
     * Accepts a null bundle; the reader then reports isEmpty and applyTo does nothing.
     */
    public static NotificationFragmentReader readFrom(Bundle $) {
        return new NotificationFragmentReader($);
    }

    public static class NotificationFragmentBuilder {
        private String communityId;
        private String filter;
        /**
         * Boxed so that never calling withTabPosition can be told apart from position 0:
         * withTabPosition(0) writes 0, while leaving it unset writes no key.
         */
        private Integer tabPosition;

        private NotificationFragmentBuilder() {
        }

        public NotificationFragmentBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public NotificationFragmentBuilder withFilter(String filter) {
            this.filter = filter;
            return this;
        }

        public NotificationFragmentBuilder withTabPosition(int tabPosition) {
            this.tabPosition = tabPosition;
            return this;
        }

        /**
         * Each call builds a new Bundle, so fragments from separate build calls never share
         * arguments.
         */
        public Bundle toBundle() {
            Bundle $ = new Bundle();
            if (this.communityId != null) {
                $.putString("m_community_id", communityId);
            }
            if (this.filter != null) {
                $.putString("m_filter", filter);
            }
            if (this.tabPosition != null) {
                $.putInt("m_tab_position", tabPosition);
            }
            return $;
        }

        public NotificationFragment build() {
            final NotificationFragment $ = new NotificationFragment();
            $.setArguments(this.toBundle());
            return $;
        }
    }

    public static class NotificationFragmentReader {
        private final Bundle bundle;

        private NotificationFragmentReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return this.bundle == null;
        }

        /**
         * Each field is overwritten only when its key is present.
         */
        public void applyTo(NotificationFragment $) {
            // Needed because readFrom accepts null. A non-null bundle without any of the keys
            // passes this check but then changes no field.
            if (this.isEmpty()) {
                return;
            }
            if (bundle.containsKey("m_community_id")) {
                $.communityId = bundle.getString("m_community_id");
            }
            if (bundle.containsKey("m_filter")) {
                $.filter = bundle.getString("m_filter");
            }
            if (bundle.containsKey("m_tab_position")) {
                $.tabPosition = bundle.getInt("m_tab_position");
            }
        }
    }
}
