/*
 * Collects a phone number and asks the presenter to send a verification code, either for sign-up
 * or, when isVerifyMode is true, to verify a phone. openVerifyCodeScreen opens the next screen for
 * result with the nickname, invite code, mode and phone. When that screen returns OK with the
 * seconds already spent of a 30-second wait, startCountdown resumes the wait on the send button.
 * The send button is enabled only while the field has text and no countdown runs. A RegisterEvent
 * or ExitEvent on the RxBus closes the screen.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.navigation.ScreenBinder;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.event.ExitEvent;
import com.prirara.tribe.android.event.RegisterEvent;
import com.prirara.tribe.android.module.account.presenter.PhonePresenter;
import com.prirara.tribe.android.module.account.presenter.impl.PhonePresenterImpl;
import com.prirara.tribe.android.module.account.view.PhoneView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.NicknameRules;
import com.prirara.tribe.android.util.PhoneNumberUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneActivity extends MagicTribeActivity<ActivityPhoneBinding, BasePresenter> implements PhoneView {


    /**
     * Shown in the sign-up title and passed on to the next screen.
     */
    String nickname;

    /**
     * Passed on to the next screen through its setPassword builder method.
     */
    String inviteCode;

    /**
     * Chooses the texts shown in bindEvents, skips the exit dialog on back and is passed as the
     * forget flag to the next screen.
     */
    boolean isVerifyMode;

    /**
     * Null before any countdown starts; send stays disabled while this is set and not disposed.
     */
    private Disposable countdownSubscription;

    @Override
    protected BasePresenter createPresenter() {
        return createPhonePresenter();
    }

    @Override
    protected void injectDependencies() {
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
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    protected PhonePresenter createPhonePresenter() {
        return new PhonePresenterImpl();
    }

    @NonNull
    @Override
    protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar()
                .keyboardEnable(true)
                .keyboardMode(20);
    }

    @Override
    public int getLoadMode() {
        return getPageContext().isMaster() ? 0 : 2;
    }

    @Override
    protected void bindEvents() {
        RxViews.clicks(((ActivityPhoneBinding) binding).ivBack)
                .subscribe(aVoid -> onBackPressed());

        RxViews.clicks(((ActivityPhoneBinding) binding).clearPhoneNumber)
                .subscribe(aVoid -> ((ActivityPhoneBinding) binding).phoneEdit.setText(""));

        RxViews.clicks(((ActivityPhoneBinding) binding).sendCode)
                .subscribe(aVoid -> sendVerifyCode());

        // Verify mode hides the welcome texts and the phone tip and uses the registered-phone hint
        // and the verify title. Sign-up mode shows them and puts the nickname into the title.
        if (isVerifyMode) {
            ((ActivityPhoneBinding) binding).welcomeText.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).welcomeContent.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).phoneEdit.setHint(R.string.input_registered_phone);
            ((ActivityPhoneBinding) binding).phoneTip.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).title.setText(getString(R.string.verify_phone));
        } else {
            ((ActivityPhoneBinding) binding).welcomeText.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).welcomeText.setText(getString(R.string.welcome_title, NicknameRules.getDefaultNickname()));
            ((ActivityPhoneBinding) binding).welcomeContent.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).phoneEdit.setHint(R.string.input_phone);
            ((ActivityPhoneBinding) binding).phoneTip.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).title.setText(getString(R.string.register_title, nickname));
        }

        // Recomputed on every edit, including the first emission on subscribe; typing during a
        // countdown keeps send disabled because countdownSubscription is still live.
        RxTextView.textChanges(((ActivityPhoneBinding) binding).phoneEdit)
                .compose(bindUntilDestroy())
                .subscribe(s -> {
                    ((ActivityPhoneBinding) binding).clearPhoneNumber.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    ((ActivityPhoneBinding) binding).sendCode.setEnabled(!TextUtils.isEmpty(s) && (countdownSubscription == null || countdownSubscription.isDisposed()));
                });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(((ActivityPhoneBinding) binding).phoneEdit);
        super.onDestroy();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityPhoneBinding) binding).phoneEdit);
        // In sign-up mode back asks first: only the negative button, labelled confirm, has a
        // listener, and it finishes. Verify mode finishes at once.
        if (!isVerifyMode) {
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.register_will_complete))
                    .setPositiveButton(R.string.cancel)
                    .setNegativeButton(R.string.confirm)
                    .setNegativeListener((dialog, view) -> finish())
                    .showDialog();
        } else {
            finish();
        }
    }

    private void sendVerifyCode() {
        final String phone = ((ActivityPhoneBinding) binding).phoneEdit.getText().toString();

        // Only numbers that PhoneNumberUtils accepts as Chinese mobiles are sent; any other input
        // gets a one-button notice.
        if (!PhoneNumberUtils.isChineseMobile(phone)) {
            new CommonDialog.Builder(this)
                    .setTitle(getString(R.string.phone_empty_tip))
                    .setNegativeVisible(false)
                    .setPositiveButton(R.string.know_it_a)
                    .showDialog();
        } else {
            ((PhonePresenter) presenter).requestVerifyCode(phone);
            // No countdown starts here; the wait begins only from onActivityResult after the next
            // screen returns.
            Analytics.trackTimed("SEND_VERIFICATION_CODE");
        }
    }

    @Override
    public void openVerifyCodeScreen() {
        // Request code 1001 ties the result to the countdown branch of onActivityResult, and
        // inviteCode is handed on through setPassword.
        startActivityForResult(ScreenBinder.registerCompleteBuilder(getPageContext().getId())
                .setNickname(nickname)
                .setPassword(inviteCode)
                .setForget(isVerifyMode)
                .setPhone(((ActivityPhoneBinding) binding).phoneEdit.getText().toString())
                .toIntent(this), 1001);

    }

    // Counts the remaining seconds down to zero, then lets the code be sent again.
    private void startCountdown(int current) {
        ((ActivityPhoneBinding) binding).sendCode.setEnabled(false);
        // Disposes any earlier countdown so that two timers never write to the button.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
        // intervalRange emits current through 30, one value per second starting at once, and the
        // map turns each into the seconds left. For current 25 the count is 6, so 25 to 30 become
        // 5, 4, 3, 2, 1, 0, and completion then enables the button and restores its text. Labels
        // are set on the main thread after observeOn, and bindUntilDestroy stops the timer with
        // the activity.
        countdownSubscription = Flowable.intervalRange(current, 30 - current + 1, 0L, 1L, TimeUnit.SECONDS)
                .map(aLong -> 30 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong -> ((ActivityPhoneBinding) binding).sendCode.setText(MagicTribeApplication.getContext().getString(R.string.verify_countdown, aLong)))
                .doOnComplete(() -> {
                    ((ActivityPhoneBinding) binding).sendCode.setEnabled(true);
                    ((ActivityPhoneBinding) binding).sendCode.setText(R.string.send_verify_code);
                })
                .compose(bindUntilDestroy())
                .subscribe(aLong -> {

                }, throwable -> {
                    // On an error the button is enabled again but keeps its last countdown text.
                    throwable.printStackTrace();
                    ((ActivityPhoneBinding) binding).sendCode.setEnabled(true);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // A missing extra gives -1. Only values from 1 to 29 resume a countdown, so 0
                    // and 30 or more are ignored.
                    int currentTime = data.getIntExtra("current_time", -1);
                    if (currentTime > 0 && currentTime < 30) {
                        startCountdown(currentTime);
                    }
                    break;
            }
        }
    }

    @Override
    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        // Like onResetPasswordEvent, this closes the screen when its event is posted on the bus
        // the activity registered with in injectDependencies.
        finish();
    }

    @Override
    @Subscribe
    public void onResetPasswordEvent(ExitEvent event) {
        finish();
    }
}
