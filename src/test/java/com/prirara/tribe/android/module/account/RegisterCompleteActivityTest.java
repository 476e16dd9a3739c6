/*
 * Robolectric tests for the screen that takes the SMS verification code once sign-up details are
 * chosen. Each test can request a real code from the test server, opens the screen with a phone
 * number and a reset flag, types a code and presses submit. In sign-up mode the screen must check
 * the code, log the new user in and go to the main page, closing the welcome page as well. In
 * reset mode it hands the phone and code to the new-password screen. Once the resend countdown
 * ends, the resend button offers to open the messaging app.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.main.MasterLoginRegisterActivity;
import com.prirara.tribe.android.module.main.MasterMainActivity;
import com.prirara.tribe.android.util.manager.SessionManager;
import com.prirara.tribe.android.util.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.navigation.ScreenBinder;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteActivityTest {

    /**
     * Set by open and read by submit and the assertions, so every test must call open before
     * submit.
     */
    private RegisterCompleteActivity activity;

    @Before
    public void signedOut() {
        // Runs before each test: starts the server helper and replaces any user an earlier test
        // left signed in with a blank UserInfo.
        ServerSession.server();
        SessionManager.login(new UserInfo());
    }

    @After
    public void realTime() {
        // The resend test swaps Rx's computation scheduler for a TestScheduler; resetting here
        // puts later tests back on real time.
        RxJavaPlugins.reset();
    }

    /**
     * Asks the server to send a code to this phone, then reads the issued code back from the
     * server helper, so the test never has to guess it.
     */
    private String sendCode(String phone) {
        JsonObject request = new JsonObject();
        request.addProperty("mobilePhoneNumber", phone);
        ServerSession.call("POST", "verifications", null, request);
        return ServerSession.server().verificationCode(phone);
    }

    private void open(String phone, boolean reset) {
        Intent intent = ScreenBinder.registerCompleteBuilder("master").setNickname("Joiner").setPassword("secret1")
                .setPhone(phone).setForget(reset).toIntent(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners exist when this returns.
        activity = Robolectric.buildActivity(RegisterCompleteActivity.class, intent).setup().get();
    }

    private void submit(String code) {
        // a second click within half a second counts as the same click
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) activity.findViewById(R.id.code_input)).setText(code);
        activity.findViewById(R.id.submit_button).performClick();
    }

    @Test
    public void theCodeSignsUpAndEntersTheApp() {
        String code = sendCode("13912340003");
        // The welcome page is opened first so the test can check that a finished sign-up closes it
        // too.
        MasterLoginRegisterActivity welcome = Robolectric.buildActivity(MasterLoginRegisterActivity.class,
                ScreenBinder.masterLoginRegisterBuilder().toIntent(RuntimeEnvironment.getApplication())).setup().get();
        open("13912340003", false);
        // A two-digit code is refused on the spot: the toast is read right away, with no wait.
        submit("12");
        assertEquals(activity.getString(R.string.code_tip), ShadowToast.getTextOfLatestToast());

        // Any code other than the issued one must be refused: if the issued code is 1111 the wrong
        // one is 2222, otherwise it is 1111.
        String wrong = code.equals("1111") ? "2222" : "1111";
        submit(wrong);
        ServerSession.waitUntil(() -> ShadowToast.getTextOfLatestToast().equals("验证码错误"));
        // After a refused code the input is cleared for another try.
        assertEquals("", ((TextView) activity.findViewById(R.id.code_input)).getText().toString());

        submit(code);
        ServerSession.waitUntil(activity::isFinishing);
        ServerSession.waitUntil(welcome::isFinishing);
        assertEquals(MasterMainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Joiner", SessionManager.getCurrentUser().nickName);
        assertTrue(SessionManager.isLoggedIn());
    }

    @Test
    public void resetModeTakesTheCodeOnToANewPassword() {
        // No code was requested for this number, and the next screen is read right after the click
        // with no wait, so in reset mode the code is passed on as typed.
        open("13912340004", true);
        submit("1234");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordExtras.ResetPasswordReader extras = ResetPasswordExtras.readerFromIntent(next);
        assertEquals("13912340004", extras.getPhone());
        assertEquals("1234", extras.getCode());
    }

    @Test
    public void openMessagesAfterAResendOpensTheMessagingApp() {
        TestScheduler clock = new TestScheduler();
        // Every Rx computation-scheduler timer, the resend countdown included, now runs on this
        // clock and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        open("13912340005", false);
        // Thirty virtual seconds end the countdown, and idling the main looper then lets the
        // result reach the button.
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.resend_button).isEnabled());
        activity.findViewById(R.id.resend_button).performClick();
        ServerSession.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The messaging category is looked for on the intent's selector, not on the intent itself.
        assertTrue(next.getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
    }
}
