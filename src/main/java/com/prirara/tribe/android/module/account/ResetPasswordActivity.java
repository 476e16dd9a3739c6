/*
 * Collects a new password and submits it together with the phone number and verification code
 * given to this screen. As in registration, the input shows a live tip and a show/hide toggle. The
 * button is enabled for any non-empty text, and submitReset enforces the 6-character minimum. On
 * success it posts an ExitEvent so the verification screen also closes, shows a message and
 * finishes.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityResetPasswordBinding;
import com.prirara.tribe.android.event.ExitEvent;
import com.prirara.tribe.android.model.api.request.ResetPasswordRequest;
import com.prirara.tribe.android.module.account.presenter.ResetPasswordPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.ResetPasswordPresenterImpl;
import com.prirara.tribe.android.module.account.view.ResetPasswordView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import app.navigation.ScreenBinder;

public class ResetPasswordActivity extends MagicTribeActivity<ActivityResetPasswordBinding, BasePresenter> implements ResetPasswordView {


    /**
     * This field and verifyCode are never assigned in this class; their values come from outside
     * it and are sent unchanged in the reset request.
     */
    String phoneNumber;

    String verifyCode;

    @Override
    protected BasePresenter createPresenter() {
        return createResetPasswordPresenter();
    }

    @Override
    protected void injectDependencies() {
        // Registers on the bus, although this class declares no @Subscribe method of its own; it
        // only posts ExitEvent.
        RxBusProvider.get().register(this);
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

    protected ResetPasswordPresenter createResetPasswordPresenter() {
        return new ResetPasswordPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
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
        RxViews.clicks(((ActivityResetPasswordBinding) binding).resetButton).subscribe(o -> submitReset());
        RxViews.clicks(((ActivityResetPasswordBinding) binding).backButton).subscribe(o -> onBackPressed());
        RxViews.clicks(((ActivityResetPasswordBinding) binding).passwordToggle)
            .subscribe(o -> togglePasswordVisibility());
        // On each edit the toggle icon follows emptiness, and the tip shows info for 1 to 5
        // characters and correct for 6 or more, for example "abc" versus "abcdef".
        RxTextView.textChanges(((ActivityResetPasswordBinding) binding).passwordInput)
            .compose(bindUntilDestroy()).subscribe(sequence -> {
            ((ActivityResetPasswordBinding) binding).passwordToggle
                .setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
            String password = ((ActivityResetPasswordBinding) binding).passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.INVISIBLE);
            } else {
                if (password.length() < 6) {
                    ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                    ((ActivityResetPasswordBinding) binding).passwordTip.setText(getString(R.string.input_password));
                    ((ActivityResetPasswordBinding) binding).passwordTip
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                } else {
                    ((ActivityResetPasswordBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                    ((ActivityResetPasswordBinding) binding).passwordTip.setText(getString(R.string.valid_password));
                    ((ActivityResetPasswordBinding) binding).passwordTip
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                }
            }
            // The button refreshes after each edit, so it is enabled exactly when the field is
            // non-empty.
            updateSubmitState();
        });
        //default show input method
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {}

    @Override protected boolean hasToolbar() {
        return false;
    }

    @Override
    public void onResetSuccess() {
        // The event is posted before finishing, so RegisterCompleteActivity closes in the same
        // step and the user does not return to the code screen.
        RxBusProvider.get().post(new ExitEvent());
        showMsgRes(R.string.reset_password_success);
        finish();
    }

    /**
     * Only emptiness is tested here, so "abc" enables the button and submitReset then rejects it
     * with a dialog.
     */
    private void updateSubmitState() {
        String password = ((ActivityResetPasswordBinding) binding).passwordInput.getText().toString();
        ((ActivityResetPasswordBinding) binding).resetButton.setEnabled(!TextUtils.isEmpty(password));
    }

    /**
     * The empty check is covered by the length check but kept for clarity; a valid password goes
     * into a ResetPasswordRequest with the code and phone number, and the presenter reports back
     * through onResetSuccess.
     */
    private void submitReset() {
        String password = ((ActivityResetPasswordBinding) binding).passwordInput.getText().toString();
        //password empty or shorter than 6
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            new CommonDialog.Builder(this).setTitle(getString(R.string.input_password))
                .setNegativeVisible(false)
                .setPositiveButton(R.string.know_it_a)
                .showDialog();
        }
        //password valid
        else {
            ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
            resetPasswordRequest.password = password;
            resetPasswordRequest.verifyCode = verifyCode;
            resetPasswordRequest.mobilePhoneNumber = phoneNumber;
            ((ResetPasswordPresenter) presenter).resetPassword(resetPasswordRequest);
        }
    }

    /**
     * Works like the registration toggle: a HideReturnsTransformationMethod means the text is
     * visible, so the method and icon state flip, and the cursor is moved back to the end.
     */
    private void togglePasswordVisibility() {
        if (((ActivityResetPasswordBinding) binding).passwordInput.getTransformationMethod()
            instanceof HideReturnsTransformationMethod) {
            ((ActivityResetPasswordBinding) binding).passwordInput
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityResetPasswordBinding) binding).passwordToggle.setSelected(false);
        } else {
            ((ActivityResetPasswordBinding) binding).passwordInput
                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityResetPasswordBinding) binding).passwordToggle.setSelected(true);
        }
        ((ActivityResetPasswordBinding) binding).passwordInput
            .setSelection(((ActivityResetPasswordBinding) binding).passwordInput.getText().length());
    }

    /**
     * Unlike registration, leaving this screen asks for no confirmation.
     */
    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityResetPasswordBinding) binding).passwordInput);
        finish();
    }
}
