/*
 * Checks that once the server demands a newer version, the top screen shows a single download
 * prompt and its button queues the server's APK address with DownloadManager. requireVersion
 * changes state on the shared TribeServer, so the finally block sets it back to 0 and null for
 * later tests.
 */
package com.prirara.tribe.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.stream.Stream;

import app.navigation.ScreenBinder;
import tribeserver.TribeServer;

@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    @Test
    public void anOutdatedAppPromptsOnTheTopScreenAndDownloadsTheNewVersion() {
        TribeServer server = ServerSession.server();
        UserInfo user = ServerSession.register("outdated");
        ServerSession.signIn(user);
        server.requireVersion(2, "http://127.0.0.1:1/app.apk");
        try {
            PersonalActivity activity = Robolectric.buildActivity(PersonalActivity.class,
                    ScreenBinder.personalActivityBuilder("master", user.id).buildIntent(RuntimeEnvironment.getApplication()))
                    .setup().get();
            // The prompt appears only after some answer carries the update headers, so the test
            // polls instead of asserting right after setup.
            ServerSession.waitUntil(() -> prompts().count() > 0);
            // A further call brings the headers back again; idle then runs whatever that posted,
            // so the count below tests that a repeat opens no second prompt.
            ApiProvider.getApi().usersMe("master").blockingFirst();
            ServerSession.idle();
            // every answer carries the update headers, yet the prompt shows once
            assertEquals(1, prompts().count());
            Dialog prompt = prompts().findFirst().get();
            assertTrue(prompt.isShowing());
            // The dialog's context wraps the activity, so unwrapping one level ties the prompt to
            // the screen on top.
            assertSame(activity, ((ContextWrapper) prompt.getContext()).getBaseContext());

            prompt.findViewById(R.id.btn_download).performClick();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
            assertEquals(1, downloads.getRequestCount());
            assertEquals("http://127.0.0.1:1/app.apk",
                    shadowOf(downloads.getRequest(0)).getUri().toString());
        } finally {
            server.requireVersion(0, null);
        }
    }

    /**
     * Keeps only shown dialogs that contain a btn_download view, so other dialogs never count as
     * prompts.
     */
    private static Stream<Dialog> prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btn_download) != null);
    }
}
