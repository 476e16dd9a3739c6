/*
 * Walks the login screen from empty fields to a successful sign-in on the master route. The
 * welcome screen is opened first so its closing can be checked, the keyboard's done action on the
 * password field triggers the empty-field checks, and then the registered user's password is
 * entered. Success is judged by both screens finishing, MasterMainActivity being started and
 * SessionManager holding the registered user.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.main.MasterLoginRegisterActivity;
import com.prirara.tribe.android.module.main.MasterMainActivity;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void emptyFieldsAreRefusedAndLoginEntersTheAppOnTheMasterRoute() {
        UserInfo user = ServerSession.register("Returner");
        // Drops any session another test left, so both screens open signed out.
        SessionManager.login(new UserInfo());
        MasterLoginRegisterActivity welcome = Robolectric.buildActivity(MasterLoginRegisterActivity.class,
                ScreenBinder.masterLoginRegisterBuilder().toIntent(RuntimeEnvironment.getApplication())).setup().get();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                ScreenBinder.loginBuilder("master").toIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView phone = activity.findViewById(R.id.phone_edit);
        TextView password = activity.findViewById(R.id.password_edit);

        // the button waits for both fields; the keyboard's done action checks them itself
        assertFalse(activity.findViewById(R.id.login_button).isEnabled());
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // With both fields empty the phone check fires first, so its message is the toast shown.
        assertEquals(activity.getString(R.string.mobile_phone_number_empty), ShadowToast.getTextOfLatestToast());
        phone.setText(user.mobilePhoneNumber);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());

        // ServerSession.register always sets the password secret1, so this login succeeds.
        password.setText("secret1");
        assertTrue(activity.findViewById(R.id.login_button).isEnabled());
        activity.findViewById(R.id.login_button).performClick();
        // Login completes in the background, so the test polls until the activity finishes instead
        // of checking at once.
        ServerSession.waitUntil(activity::isFinishing);
        // the welcome screen underneath closes too
        ServerSession.waitUntil(welcome::isFinishing);
        // getNextStartedActivity returns the intent the login screen started, which must name
        // MasterMainActivity.
        assertEquals(MasterMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(user.id, SessionManager.getCurrentUser().id);
        assertTrue(SessionManager.isLoggedIn());
    }
}
