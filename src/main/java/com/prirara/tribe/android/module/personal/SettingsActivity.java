/*
 * Settings screen that shows the app version and cache size and offers cache clearing and logout.
 * Cache size is shown only with read-storage permission; otherwise it reads as zero. Clearing asks
 * for confirmation, then requests both storage permissions and clears only when they are granted.
 * Logout asks for confirmation and then calls the presenter's logout.
 */
package com.prirara.tribe.android.module.personal;

import android.Manifest;
import android.os.Bundle;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivitySettingsBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.PersonalLogoutView;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalLogoutPresenter;
import com.prirara.tribe.android.module.personal.view.LogoutEventView;
import com.prirara.tribe.android.util.FileUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StorageUtils;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SettingsActivity extends MagicTribeActivity implements LogoutEventView {

    @Override
    protected BasePresenter createPresenter() {
        return createSettingsPresenter();
    }

    @Override
    protected void initViews() {
        // Extras are injected here, in initViews.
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
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    /**
     * logout() casts the presenter to PersonalLogoutView, so any override must return that type.
     */
    protected PersonalLogoutView createSettingsPresenter() {
        return new PersonalLogoutPresenter<>();
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }

    /**
     * Returns load mode 0 to the base activity.
     */
    @Override
    public int getLoadMode() {
        return 0;
    }

    @Override
    protected void bindEvents() {
        // Each row's click only opens a confirmation; nothing is cleared or logged out until the
        // user confirms.
        RxViews.clicks(((ActivitySettingsBinding)binding).layoutClearCache).subscribe(aVoid -> {
            showClearCacheDialog();
        });
        RxViews.clicks(((ActivitySettingsBinding)binding).layoutLogout).subscribe(aVoid -> {
            logout();
        });
        // The title is set after the base class creates the toolbar, which hasToolbar requests.
        getToolbar().setTitle(ResourceUtils.getString(R.string.settings));
    }

    /**
     * Fills the version label from the application's version name.
     */
    @Override
    protected void initData() {
        ((ActivitySettingsBinding)binding).tvVersion.setText(getString(R.string.huohua_community_version, MagicTribeApplication.getVersionName()));
        // Without read permission the size is not measured and the label shows the formatted size
        // of 0 bytes.
        if (getRxPermissions().isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ((ActivitySettingsBinding)binding).tvCacheSize.setText(FileUtils.formatFileSize(StorageUtils.getCacheSize()));
        } else {
            ((ActivitySettingsBinding)binding).tvCacheSize.setText(FileUtils.formatFileSize(0L));
        }
    }

    /**
     * Bottom sheet with one warning-colored "clear" item; position 0 is that item.
     */
    private void showClearCacheDialog() {
        List<BottomDialog.Item> data = new ArrayList<>();
        BottomDialog.Item restoreItem = new BottomDialog.Item(ResourceUtils.getString(R.string.clear),
                ResourceUtils.getColor(this, R.color.btn_dialog_warn));
        data.add(restoreItem);

        new BottomDialog.Builder(this).setTitleRes(R.string.alert_clear_all_cache)
                .setItems(data)
                .setItemListener((position, itemTitle) -> {
                    switch (position) {
                        case 0:
                            clearCache();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    /**
     * Requests write and read permission first and is disposed when the activity is destroyed.
     */
    private void clearCache() {
        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(this.bindUntilDestroy())
                .subscribe(aBoolean -> {
                    // Clears only when permission is granted and then resets the label to 0
                    // instead of measuring again; when permission is refused nothing changes.
                    if ((Boolean) aBoolean) {
                        StorageUtils.clearCache();
                        ((ActivitySettingsBinding)binding).tvCacheSize.setText(FileUtils.formatFileSize(0L));
                    }
                });
    }

    /**
     * Confirmation dialog that a tap outside cannot dismiss; only the positive button calls the
     * presenter's logout.
     */
    public void logout() {
        new CommonDialog.Builder(this)
                .setTitle(R.string.log_out_title)
                .setPositiveButton(R.string.quit)
                .setPositiveTextColor(R.color.sel_btn_dialog_warn)
                .setPositiveListener((dialog, id) -> ((PersonalLogoutView) presenter).logout())
                .setCanceledOnTouchOutside(false)
                .showDialog();
    }
}
