/*
 * Shows a splash image, asks for storage permission, then routes the user to a main or login
 * screen. initViews picks the image: a fixed drawable in the master context, the community's
 * splash image for a new member or fresh install, or else a random cached file. The permission
 * result sets storagePermissionGranted, then goes straight to showEmpty2 or through
 * gotoNextOrLogin. showEmpty2 runs a zoom-in; when it ends, a non-master user who has granted
 * permission and is not yet following gets a progress dialog that setCount drives to 100, and
 * everyone else goes straight to the exit animation. When the exit animation ends, the next screen
 * is chosen from the login state and the master flag, and the activity finishes.
 */
package com.prirara.tribe.android.module.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivitySplashBinding;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.contract.FollowView;
import com.prirara.tribe.android.module.main.contract.impl.FollowPresenter;
import com.prirara.tribe.android.module.main.view.MainListView;
import app.navigation.ScreenBinder;
import com.prirara.tribe.android.util.AppseeHelper;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.cache.CacheKeys;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class SplashActivity extends MagicTribeActivity<ActivitySplashBinding, BasePresenter> implements MainListView {
    /**
     * Together with freshInstall, selects the community's splash image over a cached one; it is
     * also forwarded to mainActivityBuilder when navigating.
     */
    boolean newMember;

    /**
     * Also makes setFollow receive true and skips SessionManager.login(null) before navigating.
     */
    boolean freshInstall;

    /**
     * Stays false until the permission result arrives; while false, setFollow and the progress
     * dialog are skipped.
     */
    private boolean storagePermissionGranted = false;

    private AnimatorSet exitAnimatorSet;
    private AnimatorSet enterAnimatorSet;

    private CommonDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterImpl();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);

        AppseeHelper.start();
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @NonNull
    @Override
    protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().transparentStatusBar();
    }

    /**
     * The FollowView casts below depend on this being a FollowPresenter; another presenter type
     * would make them fail.
     */
    protected FollowView createPresenterImpl() {
        return new FollowPresenter();
    }

    @Override
    protected void initViews() {
        if (getPageContext().isMaster()) {
            ((ActivitySplashBinding) binding).ivSplash.setImageResource(R.drawable.bg_splash);
        } else {
            if (newMember || freshInstall) {
                ImageLoader.load(((ActivitySplashBinding) binding).ivSplash, getPageContext().getCommunityModel().getSplashImage());
            } else {
                // Pick a random cached splash image of the community, falling back to the default one
                List<String> splashPaths = CollectionUtils.toList(MagicTribeApplication.getCache().getString(CacheKeys.forCommunity("splash_images_path", getPageContext().getId())));
                WeakReference<ImageView> imageViewWeakReference = new WeakReference<ImageView>(((ActivitySplashBinding) binding).ivSplash);
                if (!CollectionUtils.isEmpty(splashPaths)) {
                    // Seeded from the current time; nextInt(size) gives an index from 0 to size-1,
                    // so three cached paths give 0, 1 or 2.
                    int index = new Random(System.currentTimeMillis()).nextInt(splashPaths.size());
                    if (imageViewWeakReference.get() != null) {
                        imageViewWeakReference.get().setImageBitmap(BitmapFactory.decodeFile(splashPaths.get(index)));
                    }
                } else {
                    if (imageViewWeakReference.get() != null) {
                        imageViewWeakReference.get().setImageResource(R.drawable.bg_splash);
                    }
                }
            }
        }

        requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .compose(bindUntilDestroy())
                .subscribe(aBoolean -> {
                    // Navigation continues whether or not permission was granted; a denial only
                    // shows a message and skips startProxy.
                    storagePermissionGranted = aBoolean;
                    if (!aBoolean) {
                        showMsgRes(R.string.alert_need_storage_permission);
                    } else {
                        MagicTribeApplication.startProxy();
                    }
                    if (getPageContext().isMaster()) {
                        showEmpty2();
                    } else {
                        gotoNextOrLogin();
                    }
                });
    }

    /**
     * A valid community model is refreshed and goes straight to the animation; otherwise the
     * presenter is asked to load the community, and showEmpty2 is not called here.
     */
    private void gotoNextOrLogin() {
        if (getPageContext().getCommunityModel().isValid()) {
            getPageContext().refresh();
            showEmpty2();
        } else {
            ((FollowView) presenter).loadCommunity();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void showEmpty2() {
        // setFollow is called before the animation is built and receives freshInstall; master
        // contexts and denied permission skip it.
        if (!getPageContext().isMaster() && storagePermissionGranted) ((FollowView) presenter).setFollow(freshInstall);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).ivSplash, "scaleX", 1F, 1.1F);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).ivSplash, "scaleY", 1F, 1.1F);

        enterAnimatorSet = new AnimatorSet();
        enterAnimatorSet.playTogether(animator1, animator2);
        enterAnimatorSet.setDuration(1500L);
        // The zoom from 1.0 to 1.1 starts after 1 s and lasts 1.5 s, so the splash shows for at
        // least 2.5 s before the next step.
        enterAnimatorSet.setStartDelay(1000L);
        enterAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog has no buttons and cannot be cancelled, so only setCount(100)
                // dismisses it and moves on to the exit animation.
                if (!getPageContext().isMaster() && !((FollowView) presenter).isFollowing() && storagePermissionGranted) {
                    progressDialog = new CommonDialog
                            .Builder(SplashActivity.this)
                            .setTitle(ResourceUtils.getString(R.string.optimizing_for_device, Build.BRAND))
                            .setPositiveVisible(false)
                            .setNegativeVisible(false)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .useProgress()
                            .setProgressMax(100)
                            .showDialog();
                } else {
                    startExitAnimation();
                }
            }
        });
        enterAnimatorSet.start();
    }

    @Override
    public void setCount(int count) {
        // Progress that arrives before the dialog exists is dropped; the exit animation starts
        // only on a count of exactly 100, so 99 just updates the bar.
        if (progressDialog != null) {
            progressDialog.setProgress(count);
            if (count == 100) {
                progressDialog.dismiss();
                startExitAnimation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cancelAnimations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAnimations();
    }

    private void startExitAnimation() {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).ivSplash, "alpha", 1F, 0F);
        // Starts at 1.1, the scale where the enter zoom ended, so the image grows to 2 while
        // fading out over 200 ms without a jump.
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).ivSplash, "scaleX", 1.1F, 2F);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(((ActivitySplashBinding) binding).ivSplash, "scaleY", 1.1F, 2F);

        exitAnimatorSet = new AnimatorSet();
        exitAnimatorSet.playTogether(oa2, oa3, oa1);
        exitAnimatorSet.setDuration(200L);
        exitAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Logged-in users go to the main screen and others to login-register, each in a
                // master or community variant; when freshInstall is false,
                // SessionManager.login(null) is called first.
                if (SessionManager.isLoggedIn()) {
                    if (!freshInstall) SessionManager.login(null);

                    if (getPageContext().isMaster()) {
                        ScreenBinder
                                .masterMainBuilder()
                                .start(SplashActivity.this);
                    } else {
                        ScreenBinder
                                .mainActivityBuilder(getPageContext().getId(), newMember)
                                .start(SplashActivity.this);
                    }
                } else {
                    if (getPageContext().isMaster()) {
                        ScreenBinder
                                .masterLoginRegisterBuilder()
                                .start(SplashActivity.this);
                    } else {
                        ScreenBinder
                                .loginRegisterBuilder(getPageContext().getId())
                                .start(SplashActivity.this);
                    }
                }
                // Finishing after starting the next screen means pressing back there does not
                // return to the splash.
                finish();
            }
        });
        exitAnimatorSet.start();
    }

    /**
     * Listeners are removed before cancel because AnimatorSet.cancel also calls onAnimationEnd;
     * otherwise cancelling could still show the dialog, start the exit, or launch the next screen.
     */
    private void cancelAnimations() {
        if (enterAnimatorSet != null) {
            enterAnimatorSet.removeAllListeners();
            enterAnimatorSet.cancel();
        }

        if (exitAnimatorSet != null) {
            exitAnimatorSet.removeAllListeners();
            exitAnimatorSet.cancel();
        }
    }
}
