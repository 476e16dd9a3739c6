/*
 * Follows the phone step of registration. An invalid number is refused with a dialog; a valid one
 * gets a verification code from the server and opens RegisterCompleteActivity for a result,
 * carrying the phone, nickname and password. The returned current_time extra then resumes the
 * resend countdown, which the test watches down to its last second and back to an enabled button.
 * Setup opens PhoneActivity signed out, with the nickname and password an earlier step would pass.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    private PhoneActivity activity;
    private TextView phone;
    private TextView sendCode;

    @Before
    public void open() {
        ServerSession.server();
        SessionManager.login(new UserInfo());
        Intent intent = ScreenBinder.phoneBuilder("master").setNickname("Newbie").setPassword("secret1")
                .setForget(false).toIntent(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(PhoneActivity.class, intent).setup().get();
        phone = activity.findViewById(R.id.phone_edit);
        sendCode = activity.findViewById(R.id.send_code);
    }

    @Test
    public void validMobileGetsACodeAndResendWaitsOutTheCountdown() {
        // Five digits fail the number check, so the phone_empty_tip dialog appears and nothing is
        // started.
        phone.setText("12345");
        sendCode.performClick();
        assertEquals(activity.getString(R.string.phone_empty_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.setText("13912340001");
        sendCode.performClick();
        ServerSession.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // A code held by the server for this number shows the send request reached it.
        assertNotNull(ServerSession.server().verificationCode("13912340001"));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RegisterCompleteActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(1001, next.requestCode);
        // Reading the intent with RegisterCompleteExtras checks that the extras sit under the keys
        // that reader expects.
        RegisterCompleteExtras.RegisterCompleteReader extras = RegisterCompleteExtras.readerFromIntent(next.intent);
        assertEquals("13912340001", extras.getPhone());
        assertEquals("Newbie", extras.getNickname());
        assertEquals("secret1", extras.getPassword());

        // back from the code step with 29 of its 30 seconds gone: resend waits out the last one
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, new Intent().putExtra("current_time", 29));
        assertFalse(sendCode.isEnabled());
        // waitUntil runs on wall-clock time, so the one remaining second of countdown really
        // passes here.
        ServerSession.waitUntil(() -> sendCode.getText().toString().equals(activity.getString(R.string.verify_countdown, 1)));
        ServerSession.waitUntil(sendCode::isEnabled);
        // Once the countdown ends, the button shows the send_verify_code text again.
        assertEquals(activity.getString(R.string.send_verify_code), sendCode.getText().toString());
    }
}
