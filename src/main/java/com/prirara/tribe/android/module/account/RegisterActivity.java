/*
 * Runs the first registration step: it checks a nickname and password as they are typed, then
 * opens the phone screen. Each nickname keystroke asks the presenter to check the name. The
 * presenter answers through onNicknameChecked or onNicknameCheckFailed, which update the inline
 * tip and the nicknameTaken flag. The register button is enabled by a loose non-empty rule, while
 * register() applies the stricter length and availability rules and explains any failure in a
 * dialog. The activity registers on the shared RxBus so that a RegisterEvent, posted when sign-up
 * completes, closes this screen.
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
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityRegisterBinding;
import com.prirara.tribe.android.event.RegisterEvent;
import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.RegisterPresenterImpl;
import com.prirara.tribe.android.module.account.view.RegisterView;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.NicknameRules;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.rx.RxViews;

import app.navigation.ScreenBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Uses BasePresenter as its generic presenter type, so every presenter call casts to
 * RegisterPresenter, which createRegisterPresenter supplies.
 */
public class RegisterActivity extends MagicTribeActivity<ActivityRegisterBinding, BasePresenter> implements RegisterView {


    /**
     * Holds the verdict of the latest nickname-check callback; register() refuses to continue
     * while it is true, and a failed check resets it to false so the user is not blocked.
     */
    boolean nicknameTaken = false;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to a protected factory so a subclass can swap in another RegisterPresenter
        // without overriding the base hook.
        return createRegisterPresenter();
    }

    @Override
    protected void injectDependencies() {
        // Bus registration is what lets onRegisterEvent be called; without it this screen would
        // stay on the back stack after sign-up succeeds.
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

    protected RegisterPresenter createRegisterPresenter() {
        return new RegisterPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @NonNull
    @Override protected ImmersionBar createImmersionBar() {
        // keyboardEnable(true) makes the immersive bar adjust the layout for the soft keyboard, so
        // the inputs stay visible while typing.
        return super.createImmersionBar().keyboardEnable(true).keyboardMode(20);
    }

    @Override public int getLoadMode() {

        return getPageContext().isMaster() ? 0 : 2;
    }

    @Override
    protected void initViews() {
        // These click streams are not bound to the destroy lifecycle, unlike the text-change
        // streams below.
        RxViews.clicks(((ActivityRegisterBinding) binding).entryLink).subscribe(o -> openEntryScreen());
        RxViews.clicks(((ActivityRegisterBinding) binding).backButton).subscribe(o -> onBackPressed());
        RxViews.clicks(((ActivityRegisterBinding) binding).clearNicknameButton)
            .subscribe(o -> ((ActivityRegisterBinding) binding).nicknameInput.setText(""));
        RxViews.clicks(((ActivityRegisterBinding) binding).registerButton).subscribe(o -> register());
        RxViews.clicks(((ActivityRegisterBinding) binding).passwordToggle).subscribe(o -> togglePasswordVisibility());
        // Fires on every nickname edit and does three things: shows or hides the clear button,
        // triggers a server check (or hides the tip when empty), and refreshes the register
        // button.
        RxTextView.textChanges(((ActivityRegisterBinding) binding).nicknameInput)
            .compose(bindUntilDestroy())
            .subscribe(sequence -> {
                //nickname delete content
                ((ActivityRegisterBinding) binding).clearNicknameButton
                    .setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
                //check nickname
                String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
                // An empty field never reaches the presenter, so clearing the input cannot trigger
                // a check whose result would re-show a stale tip.
                if (!TextUtils.isEmpty(nickname)) {
                    ((RegisterPresenter) presenter).checkNickname(nickname);
                } else {
                    //hide nickname check tip
                    ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.INVISIBLE);
                }
                // Runs after every edit so the button state always matches both fields, whichever
                // one changed.
                updatePhoneSubmitState();
            });

        RxTextView.textChanges(((ActivityRegisterBinding) binding).passwordInput)
            .compose(bindUntilDestroy())
            .subscribe(sequence -> {
                //display password eye icon
                ((ActivityRegisterBinding) binding).passwordToggle
                    .setVisibility(TextUtils.isEmpty(sequence) ? View.GONE : View.VISIBLE);
                String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();
                // Three states: empty hides the tip, 1 to 5 characters show the info icon (for
                // example "12345"), and 6 or more show the correct icon (for example "123456").
                if (TextUtils.isEmpty(password)) {//password empty
                    ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.INVISIBLE);
                } else {
                    if (password.length() < 6) {//less than 6
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.input_password));
                        ((ActivityRegisterBinding) binding).passwordTip
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                    } else {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.psw_valid_tip));
                        ((ActivityRegisterBinding) binding).passwordTip
                            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                    }
                }
                // The password stream also refreshes the button, because enabling depends on both
                // fields.
                updatePhoneSubmitState();
            });
        //default show input method
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initData() {}

    @Override protected boolean hasToolbar() {
        return false;
    }

    /**
     * Checks the inputs in a fixed order, each failure showing a single-button dialog: nickname
     * length first, then availability, then password length. Only when all pass does it log
     * analytics and open the phone-number screen with the nickname, the password and
     * setForget(false).
     */
    private void register() {
        String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();

        String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
        // The length must be 2 to 8 inclusive: "ab" passes and "abcdefghi" (9) fails. The isEmpty
        // test is implied by the length floor but keeps the intent explicit.
        if (!TextUtils.isEmpty(nickname) && nickname.length() >= 2 && nickname.length() <= 8) {
            // The dialog title is formatted with the current input text, which is the same string
            // as nickname here.
            if (nicknameTaken) {
                new CommonDialog.Builder(this).setTitle(getString(R.string.nickname_occupy,
                    ((ActivityRegisterBinding) binding).nicknameInput.getText().toString()))
                    .setNegativeVisible(false)
                    .setPositiveButton(R.string.know_it_a)
                    .showDialog();
            } else {//not empty && not taken && length valid
                // Six characters is the floor, matching the threshold the live password tip uses.
                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("nickname", ((ActivityRegisterBinding) binding).nicknameInput.getText().toString());
                    Analytics.track("REGISTER_INFO_FILLED", map);
                    // The page id is passed so the next screen stays in the same page context;
                    // setForget(false) marks this as registration rather than password recovery.
                    ScreenBinder.phoneBuilder(getPageContext().getId())
                        .setNickname(nickname)
                        .setPassword(password)
                        .setForget(false)
                        .start(this);
                } else {//password invalid
                    new CommonDialog.Builder(this).setTitle(getString(R.string.input_password))
                        .setNegativeVisible(false)
                        .setPositiveButton(R.string.know_it_a)
                        .showDialog();
                }
            }
        } else {//nickname input empty or not between 2-8
            // The bounds 2 and 8 are passed as format arguments, so they must be kept in step with
            // the check in the outer if.
            new CommonDialog.Builder(this).setTitle(
                getString(R.string.nickname_length_alert, 2, 8))
                .setNegativeVisible(false)
                .setPositiveButton(R.string.know_it_a)
                .showDialog();
        }
    }

    /**
     * Only non-emptiness is tested; for example "a" with "123" enables the button, and register()
     * then rejects it with the length dialog.
     */
    private void updatePhoneSubmitState() {
        String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();
        String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
        ((ActivityRegisterBinding) binding).registerButton
            .setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(nickname));
    }

    private void openEntryScreen() {
        ScreenBinder.loginBuilder(getPageContext().getId()).start(this);

    }

    /**
     * A HideReturnsTransformationMethod means the password is currently shown, so the toggle
     * switches between masked and plain text and sets the icon's selected state to match.
     */
    private void togglePasswordVisibility() {
        if (((ActivityRegisterBinding) binding).passwordInput.getTransformationMethod()
            instanceof HideReturnsTransformationMethod) {
            ((ActivityRegisterBinding) binding).passwordInput
                .setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).passwordToggle.setSelected(false);
        } else {
            ((ActivityRegisterBinding) binding).passwordInput
                .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).passwordToggle.setSelected(true);
        }
        ((ActivityRegisterBinding) binding).passwordInput
            .setSelection(((ActivityRegisterBinding) binding).passwordInput.getText().length());
    }

    /**
     * Always makes the tip visible, then picks the icon, text and flag from the availability
     * result; the tip text embeds the checked nickname and a rule hint from NicknameRules.
     */
    @Override public void onNicknameChecked(String nickname, boolean available) {
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        if (available) {
            this.nicknameTaken = false;
            ((ActivityRegisterBinding) binding).nicknameTip
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip
                .setText(getString(R.string.nickname_available, nickname, NicknameRules.getAvailableTip()));
        } else {
            this.nicknameTaken = true;
            ((ActivityRegisterBinding) binding).nicknameTip
                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip
                .setText(getString(R.string.nickname_invalid, nickname, NicknameRules.getInvalidTip()));
        }
    }

    /**
     * A failed check shows the server message with the info icon but clears nicknameTaken, so
     * registration can still go ahead.
     */
    @Override public void onNicknameCheckFailed(String message) {
        this.nicknameTaken = false;
        ((ActivityRegisterBinding) binding).nicknameTip
            .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        ((ActivityRegisterBinding) binding).nicknameTip.setText(message);
    }

    /**
     * Both inputs are told to hide the keyboard because either may hold focus.
     */
    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityRegisterBinding) binding).nicknameInput);
        KeyboardUtils.hideKeyboard(((ActivityRegisterBinding) binding).passwordInput);
        // The exit action is wired to the negative button, labelled confirm; the positive button,
        // labelled cancel, only closes the dialog.
        new CommonDialog.Builder(this).setTitle(getString(R.string.register_uncomplete))
            .setPositiveButton(R.string.cancel)
            .setNegativeButton(R.string.confirm)
            .setNegativeListener((f, which) -> finish())
            .showDialog();
    }

    @Override
    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        // Called through the bus when registration finishes further on, removing this screen from
        // the back stack.
        finish();
    }
}
