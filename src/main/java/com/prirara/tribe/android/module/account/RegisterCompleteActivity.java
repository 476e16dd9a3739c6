/*
 * Runs the verification-code step of both sign-up and password reset, chosen by isResetPassword.
 * The user types a 4-character code that is mirrored into four digit views. Submitting either
 * creates the account through the presenter or moves on to the new-password screen. A 30-second
 * countdown locks the resend button and restarts after each successful send. Every exit goes
 * through the overridden finish, which returns the elapsed countdown seconds as an activity
 * result. The activity listens on the RxBus for ExitEvent, posted by ResetPasswordActivity, to
 * close itself once a reset completes.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityRegisterCompleteBinding;
import com.prirara.tribe.android.event.ExitEvent;
import com.prirara.tribe.android.event.RegisterEvent;
import com.prirara.tribe.android.model.api.request.CreateUserRequest;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.account.presenter.RegisterCompletePresenter;
import com.prirara.tribe.android.module.account.presenter.impl.RegisterCompletePresenterImpl;
import com.prirara.tribe.android.module.account.view.RegisterCompleteView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ActivityNavigator;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.PhoneNumberUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import app.navigation.ScreenBinder;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterCompleteActivity extends MagicTribeActivity<ActivityRegisterCompleteBinding, BasePresenter> implements RegisterCompleteView {


    /**
     * Kept so a new countdown can dispose the previous one, which ensures only one timer updates
     * the resend button.
     */
    private Disposable countDownDisposable;

    /**
     * Holds elapsed seconds (0 to 30) of the current countdown, not the remaining time; finish
     * reports it to the caller.
     */
    private int countDownSeconds;

    /**
     * This field and the three below are never assigned in this class, so their values are set
     * from outside it, through the extras or the saved state.
     */
    boolean isResetPassword; //whether from reset password flow

    String nickname;

    String phoneNumber;

    String password;

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterCompletePresenter();
    }

    @Override
    protected void injectDependencies() {
        ScreenBinder.injectExtras(this);
        RxBusProvider.get().register(this);
    }

    @Override
    protected void saveState(Bundle bundle) {
        ScreenBinder.saveState(this, bundle);
    }

    @Override
    protected void restoreState(Bundle bundle) {
        ScreenBinder.restoreState(this, bundle);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_register_complete;
    }

    @NonNull
    @Override protected ImmersionBar createImmersionBar() {
        return super.createImmersionBar().keyboardEnable(true).keyboardMode(20);
    }

    @Override public int getLoadMode() {

        return getPageContext().isMaster() ? 0 : 2;
    }

    @Override
    protected void initViews() {
        //show input method
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // A submit click is routed by register() according to the current mode.
        RxViews.clicks(((ActivityRegisterCompleteBinding) binding).submitButton).subscribe(o -> register());
        RxViews.clicks(((ActivityRegisterCompleteBinding) binding).backButton).subscribe(o -> onBackPressed());
        RxViews.clicks(((ActivityRegisterCompleteBinding) binding).resendButton).subscribe(o -> sendVerifyCode());
        // The same layout serves both flows; only the submit label differs.
        if (isResetPassword) {
            ((ActivityRegisterCompleteBinding) binding).submitButton.setText(R.string.reset_password);
        } else {
            ((ActivityRegisterCompleteBinding) binding).submitButton.setText(R.string.enter_community);
        }
        ((ActivityRegisterCompleteBinding) binding).phoneText.setText(
            PhoneNumberUtils.formatNumber(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        ((ActivityRegisterCompleteBinding) binding).codeInput.setOnClickListener(
            v -> ((EditText) v).setSelection(((EditText) v).getText().length()));
        // Each edit redraws the four digit views from the hidden input; the submit button is
        // enabled by any character, and register() enforces the full length.
        RxTextView.textChanges(((ActivityRegisterCompleteBinding) binding).codeInput)
            .compose(this.bindUntilDestroy()).subscribe(sequence -> {
            TextView[] textViews = {
                ((ActivityRegisterCompleteBinding) binding).codeDigit1,
                ((ActivityRegisterCompleteBinding) binding).codeDigit2,
                ((ActivityRegisterCompleteBinding) binding).codeDigit3,
                ((ActivityRegisterCompleteBinding) binding).codeDigit4
            };
            char[] chars = ((ActivityRegisterCompleteBinding) binding).codeInput.getText().toString().toCharArray();
            ((ActivityRegisterCompleteBinding) binding).submitButton.setEnabled(chars.length > 0);
            // Shows only the first four characters; for example "12" shows 1 and 2 and hides
            // digits 3 and 4, and any fifth character is not displayed.
            for (int i = 0; i < 4; i++) {
                if (i < chars.length) {
                    textViews[i].setText(String.valueOf(chars[i]));
                    textViews[i].setVisibility(View.VISIBLE);
                } else {
                    textViews[i].setVisibility(View.INVISIBLE);
                }
            }
        });
        // The first countdown starts as the screen opens.
        countDown();
    }

    @Override
    protected void initData() {}

    @Override protected boolean hasToolbar() {
        return false;
    }

    @Override protected void onResume() {
        super.onResume();
        ((ActivityRegisterCompleteBinding) binding).phoneText.requestFocus();
        // The code forces the keyboard open on every resume after moving focus to the phone text.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override protected void onDestroy() {
        // The keyboard is hidden before super.onDestroy, while the binding's views are still
        // usable.
        KeyboardUtils.hideKeyboard(((ActivityRegisterCompleteBinding) binding).phoneText);
        super.onDestroy();
    }

    /**
     * After a successful send, the dialog offers to open the inbox or to return to typing, which
     * refocuses the code input after a 200 ms delay.
     */
    @Override public void showVerifySuccess() {
        new CommonDialog.Builder(this)
            .setTitle(getString(R.string.verify_success))
            .setMessage(getString(R.string.verify_content))
            .setPositiveButton(R.string.go_inbox)
            .setNegativeButton(R.string.know_it)
            .setPositiveListener((f, which) -> ActivityNavigator.openInbox(this))
            .setNegativeListener((f, which) -> ((ActivityRegisterCompleteBinding) binding).codeInput.postDelayed(
                () -> KeyboardUtils.showKeyboard(((ActivityRegisterCompleteBinding) binding).codeInput),
                200))
            .showDialog();
        // The countdown restarts here, after a successful send, rather than in sendVerifyCode.
        countDown();
    }

    /**
     * Identifies the new user for analytics, tells earlier screens to close, opens the main screen
     * that fits the page context, and then finishes.
     */
    @Override public void onRegisterSuccess(UserInfo userInfo) {
        Analytics.identify(userInfo.id);
        KeyboardUtils.hideKeyboard(((ActivityRegisterCompleteBinding) binding).codeInput);
        RegisterEvent event = new RegisterEvent();
        // RegisterActivity is subscribed to this event and finishes when it arrives, so the
        // sign-up screens leave the back stack.
        RxBusProvider.get().post(event);
        if (getPageContext().isMaster()) {
            ScreenBinder.masterMainBuilder().start(this);
        } else {
            ScreenBinder.mainActivityBuilder(getPageContext().getId(), true).start(this);
        }
        finish();
    }

    @Override public void clearCodeInput() {
        ((ActivityRegisterCompleteBinding) binding).codeInput.setText("");
        ((ActivityRegisterCompleteBinding) binding).codeInput.postDelayed(
            () -> KeyboardUtils.showKeyboard(((ActivityRegisterCompleteBinding) binding).codeInput), 200);
    }

    @Override
    public void focusCodeInput() {
        ((ActivityRegisterCompleteBinding) binding).codeInput.postDelayed(
            () -> KeyboardUtils.showKeyboard(((ActivityRegisterCompleteBinding) binding).codeInput), 200);
    }

    protected RegisterCompletePresenter createRegisterCompletePresenter() {
        return new RegisterCompletePresenterImpl();
    }

    /**
     * Fewer than 4 characters only shows a hint. In reset mode the code is not sent here but
     * passed with the phone number to the new-password screen; otherwise a CreateUserRequest is
     * filled from the fields and sent through the presenter.
     */
    private void register() {
        String verifyCode = ((ActivityRegisterCompleteBinding) binding).codeInput.getText().toString();
        if (verifyCode.length() < 4) {
            showMsgRes(R.string.code_tip);
        } else if (isResetPassword) {
            ScreenBinder.resetPasswordBuilder(getPageContext().getId(), phoneNumber, verifyCode)
                .start(this);
        } else {
            CreateUserRequest createUserRequest = new CreateUserRequest();
            createUserRequest.mobilePhoneNumber = phoneNumber;
            createUserRequest.nickName = nickname;

            createUserRequest.password = password;
            createUserRequest.verifyCode = verifyCode;
            ((RegisterCompletePresenter) presenter).register(createUserRequest);
            // This is a timed analytics event, started at the moment of the submit click.
            Analytics.trackTimed("CONFIRM_REGISTER_CLICKED");
        }
    }

    /**
     * Disables resend, cancels any running timer, then emits 0 to 30 once per second starting at
     * once; each value n shows 30 - n remaining, for example 18 after 12 seconds. Completion
     * re-enables resend with the repeat label.
     */
    private void countDown() {
        ((ActivityRegisterCompleteBinding) binding).resendButton.setEnabled(false);
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        countDownDisposable = Flowable.intervalRange(0L, 31, 0L, 1, TimeUnit.SECONDS)
            .doOnNext(sendSeconds -> {
                // Stores the raw elapsed value before the map below turns it into remaining
                // seconds.
                countDownSeconds = sendSeconds.intValue();
            })
            .map(sendSeconds -> 30 - sendSeconds)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext(remainSeconds -> {
                ((ActivityRegisterCompleteBinding) binding).resendButton.setText(
                    MagicTribeApplication.getContext().getString(R.string.verify_countdown, remainSeconds));
            })
            .doOnComplete(() -> {
                ((ActivityRegisterCompleteBinding) binding).resendButton.setEnabled(true);
                ((ActivityRegisterCompleteBinding) binding).resendButton.setText(R.string.verify_repeat);
            })
            .compose(this.<Long>bindUntilDestroy())
            .subscribe(next -> {
            }, error -> {
                // On error the button is re-enabled, so a broken timer cannot leave resend locked.
                error.printStackTrace();
                ((ActivityRegisterCompleteBinding) binding).resendButton.setEnabled(true);
            });
    }

    /**
     * Only asks the presenter to send; the button is re-locked later, when showVerifySuccess
     * restarts the countdown.
     */
    private void sendVerifyCode() {
        ((RegisterCompletePresenter) presenter).sendVerifyCode(phoneNumber);
        Analytics.trackTimed("SEND_VERIFICATION_CODE");
    }

    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityRegisterCompleteBinding) binding).codeInput);
        // Reset mode leaves at once; sign-up first asks for confirmation, with the exit action on
        // the negative button labelled confirm.
        if (isResetPassword) {
            finish();
        } else {
            new CommonDialog.Builder(this).setTitle(getString(R.string.register_change_phone))
                .setPositiveButton(R.string.cancel)
                .setNegativeButton(R.string.confirm)
                .setNegativeListener((f, which) -> finish())
                .showDialog();
        }
    }

    /**
     * Every exit path goes through here, so the caller always receives RESULT_OK and
     * "current_time" holding the elapsed countdown seconds.
     */
    @Override public void finish() {
        Intent intent = new Intent();
        intent.putExtra("current_time", countDownSeconds);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    @Subscribe
    public void onResetPasswordEvent(ExitEvent message) {
        finish();
    }
}
