/*
 * Carries KeywordEditActivity's fields across two separate channels. Launch extras are written by
 * Builder under the "m_*" Keys constants and read back by Reader, whose applyTo copies them into
 * the activity. Saved instance state uses a different set of literal keys through saveToBundle and
 * restoreFromBundle. In both directions a value is applied only when its key is present, so a
 * missing key leaves the activity's field as it was.
 */
package com.prirara.tribe.android.module.writeblog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class KeywordEditExtras {
    public static class Keys {
        public static final String COMMUNITY_ID = "m_community_id"; // String
        public static final String KEYWORDS = "m_keywords"; // ArrayList<String>
        public static final String IS_CREATE_FIRST_EDIT = "m_is_create_first_edit"; // boolean

        private Keys() { }
    }

    /**
     * A null outState gets a fresh bundle, so callers may pass null and use the return value.
     * createFirstEdit is always written; the other two fields are written only when non-null.
     */
    public static Bundle saveToBundle(KeywordEditActivity target, Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        if (target.communityId != null) {
            // The saved-state keys ("mCommunityId" and the rest) differ from the Keys constants,
            // so a bundle from this method cannot be read by Reader, and the reverse is also true.
            outState.putString("mCommunityId", target.communityId);
        }

        if (target.keywords != null) {
            outState.putStringArrayList("mKeywords", target.keywords);
        }

        outState.putBoolean("mIsCreateFirstEdit", target.createFirstEdit);

        return outState;
    }

    public static void restoreFromBundle(KeywordEditActivity target, Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        if (savedInstanceState.containsKey("mCommunityId")) {
            target.communityId = savedInstanceState.getString("mCommunityId");
        }

        if (savedInstanceState.containsKey("mKeywords")) {
            target.keywords = savedInstanceState.getStringArrayList("mKeywords");
        }

        // Passing the current field value as the default means an absent key leaves
        // createFirstEdit unchanged.
        target.createFirstEdit = savedInstanceState.getBoolean("mIsCreateFirstEdit", target.createFirstEdit);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int flags;
        private int enterAnim = -1;
        private int exitAnim = -1;

        private String communityId;
        private ArrayList<String> keywords;
        /**
         * Boxed so that "never set" (null) is distinct from false. toBundle omits an unset value,
         * and the reader's default then applies.
         */
        private Boolean createFirstEdit;

        private Builder() { }

        public Builder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder keywords(ArrayList<String> keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder createFirstEdit(boolean createFirstEdit) {
            this.createFirstEdit = createFirstEdit;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (communityId != null) {
                bundle.putString(Keys.COMMUNITY_ID, communityId);
            }

            if (keywords != null) {
                bundle.putStringArrayList(Keys.KEYWORDS, keywords);
            }

            // Auto-unboxing is safe here only because of the null check.
            if (createFirstEdit != null) {
                bundle.putBoolean(Keys.IS_CREATE_FIRST_EDIT, createFirstEdit);
            }

            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, KeywordEditActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader reader(Intent intent) {
        // A null intent yields an empty Reader. A non-null intent with no extras also yields one,
        // since getExtras returns null.
        return intent == null ? new Reader(null) : reader(intent.getExtras());
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Empty means there is no bundle at all, not a bundle with zero keys; every getter checks
         * this first.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isEmpty() && bundle.containsKey(Keys.COMMUNITY_ID);
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString(Keys.COMMUNITY_ID);
        }

        public boolean hasKeywords() {
            return !isEmpty() && bundle.containsKey(Keys.KEYWORDS);
        }

        public ArrayList<String> getKeywords() {
            return isEmpty() ? null : bundle.getStringArrayList(Keys.KEYWORDS);
        }

        public boolean hasCreateFirstEdit() {
            return !isEmpty() && bundle.containsKey(Keys.IS_CREATE_FIRST_EDIT);
        }

        /**
         * With no bundle, or with the key missing, the default is returned. For example, an empty
         * Reader asked with true returns true.
         */
        public boolean getCreateFirstEdit(final boolean defaultValue) {
            return !isEmpty() ? bundle.getBoolean(Keys.IS_CREATE_FIRST_EDIT, defaultValue) : defaultValue;
        }

        /**
         * Only fields whose key is present are overwritten, so calling applyTo with an empty or
         * partial bundle preserves the activity's other values.
         */
        public void applyTo(KeywordEditActivity target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }

            if (hasKeywords()) {
                target.keywords = getKeywords();
            }

            if (hasCreateFirstEdit()) {
                target.createFirstEdit = getCreateFirstEdit(target.createFirstEdit);
            }
        }
    }
}
