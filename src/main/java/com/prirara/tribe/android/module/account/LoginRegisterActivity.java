/*
 * Shows a community's welcome screen: a ViewPager of its welcome images with a page indicator, and
 * buttons that open phone registration or phone login. The activity registers itself on the RxBus
 * in injectDependencies and finishes when a DismissEvent or RegisterEvent is posted. When
 * autoOpenPhoneLogin is true, login opens right after the pager is set up.
 */
package com.prirara.tribe.android.module.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.ScreenBinder;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityLoginRegisterBinding;
import com.prirara.tribe.android.databinding.ItemWelcomeBinding;
import com.prirara.tribe.android.event.DismissEvent;
import com.prirara.tribe.android.event.RegisterEvent;
import com.prirara.tribe.android.module.account.view.AccountView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends MagicTribeActivity<ActivityLoginRegisterBinding, BasePresenter> implements AccountView {

    /**
     * Read in bindEvents; when true, the login screen opens as soon as the events are bound.
     */
    protected boolean autoOpenPhoneLogin;


    @Override
    protected void injectDependencies() {
        // Registering during setup lets the @Subscribe methods below receive events for this
        // instance.
        RxBusProvider.getBus().register(this);
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        ScreenBinder.restoreState(this, bundle);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public int getLoadMode() {
        // Always 2 (the community alone, as no member is signed in yet), unlike LoginActivity,
        // which returns 0 for a public community.
        return 2;
    }

    @Override
    protected void bindEvents() {
        RxViews.clicks(binding.registerButton)
                .subscribe(aVoid -> openPhoneRegister());

        RxViews.clicks(binding.loginButton)
                .subscribe(aVoid -> openPhoneLogin());

        // The adapter is built here, and its page count and images come from the page context's
        // community model.
        binding.viewPager.setAdapter(new WelcomePagerAdapter());
        binding.indicator.setViewPager(binding.viewPager);

        if (autoOpenPhoneLogin) {
            openPhoneLogin();
        }
    }

    @Override
    protected void initData() {

    }

    public void openPhoneRegister() {
        // Starts a timed analytics event before opening registration; nothing in this class ends
        // the timing.
        Analytics.trackTimed("REGISTER_CLICKED");
        ScreenBinder.registerActivityBuilder(getPageContext().getId())
                .start(this);
    }

    public void openPhoneLogin() {
        ScreenBinder.loginBuilder(getPageContext().getId())
                .start(this);
    }

    @Subscribe
    public void onLoginEvent(DismissEvent event) {
        finish();
    }

    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        finish();
    }

    private class WelcomePagerAdapter extends PagerAdapter {
        /**
         * Field initializers run before the constructor body, so count is already set when the
         * loop reads it.
         */
        private final int count = CollectionUtils.size(getPageContext().getCommunityModel().welcomeImages
);
        private List<View> pageViews = new ArrayList<>();

        /**
         * Inflates every page up front, one per welcome image, without attaching it to the pager,
         * and starts loading its image. With three images, pageViews holds three views at indices
         * 0 to 2.
         */
        private WelcomePagerAdapter() {
            LayoutInflater layoutInflater = getLayoutInflater();
            for (int i = 0; i < count; i++) {
                ItemWelcomeBinding itemWelcomeBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_welcome,
                        binding.viewPager,
                        false);
                pageViews.add(itemWelcomeBinding.getRoot());
                ImageLoader.load(itemWelcomeBinding.welcomeImage, getPageContext().getCommunityModel().welcomeImages
.get(i), false, R.drawable.transparent_background);
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its view, because instantiateItem returns the same view it adds,
            // so comparing identity is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The removed view stays in pageViews, so instantiateItem can add the same object
            // again when the page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
