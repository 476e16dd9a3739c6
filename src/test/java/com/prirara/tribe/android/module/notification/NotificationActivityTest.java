/*
 * Checks the notification screen's per-type tabs against server state. Fan follows Nora and likes
 * her post, Nora signs in, and the test waits for the Likes and Follows titles to show a count of
 * one. Tapping the follow row, and then mark-all-read, are each checked twice: by the tab title
 * losing its count, and by the server's unread total as counted by unread(). tab() finds a tab's
 * fragment by its filter string.
 */
package com.prirara.tribe.android.module.notification;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void listsNotificationsByTypeWithCountsAndMarksThemRead() {
        UserInfo nora = ServerSession.register("Nora");
        UserInfo fan = ServerSession.register("Fan");
        String postId = PostFixtures.write(nora.sessionToken, "Blog", "Morning", null);
        ServerSession.call("POST", "followings/" + nora.id, fan.sessionToken, null);
        ServerSession.call("POST", "likes/" + postId, fan.sessionToken, null);
        ServerSession.signIn(nora);

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                ScreenBinder.notificationActivityBuilder("master").toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        // The tab layout's first child holds one TextView per tab. Index 1 is Likes and index 2 is
        // Follows, as the titles checked below show.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tab_layout)).getChildAt(0);
        // A title reads "Name (n)" while n is unread. Once its count is cleared, the bracketed
        // part is gone, as the later checks for "Follows" and "Likes" show.
        ServerSession.waitUntil(() -> "Follows (1)".equals(((TextView) tabs.getChildAt(2)).getText().toString())
                && "Likes (1)".equals(((TextView) tabs.getChildAt(1)).getText().toString()));
        // the Comment tab has none and shows its empty list, not the loading page
        View comments = tab(activity, "Comment").getView().findViewById(R.id.refresh_layout);
        ServerSession.waitUntil(() -> comments.getVisibility() == View.VISIBLE);
        View markAll = activity.findViewById(R.id.right_button);
        // The mark-all button is visible while unread notifications remain, and GONE once they are
        // all read.
        assertEquals(View.VISIBLE, markAll.getVisibility());

        // tapping the follow row marks it read on the server and drops its tab's count
        RecyclerView follows = tab(activity, "Follow").getView().findViewById(R.id.recycler_view);
        // Row 0 of the Follow tab is the single follow notification.
        ServerSession.row(follows, 0).performClick();
        ServerSession.waitUntil(() -> "Follows".equals(((TextView) tabs.getChildAt(2)).getText().toString()));
        // The like is the one notification still unread.
        assertEquals(1, unread(nora));

        // "mark all read" clears the rest
        markAll.performClick();
        ServerSession.waitUntil(() -> "Likes".equals(((TextView) tabs.getChildAt(1)).getText().toString()));
        assertEquals(View.GONE, markAll.getVisibility());
        // After mark-all, nothing is unread on the server.
        assertEquals(0, unread(nora));
    }

    /**
     * Returns the NotificationFragment whose filter equals the given string, such as "Comment" or
     * "Follow"; fails the test if none matches.
     */
    private static NotificationFragment tab(NotificationActivity activity, String filter) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NotificationFragment && filter.equals(((NotificationFragment) fragment).filter)) {
                return (NotificationFragment) fragment;
            }
        }
        throw new AssertionError("no " + filter + " tab");
    }

    /**
     * Counts notifications whose read flag is false. For example, a read follow and an unread like
     * give 1.
     */
    private static int unread(UserInfo user) {
        int count = 0;
        for (JsonElement n : ServerSession.call("GET", "notifications", user.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("notifications")) {
            count += n.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
        }
        return count;
    }
}
