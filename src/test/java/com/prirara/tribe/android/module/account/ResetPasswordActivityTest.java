/*
 * Robolectric test for the new-password screen that follows a verified code. It registers a user,
 * has the server issue a code for the user's phone and opens the screen with that phone and code.
 * It then checks that a too-short password is refused with a dialog, and that a valid one finishes
 * the screen and really changes the password on the server.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    @Test
    public void aShortPasswordIsRefusedAndANewOneIsSet() {
        UserInfo user = ServerSession.register("Forgetful");
        // Signs a blank UserInfo in, so the reset runs with no one logged in as the registered
        // user.
        SessionManager.login(new UserInfo());
        JsonObject request = new JsonObject();
        request.addProperty("mobilePhoneNumber", user.mobilePhoneNumber);
        ServerSession.call("POST", "verifications", null, request);
        String code = ServerSession.server().verificationCode(user.mobilePhoneNumber);
        ResetPasswordActivity activity = Robolectric.buildActivity(ResetPasswordActivity.class,
                ScreenBinder.resetPasswordBuilder("master", user.mobilePhoneNumber, code)
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView password = activity.findViewById(R.id.password_input);

        password.setText("abc");
        activity.findViewById(R.id.reset_button).performClick();
        // The refusal shows a dialog titled with the input_password text, and the screen stays
        // open.
        assertEquals(activity.getString(R.string.input_password),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertFalse(activity.isFinishing());

        // a second click within half a second counts as the same click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The eight-character "newpass1" must be accepted where the three-letter "abc" was not.
        password.setText("newpass1");
        activity.findViewById(R.id.reset_button).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        assertEquals(activity.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        // Reuses the verification request, which already holds the phone number, as a login body
        // with the new password; the session returned must belong to the same user.
        request.addProperty("password", "newpass1");
        assertEquals(user.id, ServerSession.call("POST", "sessions", null, request).getAsJsonObject().get("id").getAsString());
    }
}
