/*
 * Gives MasterMainActivity the same builder, reader and state entry points, but with no fields to
 * carry. saveState only guarantees a non-null Bundle, restoreState and Reader.applyTo do nothing,
 * and toBundle yields an empty Bundle. The useful work is in Builder.toIntent and start, which
 * target MasterMainActivity and apply the flags, options and transitions.
 */
package com.prirara.tribe.android.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Bundler for {@link MasterMainActivity}.
 */
public class MasterMainBundler {
    /**
     * Returns the caller's Bundle unchanged, or a new empty one when passed null, so callers can
     * rely on a non-null result.
     */
    public static Bundle saveState(MasterMainActivity instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        return state;
    }

    public static void restoreState(MasterMainActivity instance, Bundle state) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    public static Reader reader(Intent intent) {
        // A null intent or missing extras gives a Reader over null, so isEmpty() is true.
        return intent == null ? new Reader(null) : reader(intent.getExtras());
    }

    /**
     * Builder for {@link MasterMainActivity}.
     */
    public static class Builder {

        private int flags;

        private int enterAnim = -1;
        private int exitAnim = -1;

        private Bundle activityOptions;

        private Builder() {
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MasterMainActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Options are passed only when non-null; the transition is overridden only for an Activity
         * context whose enter or exit animation is not -1.
         */
        public void start(Context context) {
            if (activityOptions == null) {
                context.startActivity(toIntent(context));
            } else {
                context.startActivity(toIntent(context), activityOptions);
            }

            if ((context instanceof Activity) && (enterAnim != -1 || exitAnim != -1)) {
                ((Activity) context).overridePendingTransition(enterAnim, exitAnim);
            }
        }
    }

    /**
     * Reader for {@link MasterMainActivity}.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public void applyTo(MasterMainActivity instance) {
        }
    }
}
