/*
 * Moves TopicActivity's fields in and out of Bundles. saveState and restoreState use the keys
 * mCommunityId, mType and mTopicId for instance state. TopicIntentBuilder writes launch extras
 * under m_community_id, m_type and m_topic_id, which TopicArgs reads back and applyTo copies into
 * the activity. A field is only overwritten when its key is present.
 */
package com.prirara.tribe.android.module.topicselect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TopicIntents {

    public static Bundle saveState(TopicActivity act, Bundle state) {
        // A null state gets a fresh Bundle, so the returned bundle is never null.
        if (state == null) {
            state = new Bundle();
        }
        // Null strings are left out rather than stored, so restoreState keeps the current field
        // value for them.
        if (act.communityId != null) {
            state.putString("mCommunityId", act.communityId);
        }
        state.putInt("mType", act.mType);
        if (act.topicId != null) {
            state.putString("mTopicId", act.topicId);
        }
        return state;
    }

    public static void restoreState(TopicActivity act, Bundle state) {
        if (state != null) {
            if (state.containsKey("mCommunityId")) {
                act.communityId = state.getString("mCommunityId");
            }
            // The current mType is the fallback when the key is missing.
            act.mType = state.getInt("mType", act.mType);
            if (state.containsKey("mTopicId")) {
                act.topicId = state.getString("mTopicId");
            }
        }
    }

    public static TopicIntentBuilder builder() {
        return new TopicIntentBuilder();
    }

    public static TopicArgs fromBundle(Bundle bundle) {
        return new TopicArgs(bundle);
    }

    public static TopicArgs fromIntent(Intent intent) {
        // A null intent yields args over a null bundle: every has method then returns false, and
        // the getters return null or the default.
        if (intent == null) {
            return new TopicArgs(null);
        }
        return fromBundle(intent.getExtras());
    }

    public static class TopicArgs {

        private Bundle bundle;

        private TopicArgs(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public boolean hasCommunityId() {
            return !isBundleNull() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return (isBundleNull() ? null : bundle.getString("m_community_id"));
        }

        public boolean hasType() {
            return !isBundleNull() && bundle.containsKey("m_type");
        }

        public int getType(int defaultValue) {
            // Returns defaultValue when there is no bundle or no m_type key.
            return (!isBundleNull()
                    ? bundle.getInt("m_type", defaultValue)
                    : defaultValue);
        }

        public boolean hasTopicId() {
            return !isBundleNull() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            return (isBundleNull() ? null : bundle.getString("m_topic_id"));
        }

        public void applyTo(TopicActivity act) {
            if (hasCommunityId()) {
                act.communityId = getCommunityId();
            }
            if (hasType()) {
                act.mType = getType(act.mType);
            }
            if (hasTopicId()) {
                act.topicId = getTopicId();
            }
        }
    }


    public static class TopicIntentBuilder {

        private String communityId;

        private Integer type;

        private String topicId;

        private int flags;

        private Bundle activityOptions;

        /**
         * -1 means no animation override; start only calls overridePendingTransition when either
         * value differs from -1.
         */
        private int enterAnim = -1;

        private int exitAnim = -1;

        private TopicIntentBuilder() {
        }

        public TopicIntentBuilder communityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        /**
         * Stored boxed so toBundle can tell an unset type (null) from 0.
         */
        public TopicIntentBuilder type(int type) {
            this.type = type;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (communityId != null) {
                args.putString("m_community_id", communityId);
            }
            if (type != null) {
                args.putInt("m_type", type.intValue());
            }
            if (topicId != null) {
                args.putString("m_topic_id", topicId);
            }
            return args;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, TopicActivity.class);
            intent.putExtras(toBundle());
            // setFlags replaces any flags on the intent with the builder's value, which is 0
            // unless set.
            intent.setFlags(flags);
            return intent;
        }

        public void start(Context context) {
            // Without activityOptions, the plain startActivity overload is used.
            if (activityOptions == null) {
                context.startActivity(toIntent(context));

            } else {
                context.startActivity(toIntent(context), activityOptions);
            }
            // Transition overrides apply only when the context is an Activity.
            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }

    }

}
