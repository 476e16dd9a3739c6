package com.prirara.tribe.android.module.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launch, read and state helper for NotificationActivity. Launch extras use the "m_*" keys and
 * saved instance state uses the "mCommunityId"-style keys.
 */
public class NotificationActivityHelper {

    public static class NotificationActivityBuilder {
        private String communityId;

        private NotificationActivityBuilder() {
        }

        public NotificationActivityBuilder withCommunityId(String communityId) {
            this.communityId = communityId;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (communityId != null) {
                bundle.putString("m_community_id", communityId);
            }
            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }

    public static NotificationActivityBuilder newBuilder() {
        return new NotificationActivityBuilder();
    }

    public static NotificationActivityReader readFrom(Intent intent) {
        return new NotificationActivityReader(intent == null ? null : intent.getExtras());
    }

    public static class NotificationActivityReader {
        private final Bundle bundle;

        private NotificationActivityReader(Bundle bundle) {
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

        /**
         * Only fields whose key is present are overwritten.
         */
        public void applyTo(NotificationActivity activity) {
            if (hasCommunityId()) {
                activity.communityId = getCommunityId();
            }
        }
    }

    public static Bundle saveState(NotificationActivity activity, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (activity.communityId != null) {
            bundle.putString("mCommunityId", activity.communityId);
        }
        return bundle;
    }

    public static void restoreState(NotificationActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCommunityId")) {
            activity.communityId = savedInstanceState.getString("mCommunityId");
        }
    }
}
