/*
 * Moves the three PersonalCommentFragment arguments (community id, member id and comment) between
 * the fragment and an Android Bundle. The static toBundle and fromBundle pair copies fields
 * directly to and from a fragment under one set of keys. The builder writes a fresh Bundle and the
 * reader reads one back under a second set of keys. A null field is never written, and a key
 * missing from the bundle leaves the matching fragment field untouched, so any value already on
 * the fragment survives.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

import com.prirara.tribe.android.model.conversation.Comment;

public class PersonalCommentArgs {
    public static Bundle toBundle(PersonalCommentFragment target, Bundle output) {
        // Writes into the caller's bundle when one is given, so several helpers can fill one
        // bundle; otherwise it starts a new one.
        Bundle bundle = output == null ? new Bundle() : output;
        if (target.communityId != null) {
            bundle.putString("mCommunityId", target.communityId);
        }
        if (target.memberId != null) {
            bundle.putString("mMemberId", target.memberId);
        }
        if (target.comment != null) {
            bundle.putParcelable("mComment", target.comment);
        }
        return bundle;
    }

    public static void fromBundle(PersonalCommentFragment target, Bundle bundle) {
        // A null bundle, such as that of a fragment created without arguments, leaves every field
        // as it was.
        if (bundle != null) {
            if (bundle.containsKey("mCommunityId")) {
                target.communityId = bundle.getString("mCommunityId");
            }
            if (bundle.containsKey("mMemberId")) {
                target.memberId = bundle.getString("mMemberId");
            }
            if (bundle.containsKey("mComment")) {
                target.comment = bundle.getParcelable("mComment");
            }
        }
    }

    public static PersonalCommentArgsBuilder builder() {
        return new PersonalCommentArgsBuilder();
    }

    public static PersonalCommentArgsReader reader(Bundle bundle) {
        return new PersonalCommentArgsReader(bundle);
    }

    public static class PersonalCommentArgsBuilder {
        private String communityId;
        private String memberId;
        private Comment comment;

        /**
         * Private, so a builder can only be obtained through builder().
         */
        private PersonalCommentArgsBuilder() {
        }

        public PersonalCommentArgsBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public PersonalCommentArgsBuilder withMemberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public PersonalCommentArgsBuilder withComment(Comment comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Each call builds a new Bundle from the current fields, so the same builder can be
         * changed with more with-calls and turned into a bundle again.
         */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }
            if (memberId != null) {
                bundle.putString("m_member_id", memberId);
            }
            if (comment != null) {
                bundle.putParcelable("m_comment", comment);
            }
            return bundle;
        }

        /**
         * The arguments are attached before the fragment is returned, so they are in place before
         * the caller adds it.
         */
        public PersonalCommentFragment createFragment() {
            PersonalCommentFragment fragment = new PersonalCommentFragment();
            Bundle bundle = toBundle();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public static class PersonalCommentArgsReader {
        private Bundle bundle;

        private PersonalCommentArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Reports a missing bundle, not a bundle without keys; in that case every getter returns
         * null and every has-check returns false.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isEmpty() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return isEmpty() ? null : bundle.getString("m_community_id");
        }

        public boolean hasMemberId() {
            return !isEmpty() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isEmpty() ? null : bundle.getString("m_member_id");
        }

        public boolean hasComment() {
            return !isEmpty() && bundle.containsKey("m_comment");
        }

        public Comment getComment() {
            return isEmpty() ? null : (Comment) bundle.getParcelable("m_comment");
        }

        /**
         * Copies only keys present in the bundle, so a fragment field keeps its value when the
         * builder skipped that argument because it was null.
         */
        public void applyTo(PersonalCommentFragment target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }
            if (hasMemberId()) {
                target.memberId = getMemberId();
            }
            if (hasComment()) {
                target.comment = getComment();
            }
        }

    }
}
