/*
 * Exercises the nickname and password step of registration against the shared server. The nickname
 * is checked live and the result is shown in nickname_tip; submitting bad input opens a dialog
 * titled for that fault. Only a free nickname of valid length with a valid password starts
 * PhoneActivity, passing both values on with forget set to false. The helpers fill in the fields,
 * submit after moving the main looper's clock past the double-click gap, and wait for tips.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.util.NicknameRules;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private RegisterActivity activity;

    @Before
    public void open() {
        ServerSession.server();
        SessionManager.login(new UserInfo());
        Intent intent = ScreenBinder.registerActivityBuilder("master").buildIntent(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Setting the nickname text is what the live check reacts to; waitForTip reads its result.
     */
    private void type(String nickname, String password) {
        ((TextView) activity.findViewById(R.id.nickname_input)).setText(nickname);
        ((TextView) activity.findViewById(R.id.password_input)).setText(password);
    }

    private void submit() {
        // a second click within half a second counts as the same click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.register_button).performClick();
    }

    private void submitAndExpectDialog(String title) {
        submit();
        assertEquals(title, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // No started activity shows the bad input kept the user on this screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private void waitForTip(String tip) {
        TextView view = activity.findViewById(R.id.nickname_tip);
        // The tip changes only after the server answers, so the test polls until the text matches
        // exactly.
        ServerSession.waitUntil(() -> tip.equals(view.getText().toString()));
    }

    @Test
    public void takenNicknameIsShownLiveAndRefused() {
        // A user registered first holds the nickname, so both the live tip and the submit dialog
        // report it as taken.
        ServerSession.register("Taken");
        type("Taken", "secret1");
        waitForTip(activity.getString(R.string.nickname_invalid, "Taken", NicknameRules.getInvalidTip()));
        submitAndExpectDialog(activity.getString(R.string.nickname_occupy, "Taken"));
    }

    @Test
    public void freeNicknameAndPasswordGoOnToThePhoneStep() {
        type("N", "secret1");
        // One character is below the 2 to 8 range, so the length alert is shown.
        submitAndExpectDialog(activity.getString(R.string.nickname_length_alert, 2, 8));
        type("Newbie", "abc");
        waitForTip(activity.getString(R.string.nickname_available, "Newbie", NicknameRules.getAvailableTip()));
        // "abc" is refused with input_password even though the nickname is free.
        submitAndExpectDialog(activity.getString(R.string.input_password));

        type("Newbie", "secret1");
        submit();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), next.getComponent().getClassName());
        PhoneExtras.PhoneReader extras = PhoneExtras.readerFromIntent(next);
        assertEquals("Newbie", extras.getNickname());
        assertEquals("secret1", extras.getPassword());
        // A default of true is given, so reading false means the intent carried forget set to
        // false.
        assertEquals(false, extras.getForget(true));
    }
}
