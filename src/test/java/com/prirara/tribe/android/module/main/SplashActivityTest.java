/*
 * Checks where the splash screen hands off. With no session token it starts
 * MasterLoginRegisterActivity, and with a logged-in user it starts MasterMainActivity. Storage
 * permissions are granted before each test. launch() builds the splash, runs its animations on the
 * main looper, and returns the intent it started.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import tribeserver.TribeServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        TribeServer.shared();
    }

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private Intent launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // zoom in (1 s delay + 1.5 s), then the 0.2 s fade out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash must have finished itself, not only started the next screen.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loggedOutGoesToLoginOrRegister() {
        // the session lives in a static field, so a login of an earlier test is still there
        SessionManager.getCurrentUser().sessionToken = null;
        assertEquals(MasterLoginRegisterActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void loggedInGoesToMain() {
        UserInfo user = new UserInfo();
        // The user carries only an id and a token, which is all SessionManager.login is given
        // here.
        user.id = "u1";
        user.sessionToken = "token-1";
        SessionManager.login(user);
        assertEquals(MasterMainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
