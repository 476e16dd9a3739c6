/*
 * Drives ApiProvider's client against the shared TribeServer and checks both what is sent and what
 * comes back. The first test signs a registered user in through SessionManager, makes a call, then
 * reads the headers the server last received. The second switches connectivity off through
 * Robolectric's ConnectivityManager shadow and follows the failure into the Rx stream and onto the
 * login screen's toast, then switches it back on.
 */
package com.prirara.tribe.android.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.model.exceptions.NoNetworkException;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.navigation.ScreenBinder;
import tribeserver.TribeServer;

@RunWith(RobolectricTestRunner.class)
public class ApiProviderTest {

    @Test
    public void callsCarryTheSessionCommunityVersionAndAppHeaders() {
        TribeServer server = ServerSession.server();
        UserInfo user = ServerSession.register("Headed");
        SessionManager.login(user);
        // blockingFirst waits for the answer, so by the next line the request has reached the
        // server and lastHeader reflects this call.
        assertEquals(user.id, ApiProvider.getApi().usersMe("garden").blockingFirst().id);
        assertEquals(user.sessionToken, server.lastHeader("SessionToken"));
        assertEquals("garden", server.lastHeader("communityId"));
        // These literals must match what the client sends as versionName, versionCode and app, so
        // changing the build's values means changing them here.
        assertEquals("1.0.0", server.lastHeader("versionName"));
        assertEquals("1", server.lastHeader("versionCode"));
        assertEquals("master", server.lastHeader("app"));

        // a session token that the caller sets wins over the signed-in user's
        UserInfo other = ServerSession.register("Other");
        // SessionManager still holds the first user, so getting other.id back shows that the token
        // passed to membersMe was the one used.
        assertEquals(other.id, ApiProvider.getApi().membersMe(other.sessionToken, "master").blockingFirst().id);
    }

    @Test
    public void offlineFailsWithNoNetworkAndErrorAnswersReachTheScreen() {
        UserInfo user = ServerSession.register("Offline");
        // An empty UserInfo drops any session left by another test, so the login screen below
        // opens signed out.
        SessionManager.login(new UserInfo());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // awaitDone blocks for up to 5 s; the check expects NoNetworkException itself, not a
        // timeout or an HTTP error.
        ApiProvider.getApi().getCommunity("master", "master").test()
                .awaitDone(5, TimeUnit.SECONDS).assertError(NoNetworkException.class);

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                ScreenBinder.loginBuilder("master").toIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((TextView) activity.findViewById(R.id.phone_edit)).setText(user.mobilePhoneNumber);
        ((TextView) activity.findViewById(R.id.password_edit)).setText("wrong-password");
        activity.findViewById(R.id.login_button).performClick();
        // The click goes through the same offline client, and waitUntil keeps pumping the looper
        // until the no_network toast appears or 10 s pass.
        ServerSession.waitUntil(() -> activity.getString(R.string.no_network).equals(ShadowToast.getTextOfLatestToast()));

        // online again, the server's answer to a wrong password is what the screen shows
        shadowOf(connectivity).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.login_button).performClick();
        ServerSession.waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
