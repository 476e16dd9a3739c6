/*
 * Carries one boolean for MasterLoginRegisterActivity, stored in its autoLogin field. Builder
 * writes it as the launch extra m_need_goto_login, and reader(intent).applyTo copies it into the
 * activity. saveState and restoreState keep the same field across recreation under a different
 * key, mNeedGotoLogin.
 */
package com.prirara.tribe.android.module.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Bundler for {@link MasterLoginRegisterActivity}.
 */
public class MasterLoginRegisterBundler {
    public static Bundle saveState(MasterLoginRegisterActivity instance, Bundle state) {
        if (state == null) {
            state = new Bundle();
        }

        // Always written, even when false, so restoreState gets the saved value back instead of
        // its fallback.
        state.putBoolean("mNeedGotoLogin", instance.autoLogin);

        return state;
    }

    public static void restoreState(MasterLoginRegisterActivity instance, Bundle state) {
        if (state != null) {
            // Passing the current field as the default keeps autoLogin unchanged when the key is
            // absent.
            instance.autoLogin = state.getBoolean("mNeedGotoLogin", instance.autoLogin);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Reader reader(Bundle bundle) {
        return new Reader(bundle);
    }

    /**
     * A null intent, or one with no extras, yields a Reader whose isEmpty() is true, so the getter
     * returns the caller's default.
     */
    public static Reader reader(Intent intent) {
        return intent == null ? new Reader(null) : reader(intent.getExtras());
    }

    /**
     * Builder for {@link MasterLoginRegisterActivity}.
     */
    public static class Builder {
        /**
         * Boxed so that an unset value is left out of the extras instead of being sent as false.
         */
        private Boolean needGotoLogin;

        private int flags;

        private int enterAnim = -1;
        private int exitAnim = -1;

        private Bundle activityOptions;

        private Builder() {
        }

        public Builder setNeedGotoLogin(boolean needGotoLogin) {
            this.needGotoLogin = needGotoLogin;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();

            if (needGotoLogin != null) {
                bundle.putBoolean("m_need_goto_login", needGotoLogin);
            }

            return bundle;
        }

        public Intent toIntent(Context context) {
            Intent intent = new Intent(context, MasterLoginRegisterActivity.class);
            intent.putExtras(toBundle());
            intent.setFlags(flags);
            return intent;
        }

        /**
         * Uses the two-argument startActivity only when activityOptions is non-null; the
         * transition override runs afterwards and only for an Activity context whose enter or exit
         * animation is not -1.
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
     * Reader for {@link MasterLoginRegisterActivity}.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasNeedGotoLogin() {
            return !isEmpty() && bundle.containsKey("m_need_goto_login");
        }

        public boolean getNeedGotoLogin(boolean defValue) {
            return !isEmpty() ? bundle.getBoolean("m_need_goto_login", defValue) : defValue;
        }

        public void applyTo(MasterLoginRegisterActivity instance) {
            if (hasNeedGotoLogin()) {
                instance.autoLogin = getNeedGotoLogin(instance.autoLogin);
            }
        }
    }
}
