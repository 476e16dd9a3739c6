package com.prirara.tribe.android.module.notification;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.navigation.ScreenBinder;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityNotificationBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.notification.adapter.NotificationPagerAdapter;
import com.prirara.tribe.android.module.notification.presenter.NotificationAllReadPresenter;
import com.prirara.tribe.android.module.notification.presenter.impl.NotificationAllReadPresenterImpl;
import com.prirara.tribe.android.module.notification.view.NotificationAllReadView;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.AccountUtils;
import com.prirara.tribe.android.util.ActivityNav;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.rx.RxViews;

/**
 * The notifications of one community in four tabs (comments, likes, follows, collects). Each tab
 * title shows its unread count, and "mark all read" is offered while any tab has unread items.
 */
public class NotificationActivity extends MagicTribeActivity<ActivityNotificationBinding, BasePresenter>
        implements NotificationAllReadView, NotificationFragment.TabCountListener {

    private final String[] titles = new String[4];
    private final TextView[] titleViews = new TextView[4];
    private NotificationPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    public int getTitleResId() {
        return R.string.notification_title;
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new NotificationAllReadPresenterImpl();
    }

    @Override
    protected void initToolbar() {
        getToolbar().setRightText(ResourceUtils.getString(R.string.notification_mark_all_read));
        getToolbar().rightButton.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        titles[0] = getString(R.string.notification_tab_comment);
        titles[1] = getString(R.string.notification_tab_like);
        titles[2] = getString(R.string.notification_tab_follow);
        titles[3] = getString(R.string.notification_tab_collect);

        pagerAdapter = new NotificationPagerAdapter(getSupportFragmentManager(), titles, this, getPageContext().getId());
        binding.viewPager.setOffscreenPageLimit(titles.length);
        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabLayout.setDistributeEvenly(true);
        binding.tabLayout.setSelectedIndicatorColors(getPageContext().getPrimaryColor());
        binding.tabLayout.setInitView(new SlidingTabLayout.TabViewCallback() {
            @Override
            public void onTabInit(View tabView, TextView titleView, int position) {
                titleView.setGravity(android.view.Gravity.CENTER);
                titleViews[position] = titleView;
            }

            @Override
            public void onTabSelected(View tabView, TextView titleView, int position) {
            }

            @Override
            public void onTabUnselected(View tabView, TextView titleView, int position) {
            }
        });
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    protected void bindEvents() {
        RxViews.clicks(getToolbar().rightButton)
                .subscribe(aVoid -> ((NotificationAllReadPresenter) presenter).markAllAsRead());
        RxViews.clicks(binding.notificationAlertLayout)
                .subscribe(aVoid -> ActivityNavigator.openNotificationSettings(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, since the user may come back from the system settings.
        boolean enabled = AccountUtils.isNotificationEnabled();
        binding.notificationAlertText.setText(ActivityNav.getAlertText());
        binding.notificationAlertLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabCountChanged(int tabPosition, int unreadCount) {
        if (tabPosition >= 0 && tabPosition < titleViews.length && titleViews[tabPosition] != null) {
            titleViews[tabPosition].setText(unreadCount > 0
                    ? getString(R.string.notification_tab_count, titles[tabPosition], unreadCount)
                    : titles[tabPosition]);
        }
        getToolbar().rightButton.setVisibility(pagerAdapter.hasUnreadNotifications() ? View.VISIBLE : View.GONE);
    }
}
