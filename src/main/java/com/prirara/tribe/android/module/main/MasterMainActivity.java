package com.prirara.tribe.android.module.main;

import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMasterMainBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.adapter.CommunityListPagerAdapter;

/**
 * The master route's home: my communities and the communities to discover.
 */
public class MasterMainActivity extends MagicTribeActivity<ActivityMasterMainBinding, BasePresenter>
    implements CommunityListFragment.DiscoverListener {

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        ScreenBinder.restoreState(this, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_main;
    }

    @Override
    protected void initViews() {
        binding.viewPager.setAdapter(new CommunityListPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.community_tabs), this));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onDiscover() {
        binding.viewPager.setCurrentItem(1, true);
    }
}
