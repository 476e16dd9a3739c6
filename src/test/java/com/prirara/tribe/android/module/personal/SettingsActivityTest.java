/*
 * Checks that the settings screen shows the app's version, and that logging out ends the session
 * both locally and on the server. The logout row opens a confirmation dialog and its positive
 * button is pressed. The test then waits for SessionManager to report logged out and expects the
 * server to reject the old token with a 401.
 */
package com.prirara.tribe.android.module.personal;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void showsVersionAndLogsOut() {
        UserInfo user = ServerSession.register("setter");
        ServerSession.signIn(user);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        TextView version = activity.findViewById(R.id.tv_version);
        assertTrue(version.getText().toString().contains(MagicTribeApplication.getVersionName()));

        activity.findViewById(R.id.layout_logout).performClick();
        // Robolectric tracks the most recently shown dialog, which is the logout confirmation just
        // opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_positive).performClick();
        ServerSession.waitUntil(() -> !SessionManager.isLoggedIn());

        // the server no longer knows the session
        try {
            // The call is expected to throw IllegalStateException with the status in its message;
            // a normal return means the token still works and fails the test.
            ServerSession.call("GET", "users/me", user.sessionToken, null);
            throw new AssertionError("session still valid");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("401"));
        }
        assertFalse(SessionManager.isLoggedIn());
    }
}
