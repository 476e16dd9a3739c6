/*
 * Moves the onboarding fragment's community id and admin member into Bundles and back again.
 * saveFragmentState and restoreFragmentState use the keys mCommunityId and mAdmin for instance
 * state. Builder writes the arguments under m_community_id and m_admin, and Reader reads them from
 * there, so a bundle of one kind is not read through the other's methods. The argument called
 * admin ends up in the fragment's member field.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Member;

public class OnBoardingMessageFragmentArgs {

    public static Bundle saveFragmentState(final OnBoardingMessageFragment fragment,
                                           final Bundle state) {
        final Bundle bundle = state != null ? state : new Bundle();
        // A null field is skipped rather than stored, so restoring from this bundle leaves that
        // field with the value it already has.
        if (fragment.communityId != null) {
            bundle.putString("mCommunityId", fragment.communityId);
        }

        if (fragment.member != null) {
            bundle.putParcelable("mAdmin", fragment.member);
        }
        return bundle;
    }

    public static void restoreFragmentState(final OnBoardingMessageFragment fragment,
                                            final Bundle savedState) {
        if (savedState == null) {
            return;
        }

        // containsKey guards each assignment, so fields the saved bundle lacks stay untouched.
        if (savedState.containsKey("mCommunityId")) {
            fragment.communityId = savedState.getString("mCommunityId");
        }

        if (savedState.containsKey("mAdmin")) {
            fragment.member = savedState.getParcelable("mAdmin");
        }
    }


    public static Builder builder() {
        return new Builder();
    }


    public static class Builder {
        /**
         * Both values are optional; toBundle writes only the non-null ones, and each is written as
         * its own key.
         */
        private String communityId;
        private Member admin;

        private Builder() {
        }

        public Builder setCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Builder setAdmin(Member admin) {
            this.admin = admin;
            return this;
        }

        public Bundle toBundle() {
            Bundle mBundle = new Bundle();
            if (communityId != null) {
                mBundle.putString("m_community_id", communityId);
            }

            if (admin != null) {
                mBundle.putParcelable("m_admin", admin);
            }
            return mBundle;
        }

        public OnBoardingMessageFragment build() {
            // Fragment Creator
            OnBoardingMessageFragment fragment = new OnBoardingMessageFragment();
            // Fragment#setArgument Wrapper
            fragment.setArguments(toBundle());
            // Return
            return fragment;
        }
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }


    public static class Reader {
        private Bundle bundle;

        private Reader(final Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isNull() && bundle.containsKey("m_community_id");
        }

        /**
         * Returns null both for a null bundle and for a missing key, so hasCommunityId is the way
         * to tell these cases apart from a stored value.
         */
        public String getCommunityId() {
            return isNull() ? null : bundle.getString("m_community_id");
        }

        public boolean hasAdmin() {
            return !isNull() && bundle.containsKey("m_admin");
        }

        public Member getAdmin() {
            return isNull() ? null : bundle.getParcelable("m_admin");
        }

        /**
         * Each field is overwritten only when its key is present, so partial arguments keep the
         * fragment's other defaults.
         */
        public void injectInto(final OnBoardingMessageFragment fragment) {
            if (hasCommunityId()) {
                fragment.communityId = getCommunityId();
            }

            if (hasAdmin()) {
                fragment.member = getAdmin();
            }
        }
    }
}
