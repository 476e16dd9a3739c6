/*
 * Moves WebViewActivity's communityId, mTitle and mUrl through Bundles under two separate key
 * sets: saveState and restoreState use "mCommunityId", "mTitle" and "mUrl" for instance state,
 * while the args builder and reader use "m_community_id", "m_title" and "m_url" for launch extras.
 * A caller builds extras with builder() and turns them into an Intent or starts the activity
 * directly; the receiving side reads them with fromIntent or fromBundle and copies them over with
 * applyTo. Null values are never written, so a missing key leaves the target field as it was.
 */
package com.prirara.tribe.android.module.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebViewActivityBundler {

    public static Bundle saveState(WebViewActivity sender, Bundle savedState) {
        Bundle state = savedState;
        // A null savedState gets a fresh Bundle, so the method always returns one the caller can
        // keep.
        if (state == null) {
            state = new Bundle();
        }

        if (sender.communityId != null) {
            state.putString("mCommunityId", sender.communityId);
        }
        if (sender.mTitle != null) {
            state.putString("mTitle", sender.mTitle);
        }
        if (sender.mUrl != null) {
            state.putString("mUrl", sender.mUrl);
        }

        return state;
    }

    public static void restoreState(WebViewActivity target, Bundle state) {
        if (state == null) {
            return;
        }

        if (state.containsKey("mCommunityId")) {
            target.communityId = state.getString("mCommunityId");
        }
        if (state.containsKey("mTitle")) {
            target.mTitle = state.getString("mTitle");
        }
        if (state.containsKey("mUrl")) {
            target.mUrl = state.getString("mUrl");
        }
    }

    public static WebViewArgsBuilder builder() {
        return new WebViewArgsBuilder();
    }

    public static class WebViewArgsBuilder {

        private String communityId;

        private String mUrl;

        private String mTitle;

        private int flags;

        /**
         * -1 means no animation override; start calls overridePendingTransition only when the
         * context is an Activity and at least one of the two values is not -1.
         */
        private int enterAnim = -1;

        private int exitAnim = -1;

        private Bundle activityOptions;

        private WebViewArgsBuilder() {
        }

        public WebViewArgsBuilder withCommunityId(String val) {
            this.communityId = val;
            return this;
        }

        public WebViewArgsBuilder withTitle(String val) {
            this.mTitle = val;
            return this;
        }

        public WebViewArgsBuilder withUrl(String val) {
            this.mUrl = val;
            return this;
        }

        public Bundle buildArgs() {
            Bundle args = new Bundle();
            if (this.communityId != null) {
                args.putString("m_community_id", this.communityId);
            }
            if (this.mTitle != null) {
                args.putString("m_title", this.mTitle);
            }
            if (this.mUrl != null) {
                args.putString("m_url", this.mUrl);
            }
            return args;
        }

        public Intent buildIntent(Context context) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(buildArgs());
            // With the default flags of 0, the intent carries no launch flags.
            intent.setFlags(flags);

            return intent;
        }

        public void start(Context context) {
            if (activityOptions == null) {
                context.startActivity(buildIntent(context));
            } else {
                context.startActivity(buildIntent(context), activityOptions);
            }

            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    public static WebViewArgsReader fromBundle(Bundle bundle) {
        return new WebViewArgsReader(bundle);
    }

    public static WebViewArgsReader fromIntent(Intent intent) {
        // A null intent gives an empty reader instead of a null pointer; an intent without extras
        // gives one too, since getExtras returns null in that case.
        return intent == null ? new WebViewArgsReader(null) : fromBundle(intent.getExtras());
    }

    public static class WebViewArgsReader {

        private Bundle bundle;

        private WebViewArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        /**
         * Empty means there is no bundle at all; a bundle that lacks all three keys is not empty,
         * but every has method returns false and every getter returns null.
         */
        public boolean isEmpty() {
            return (bundle == null);
        }

        public boolean hasCommunityId() {
            return !isEmpty() && bundle.containsKey("m_community_id");
        }

        public String getCommunityId() {
            return (isEmpty()) ? null : bundle.getString("m_community_id");
        }

        public boolean hasTitle() {
            return !isEmpty() && bundle.containsKey("m_title");
        }

        public String getTitle() {
            return (isEmpty()) ? null : bundle.getString("m_title");
        }

        public boolean hasUrl() {
            return !isEmpty() && bundle.containsKey("m_url");
        }

        public String getUrl() {
            return (isEmpty()) ? null : bundle.getString("m_url");
        }

        /**
         * Copies only the keys that are present, so a field that is already set survives a bundle
         * that lacks its key.
         */
        public void applyTo(WebViewActivity target) {
            if (hasCommunityId()) {
                target.communityId = getCommunityId();
            }
            if (hasTitle()) {
                target.mTitle = getTitle();
            }
            if (hasUrl()) {
                target.mUrl = getUrl();
            }
        }
    }
}
