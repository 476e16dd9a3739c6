/*
 * Exercises the home screen through the shared test server. Each test registers members, seeds
 * server data with ServerSession calls, builds MainActivity through home(), and polls views until
 * asynchronous loads land. home() presets the newcomer task flags and pauses the choreographer
 * when a task is left. From then on, animations progress only when drawFrames advances the main
 * looper and draws the decor view by hand. drawerHeader chains the avatar press, waitForDrawer and
 * a poll of the drawer grid's first row. Every test destroys its controller at the end.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.MagicTribeApplication;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.main.adapter.FeedPagerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    /** The home screen with the newcomer's tasks done but the one left (none when null). */
    private static ActivityController<MainActivity> home(UserInfo user, String left) {
        return home(user, left, "master");
    }

    /** The same, in the community given. */
    private static ActivityController<MainActivity> home(UserInfo user, String left, String communityId) {
        // Each flag is written true except the one named by left. For example, left "check_in"
        // stores set_avatar=true, check_in=false and like=true, while left null marks all three
        // done.
        for (String task : new String[] {"set_avatar", "check_in", "like"}) {
            MagicTribeApplication.getAccountManager().putBoolean("task_done_" + task, !task.equals(left));
        }
        // The task left pulses without end; its frames then run only as the test moves the clock.
        ShadowChoreographer.setPaused(left != null);
        ServerSession.signIn(user);
        // The builder's boolean is false here; OnBoardingDialogFragmentTest passes true and then
        // gets the onboarding dialog.
        Intent intent = ScreenBinder.mainActivityBuilder(communityId, false)
                .toIntent(RuntimeEnvironment.getApplication());
        // setup() runs the create, start and resume lifecycle. The controller is returned so that
        // tests can later pause, resume and destroy the activity.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** Whether the feed tab at the position shows a post. */
    private static boolean tabShowsAPost(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Goes through FeedPagerAdapter to the fragment at the position and its recycler_view.
        // That fragment's view must already exist, or getView() returns null.
        RecyclerView list = ((FeedPagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.recycler_view);
        // A tab counts as showing a post once any item in its MultiTypeAdapter is a Blog; items of
        // other types do not count.
        return ((MultiTypeAdapter) list.getAdapter()).getItems().stream().anyMatch(item -> item instanceof Blog);
    }

    /** Draws up to 60 frames until the condition holds: the drawer and the task panel slide only as they are drawn. */
    private static void drawFrames(MainActivity activity, BooleanSupplier settled) {
        // The bitmap gives the decor view a surface to draw into, and drawing is what advances the
        // drawer and panel animations.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // The condition is checked before each frame, so an already settled state draws nothing.
        // At most 60 frames of 16 ms are run, about 960 ms of clock.
        for (int frame = 0; frame < 60 && !settled.getAsBoolean(); frame++) {
            // Advancing the main looper 16 ms before each draw lets posted callbacks and animation
            // steps run first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Waits until the drawer is open. */
    private static void waitForDrawer(MainActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawFrames(activity, () -> drawer.isDrawerOpen(Gravity.START));
        // drawFrames returns silently after 60 frames, so this assertion is what catches a drawer
        // that never opened.
        assertTrue(drawer.isDrawerOpen(Gravity.START));
    }

    /** Presses the avatar, which opens the drawer, and returns the drawer's header row once it shows the member. */
    private static View drawerHeader(MainActivity activity, String nickname) {
        activity.findViewById(R.id.avatar_view).performClick();
        waitForDrawer(activity);
        RecyclerView grid = activity.findViewById(R.id.feed_recycler_view);
        // The header row is filled by a load, so its nickname text is polled rather than read
        // once.
        ServerSession.waitUntil(() -> {
            View header = ServerSession.row(grid, 0);
            return header != null && nickname.equals(((TextView) header.findViewById(R.id.nickname)).getText().toString());
        });
        return ServerSession.row(grid, 0);
    }

    @Test
    public void showsFeedTabsAndOpensTheDrawerWithTheMember() {
        UserInfo user = ServerSession.register("Ann");
        ActivityController<MainActivity> controller = home(user, null);
        MainActivity activity = controller.get();

        // four feed tabs, opening on the second (featured) one
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Featured", pager.getAdapter().getPageTitle(1).toString());
        assertTrue(((FeedPagerAdapter) pager.getAdapter()).getItem(1) instanceof FeedFragment);

        // the avatar opens the drawer, whose header row shows the signed-in member
        drawerHeader(activity, "Ann");
        // drawing the drawer does not check in: that waits for a press on its button
        assertFalse(ServerSession.call("GET", "members/stats", user.sessionToken, null)
                .getAsJsonObject().get("checkedIn").getAsBoolean());
        // closed, so that it does not answer the bus events of the tests after it
        controller.pause().stop().destroy();
    }

    @Test
    public void aMemberWhoseMembershipIsNotStoredHereOpensTheirProfileFromTheDrawer() {
        UserInfo user = ServerSession.register("Gus");
        JsonObject garden = new JsonObject();
        garden.addProperty("communityId", "garden");
        // The garden membership is created directly on the server, and its id is the member id the
        // profile intent must carry.
        String memberId = ServerSession.call("POST", "members", user.sessionToken, garden).getAsJsonObject().get("id").getAsString();
        // Home opens in the garden community, so the drawer's member is this freshly created
        // membership.
        ActivityController<MainActivity> controller = home(user, null, "garden");
        MainActivity activity = controller.get();

        drawerHeader(activity, "Gus").findViewById(R.id.avatar).performClick();
        // Robolectric records started activities instead of launching them; the next one is the
        // intent fired by the avatar click.
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(memberId, profile.getStringExtra("m_member_id"));
        // closed, so that it does not answer the bus events of the tests after it
        controller.pause().stop().destroy();
    }

    @Test
    public void theBadgesCountUnreadNoticesAndPostsNewSinceTheLatestWereRead() {
        UserInfo me = ServerSession.register("dora-badges");
        UserInfo otto = ServerSession.register("otto-badges");
        // Otto follows me before home opens, which produces the unread notification the first poll
        // waits for, and then writes the earlier post.
        ServerSession.call("POST", "followings/" + me.id, otto.sessionToken, null);
        PostFixtures.write(otto.sessionToken, "Blog", "Earlier", null);
        ActivityController<MainActivity> controller = home(me, null);
        MainActivity activity = controller.get();
        // Otto's follow is an unread notification on the server
        ServerSession.waitUntil(() -> activity.findViewById(R.id.unread_badge).getVisibility() == View.VISIBLE);

        // once the featured and latest tabs have read the latest posts, a later post is new, and
        // stays new however often the home screen reads its stats
        ServerSession.waitUntil(() -> tabShowsAPost(activity, 1) && tabShowsAPost(activity, 2));
        PostFixtures.write(otto.sessionToken, "Blog", "Later", null);
        // The pause and resume cycle is the refresh that the badge poll below waits on; the
        // activity is not rebuilt.
        controller.pause().resume();
        TextView badge = activity.findViewById(R.id.badge_text);
        ServerSession.waitUntil(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        // The server's newTopicCount must also still be 1 after that refresh.
        assertEquals(1, ServerSession.call("GET", "members/stats", me.sessionToken, null)
                .getAsJsonObject().get("newTopicCount").getAsInt());
        // closed, so that it does not answer the bus events of the tests after it
        controller.pause().stop().destroy();
    }

    @Test
    public void theCheckInTaskChosenFromThePanelShowsItsGuideUntilItsButton() {
        // Only check_in is left undone, so the choreographer is paused and every frame below is
        // driven by drawFrames.
        ActivityController<MainActivity> controller = home(ServerSession.register("Cleo"), "check_in");
        MainActivity activity = controller.get();
        // the task bar opens the panel, which shows the tasks in full
        activity.findViewById(R.id.task_header_bar).performClick();
        // the panel slides for 300 ms: every frame is drawn
        drawFrames(activity, () -> false);
        // Position 1 of the task list must be the check-in task. findViewByPosition returns null
        // if that row is not laid out.
        View row = ((RecyclerView) activity.findViewById(R.id.task_recycler_view)).getLayoutManager().findViewByPosition(1);
        assertEquals(activity.getString(R.string.task_check_in), ((TextView) row.findViewById(R.id.title)).getText().toString());
        Rect shown = new Rect();
        // The row's visible rectangle must be as tall as the row itself, so the row is neither
        // clipped nor still sliding when it is clicked.
        assertTrue(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        row.performClick();
        // chosen with the drawer closed, the check-in task opens it and points at its check-in
        // button, with a tip and its button under it
        waitForDrawer(activity);
        // A further 100 ms of clock lets the guide appear after the drawer has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ArrayList<View> buttons = new ArrayList<>();
        // The guide is found by its know_it button text, and exactly one match is required.
        activity.getWindow().getDecorView().findViewsWithText(buttons, activity.getString(R.string.know_it),
                View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        // the tip reaches the button's right edge and its button lies under the check-in button
        View checkInButton = activity.findViewById(R.id.btn_check_in);
        int[] checkIn = new int[2];
        checkInButton.getLocationInWindow(checkIn);
        // The tip is taken as the button's grandparent, so this line depends on how the guide's
        // layout is nested.
        View tip = (View) buttons.get(0).getParent().getParent();
        int[] tipAt = new int[2];
        tip.getLocationInWindow(tipAt);
        int[] button = new int[2];
        buttons.get(0).getLocationInWindow(button);
        // In window coordinates, the tip's x plus its width must reach at least the check-in
        // button's x plus its width.
        assertTrue(tipAt[0] + tip.getWidth() >= checkIn[0] + checkInButton.getWidth());
        // The guide button must be laid out with a nonzero height, and its top must be at or below
        // the check-in button's bottom edge.
        assertTrue(buttons.get(0).getHeight() > 0 && button[1] >= checkIn[1] + checkInButton.getHeight());
        buttons.get(0).performClick();
        // After its click, the guide button is no longer shown.
        assertFalse(buttons.get(0).isShown());
        // closed, so that its task's pulse does not run on into the tests after it
        controller.pause().stop().destroy();
    }
}
