/*
 * Runs the phone-and-password sign-in screen. bindEvents wires clicks, text changes and the
 * keyboard's done action to view updates and to login(). login() checks both fields and hands a
 * LoginRequest to the presenter built by createLoginPresenter. The outcome arrives through
 * onLoginResult, which opens a main screen and finishes this one. The login button stays enabled
 * only while both fields hold text, and the keyboard is hidden when leaving by back or on destroy.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import app.navigation.ScreenBinder;

import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityLoginBinding;
import com.prirara.tribe.android.model.api.request.LoginRequest;
import com.prirara.tribe.android.module.account.presenter.LoginPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.LoginPresenterImpl;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.rx.RxViews;

public class LoginActivity extends MagicTribeActivity<ActivityLoginBinding, BasePresenter> implements LoginView {


    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    @Override
    protected void injectDependencies() {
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

    /**
     * Subclasses can override this to supply another LoginPresenter; login() casts presenter to
     * LoginPresenter, so whatever createPresenter returns must implement it.
     */
    protected LoginPresenter createLoginPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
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
        // Returns 0 for a public community and 2 otherwise. LoginRegisterActivity always returns
        // 2.
        return getPageContext().isMaster() ? 0 : 2;
    }

    @Override
    protected void bindEvents() {
        RxViews.clicks(((ActivityLoginBinding) binding).backButton).subscribe(aVoid -> {
            onBackPressed();
        });
        RxViews.clicks(((ActivityLoginBinding) binding).loginButton).subscribe(aVoid -> login());

        RxViews.clicks(((ActivityLoginBinding) binding).registerButton).subscribe(aVoid -> openRegister());

        RxViews.clicks(((ActivityLoginBinding) binding).phoneEdit).subscribe(aVoid -> ((ActivityLoginBinding) binding).phoneEdit.setCursorVisible(true));

        RxViews.clicks(((ActivityLoginBinding) binding).clearPhone).subscribe(aVoid -> ((ActivityLoginBinding) binding).phoneEdit.setText(""));

        RxViews.clicks(((ActivityLoginBinding) binding).togglePassword).subscribe(aVoid -> togglePasswordVisibility());

        // RxBinding emits the current text as soon as it subscribes, so the eye toggle and the
        // login button get the right state on first display; the toggle is hidden while the
        // password is empty.
        RxTextView.textChanges(((ActivityLoginBinding) binding).passwordEdit)
                .compose(bindUntilDestroy())
                .subscribe(s -> {
                    ((ActivityLoginBinding) binding).togglePassword.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    updateLoginEnabled();
                });
        // Same for the phone field: the clear button shows only while there is text, and either
        // stream recomputes the login button from both fields.
        RxTextView.textChanges(((ActivityLoginBinding) binding).phoneEdit)
                .compose(bindUntilDestroy())
                .subscribe(s -> {
                    ((ActivityLoginBinding) binding).clearPhone.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                    updateLoginEnabled();
                });

        // Pressing done on the password keyboard runs the same checks as the login button; other
        // editor actions are ignored.
        RxTextView.editorActions(((ActivityLoginBinding) binding).passwordEdit)
                .subscribe(integer -> {
                    if (integer == EditorInfo.IME_ACTION_DONE) {
                        login();
                    }
                });

        // Asks for the soft keyboard to be shown, so typing can start without a tap.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {

    }

    /**
     * True only when both fields hold at least one character; a typed phone with a blank password
     * gives false and disables the button.
     */
    private void updateLoginEnabled() {
        final boolean enabled = !TextUtils.isEmpty(((ActivityLoginBinding) binding).phoneEdit.getText().toString()) && !TextUtils.isEmpty(((ActivityLoginBinding) binding).passwordEdit.getText().toString());
        ((ActivityLoginBinding) binding).loginButton.setEnabled(enabled);
    }

    public void togglePasswordVisibility() {
        // If the field now shows plain text it is masked and the toggle is deselected, otherwise
        // the reverse. Setting the selection to the text length afterwards keeps the cursor after
        // the last character.
        if (((ActivityLoginBinding) binding).passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            ((ActivityLoginBinding) binding).passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityLoginBinding) binding).togglePassword.setSelected(false);
        } else {
            ((ActivityLoginBinding) binding).passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityLoginBinding) binding).togglePassword.setSelected(true);
        }
        ((ActivityLoginBinding) binding).passwordEdit.setSelection(((ActivityLoginBinding) binding).passwordEdit.getText().length());
    }


    @Override
    protected void onDestroy() {
        KeyboardUtils.hideKeyboard(((ActivityLoginBinding) binding).phoneEdit);
        super.onDestroy();
    }

    public void openRegister() {
        // Passes the page context id and a forget flag of true to the screen opened through
        // ScreenBinder.phoneBuilder.
        ScreenBinder.phoneBuilder(getPageContext().getId())
                .setForget(true)
                .start(this);
    }

    public void login() {
        final String phone = ((ActivityLoginBinding) binding).phoneEdit.getText().toString();
        final String password = ((ActivityLoginBinding) binding).passwordEdit.getText().toString();

        // The phone is checked before the password, so only one message shows per tap; input is
        // not trimmed, so spaces count as text.
        if (TextUtils.isEmpty(phone)) {
            showMsgRes(R.string.mobile_phone_number_empty);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showMsgRes(R.string.password_empty);
            return;
        }

        // Only non-empty values reach this point, and they are sent exactly as typed.
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.password = password;
        loginRequest.mobilePhoneNumber = phone;
        ((LoginPresenter) presenter).login(loginRequest);
    }

    @Override
    public void onLoginResult(boolean isNeedProfileFill) {
        // Master pages open the master main screen and ignore isNeedProfileFill; other pages pass
        // their id and the flag to the main screen builder.
        if (getPageContext().isMaster()) {
            ScreenBinder.masterMainBuilder()
                    .start(this);
        } else {
            ScreenBinder.mainActivityBuilder(getPageContext().getId(), isNeedProfileFill)

                    .start(this);
        }
        // Finishing right after starting the next screen drops login from the back stack, so back
        // does not return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 with RESULT_OK closes this screen too; any other result leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            finish();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Both fields are passed because the keyboard may belong to either one when back is
        // pressed.
        KeyboardUtils.hideKeyboard(((ActivityLoginBinding) binding).phoneEdit);
        KeyboardUtils.hideKeyboard(((ActivityLoginBinding) binding).passwordEdit);
        super.onBackPressed();
    }
}
