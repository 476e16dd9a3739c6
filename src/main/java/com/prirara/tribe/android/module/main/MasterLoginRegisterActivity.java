package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.module.account.LoginRegisterActivity;

/**
 * The master route's logged-out screen: the welcome pages of the master community. autoLogin opens
 * phone login straight away.
 */
public class MasterLoginRegisterActivity extends LoginRegisterActivity {

    boolean autoLogin;

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        ScreenBinder.injectExtras(this);
        autoOpenPhoneLogin = autoLogin;
    }

    @Override
    protected void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        ScreenBinder.restoreState(this, bundle);
        autoOpenPhoneLogin = autoLogin;
    }

    @Override
    protected void saveState(Bundle bundle) {
        super.saveState(bundle);
        ScreenBinder.saveState(this, bundle);
    }
}
