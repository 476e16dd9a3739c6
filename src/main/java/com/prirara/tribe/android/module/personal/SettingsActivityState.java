/*
 * Launch and state helpers for SettingsActivity, which takes no extras and keeps no saved fields.
 * The builder starts it with an empty extras Bundle, and the extras wrapper and restore methods do
 * nothing.
 */
package com.prirara.tribe.android.module.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SettingsActivityState {
    /**
     * Returns the given Bundle, or a new one when it is null.
     */
    public static Bundle ensureBundle(SettingsActivity target, Bundle b) {
        return b == null ? new Bundle() : b;
    }

    /**
     * The activity keeps no saved fields, so there is nothing to restore.
     */
    public static void restoreState(SettingsActivity target, Bundle bundle) {
    }

    public static SettingsIntentBuilder builder() {
        return new SettingsIntentBuilder();
    }

    public static SettingsExtras extrasOf(Bundle b) {
        return new SettingsExtras(b);
    }

    /**
     * A null intent gives a wrapper around a null bundle, so isBundleNull returns true.
     */
    public static SettingsExtras fromIntent(Intent intent) {
        return intent == null ? new SettingsExtras(null) : extrasOf(intent.getExtras());
    }

    public static class SettingsExtras {
        private Bundle bundle;

        private SettingsExtras(Bundle b) {
            bundle = b;
        }

        public boolean isBundleNull() {
            return bundle == null;
        }

        public void restore(SettingsActivity target) {
        }
    }

    public static class SettingsIntentBuilder {
        private Bundle options;
        private int flags;
        private int enterAnim = -1;
        private int exitAnim = -1;

        private SettingsIntentBuilder() {
        }

        /**
         * Always empty, because the screen takes no arguments.
         */
        public Bundle buildExtras() {
            Bundle b = new Bundle();
            return b;
        }

        public Intent buildIntent(Context context) {
            Intent intent = new Intent(context, SettingsActivity.class);
            intent.putExtras(buildExtras());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Same start logic as the personal activity builder: options are used only when present,
         * and the transition is overridden only for an Activity with an animation set.
         */
        public void start(Context context) {
            if (options == null) {
                context.startActivity(buildIntent(context));
            } else {
                context.startActivity(buildIntent(context), options);
            }

            if (context instanceof Activity && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }
}
