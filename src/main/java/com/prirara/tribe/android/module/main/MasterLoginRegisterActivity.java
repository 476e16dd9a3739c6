package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.DismissEvent;
import com.prirara.tribe.android.event.RegisterEvent;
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

    // The bus finds only the registered class's own handlers, so the closing ones are declared here too.
    @Subscribe
    @Override
    public void onLoginEvent(DismissEvent event) {
        super.onLoginEvent(event);
    }

    @Subscribe
    @Override
    public void onRegisterEvent(RegisterEvent event) {
        super.onRegisterEvent(event);
    }
}
