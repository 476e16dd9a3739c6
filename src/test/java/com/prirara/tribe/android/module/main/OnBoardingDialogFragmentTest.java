/*
 * Walks a new member through the onboarding dialog that MainActivity opens when its builder is
 * given true. All three task flags are stored as done and three members are registered, the last
 * of whom signs in. The test pages forward with the dialog's next button and checks that the
 * member page lists as many rows as members/welcome recommends. On the last page it waits for the
 * dialog to close and for every recommended member to read as followed on the server.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingDialogFragmentTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void newMemberPagesThroughTheWelcomeAndFollowsTheRecommendedMembers() {
        // All three task flags are stored true before the activity starts, the same state home()
        // in MainActivityTest produces when nothing is left.
        for (String task : new String[] {"set_avatar", "check_in", "like"}) {
            MagicTribeApplication.getAccountManager().putBoolean("task_done_" + task, true);
        }
        // members to recommend besides the community's leader (on a fresh server, its first member)
        ServerSession.register("Otto");
        ServerSession.register("Oona");
        UserInfo user = ServerSession.register("Olive");
        ServerSession.signIn(user);
        Intent intent = ScreenBinder.mainActivityBuilder("master", true).toIntent(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = home.get();

        // The dialog is added after launch, so its tag is polled until the fragment exists.
        ServerSession.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(OnBoardingDialogFragment.TAG) != null);
        OnBoardingDialogFragment dialog = (OnBoardingDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag(OnBoardingDialogFragment.TAG);
        // Drains pending work so that the dialog's view and pager pages are in place before they
        // are looked up.
        ServerSession.idle();
        ViewPager pages = dialog.getView().findViewById(R.id.view_pager);
        View next = dialog.getView().findViewById(R.id.next_button);
        next.performClick();
        assertEquals(1, pages.getCurrentItem());
        RecyclerView members = null;
        // The loop keeps the list of the last OnBoardingMemberFragment it meets; if there is none,
        // members stays null and the assertion below throws.
        for (Fragment page : dialog.getChildFragmentManager().getFragments()) {
            members = page instanceof OnBoardingMemberFragment ? page.getView().findViewById(R.id.recycler_view) : members;
        }
        // The row count must equal the server's recommendation count for this same user.
        assertEquals(recommended(user).size(), members.getAdapter().getItemCount());
        tapAfterAPause(next);
        assertEquals(2, pages.getCurrentItem());

        // the last page follows the recommended members on the server and closes
        tapAfterAPause(next);
        // Closing happens asynchronously, so the tag is polled until the fragment is gone.
        ServerSession.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(OnBoardingDialogFragment.TAG) == null);
        // The list must be non-empty, so that the loop below cannot pass without checking
        // anything.
        assertTrue(recommended(user).size() > 0);
        for (JsonElement member : recommended(user)) {
            assertTrue(member.getAsJsonObject().get("followed").getAsBoolean());
        }
        // off the event bus, so later tests' events reach no stale home screen
        home.destroy();
    }

    /** Taps after the pause a person makes; the button drops taps that come too close together. */
    private static void tapAfterAPause(View view) {
        // Advancing one second of main-looper time before each click keeps successive taps at
        // least a second apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /**
     * Fetches this user's recommended members from members/welcome; each entry carries the
     * followed flag checked above.
     */
    private static JsonArray recommended(UserInfo user) {
        return ServerSession.call("GET", "members/welcome", user.sessionToken, null).getAsJsonObject().getAsJsonArray("members");
    }
}
