/*
 * Checks the topic screen in its two modes. In picking mode, used with type 1, tapping a topic
 * selects it, and confirming returns its id as the activity result. In browsing mode, used with
 * type 0, tapping opens that topic's feed. The helpers find topics in the list adapter by title,
 * click the bound row, and advance the main looper so that dialogs and started intents can be
 * inspected.
 */
package com.prirara.tribe.android.module.topicselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.Topic;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.feed.FeedType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * Builds the topic screen for the given mode and waits until its list has at least one item,
     * so callers can look topics up by title at once.
     */
    private static TopicActivity open(int type) {
        TopicActivity activity = Robolectric.buildActivity(TopicActivity.class,
                ScreenBinder.topicBuilder("master", type).toIntent(RuntimeEnvironment.getApplication())).setup().get();
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getItems();
        ServerSession.waitUntil(() -> !items.isEmpty());
        return activity;
    }

    private static int indexOf(TopicActivity activity, String title) {
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof Topic && title.equals(((Topic) items.get(i)).title)) {
                return i;
            }
        }
        // A missing title fails the test with the title named, rather than returning an index of
        // -1.
        throw new AssertionError("no topic " + title);
    }

    private static Topic click(TopicActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        int index = indexOf(activity, title);
        ServerSession.row(list, index).performClick();
        // Advances the main looper by one second so the click's handlers and any delayed work,
        // such as showing a dialog, run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Returns the clicked Topic, read back at the same index, so callers can compare its id
        // with what the screen reports.
        return (Topic) ((MultiTypeAdapter) list.getAdapter()).getItems().get(index);
    }

    @Test
    public void picksAnOpenTopicAndRefusesOneAboveTheLevel() {
        ServerSession.signIn(ServerSession.register("topic-picker"));
        TopicActivity activity = open(1);

        // The first title clicked is one a freshly registered member may not pick. It brings up
        // the level-limit dialog and leaves the confirm button disabled.
        click(activity, "经验分享");
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.level_limited), title.getText().toString());
        assertFalse(activity.findViewById(R.id.right_button).isEnabled());

        // The second title is open to this member. Picking it enables confirm, and confirming
        // returns RESULT_OK with that topic's id under "topic_id".
        Topic open = click(activity, "新人报到");
        assertTrue(activity.findViewById(R.id.right_button).isEnabled());
        activity.findViewById(R.id.right_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(open.id, shadowOf(activity).getResultIntent().getStringExtra("topic_id"));
    }

    @Test
    public void opensATopicsFeedInBrowseMode() {
        ServerSession.signIn(ServerSession.register("topic-browser"));
        TopicActivity activity = open(0);

        Topic topic = click(activity, "新人报到");
        // In browsing mode a tap starts the feed screen instead of selecting, passing the
        // TOPIC_BLOG feed type and the topic id as extras.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(FeedType.TOPIC_BLOG, next.getSerializableExtra("m_feed_type"));
        assertEquals(topic.id, next.getStringExtra("m_topic_id"));
    }
}
