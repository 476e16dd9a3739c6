/*
 * Drives the post detail screen in Robolectric against the test server, checking that what the
 * screen does shows up both in its views and in what the server returns. Each test registers
 * users, writes posts and comments through PostFixtures, signs one user in, and then opens
 * BlogDetailActivity for that post using an intent built by ScreenBinder. The screen loads its
 * data off the main thread, so each check waits through ServerSession.waitUntil instead of
 * asserting at once. The helpers open and tapMenuItem hold the steps the menu tests share: waiting
 * for the post to load, then picking an entry from the more menu.
 */
package com.prirara.tribe.android.module.blogdetail;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.QuoteItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class BlogDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // The @BeforeClass hook makes this call once, before any test in the class runs.
        ServerSession.server();
    }

    /**
     * Reports whether any ContentItem in the adapter's items has exactly the given content text.
     * Items of other types are skipped, and an empty list gives false.
     */
    private static boolean shows(List<?> items, String text) {
        for (Object item : items) {
            if (item instanceof ContentItem && text.equals(((ContentItem) item).model.getContent())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void readsAPostWithItsCommentsThenLikesAndCollectsIt() {
        UserInfo author = ServerSession.register("detail-author");
        UserInfo reader = ServerSession.register("detail-reader");
        // The post is written with no keyword, so its keywords array goes to the server empty.
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Harvest", null);
        PostFixtures.comment(author.sessionToken, postId, null, "First!");
        PostFixtures.comment(author.sessionToken, postId, null, "Second thoughts");
        // The reader is not the author, so the like and collect below are done by someone other
        // than the post's writer.
        ServerSession.signIn(reader);

        BlogDetailActivity activity = Robolectric.buildActivity(BlogDetailActivity.class,
                ScreenBinder.blogDetailBuilder("master", null).withBlogId(postId)
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        // This is the adapter's own list, not a copy, so the waits below see rows that arrive
        // after the comments finish loading.
        List<?> items = ((MultiTypeAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getItems();
        ServerSession.waitUntil(() -> shows(items, "First!") && shows(items, "Second thoughts"));

        activity.findViewById(R.id.fab_like).performClick();
        // The like is checked in two places: first the post's liked flag on the server as the
        // reader sees it, then the selected state of the button.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "posts/" + postId, reader.sessionToken, null)
                .getAsJsonObject().get("liked").getAsBoolean());
        ServerSession.waitUntil(() -> activity.findViewById(R.id.fab_like).isSelected());

        activity.findViewById(R.id.ll_collect_action).performClick();
        // Succeeds once any entry in the reader's collections has this post's id.
        ServerSession.waitUntil(() -> {
            for (JsonElement post : ServerSession.call("GET", "collections", reader.sessionToken, null)
                    .getAsJsonObject().getAsJsonArray("items")) {
                if (postId.equals(post.getAsJsonObject().get("id").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        ServerSession.waitUntil(() -> activity.findViewById(R.id.ll_collect_action).isSelected());
    }

    private static BlogDetailActivity open(String postId) {
        BlogDetailActivity activity = Robolectric.buildActivity(BlogDetailActivity.class,
                ScreenBinder.blogDetailBuilder("master", null).withBlogId(postId)
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        // A test goes on only once the activity's blog field is set, so the menu actions act on a
        // loaded post.
        ServerSession.waitUntil(() -> activity.blog != null);
        return activity;
    }

    /** Opens the post's more menu and taps the item with the title. */
    private static void tapMenuItem(BlogDetailActivity activity, int title) {
        // The more button opens a popup window, and the next line reads the window Robolectric saw
        // most recently.
        activity.findViewById(R.id.iv_more).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        // If no view in the menu shows the title, found stays empty and get(0) throws
        // IndexOutOfBoundsException. The click goes to the parent of the first match, not to the
        // text view itself.
        menu.findViewsWithText(found, activity.getString(title), View.FIND_VIEWS_WITH_TEXT);
        ((View) found.get(0).getParent()).performClick();
    }

    @Test
    public void copiesThePostLinkFromItsMenu() {
        UserInfo author = ServerSession.register("link-author");
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Meadow", null);
        ServerSession.signIn(author);

        BlogDetailActivity activity = open(postId);
        tapMenuItem(activity, R.string.share_copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the community name passed to the builder ("master") and
        // the post id.
        assertEquals("https://master.posts.localhost/posts/" + postId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void opensALinkInThePostAtItsAddress() {
        UserInfo author = ServerSession.register("linking-author");
        JsonObject link = new JsonObject();
        link.addProperty("type", "link");
        link.addProperty("title", "Seed swap");
        link.addProperty("data", "https://seeds.localhost/swap");
        // The post's only block is the link, so the screen gets a QuoteItem to render it.
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Links", null, link);
        ServerSession.signIn(author);

        BlogDetailActivity activity = open(postId);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<?> items = ((MultiTypeAdapter) list.getAdapter()).getItems();
        ServerSession.waitUntil(() -> items.stream().anyMatch(item -> item instanceof QuoteItem));
        // The wait above guarantees a QuoteItem exists, so this scan ends at the index of the
        // first one.
        int at = 0;
        while (!(items.get(at) instanceof QuoteItem)) {
            at++;
        }
        TextView text = ServerSession.row(list, at).findViewById(R.id.tv_link);
        Spanned spanned = (Spanned) text.getText();
        // Clicking the first clickable span starts the next screen. The link's data and title
        // arrive as the m_url and m_title extras.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://seeds.localhost/swap", next.getStringExtra("m_url"));
        assertEquals("Seed swap", next.getStringExtra("m_title"));
    }

    @Test
    public void aLeaderFeaturesAPostThroughItsDialog() {
        // On a fresh server the community's first member leads it.
        ServerSession.server().reset();
        // The leader registers before the author, so right after the reset the leader is the first
        // member.
        UserInfo leader = ServerSession.register("feature-leader");
        UserInfo author = ServerSession.register("feature-author");
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Orchard", null);
        ServerSession.signIn(leader);

        BlogDetailActivity activity = open(postId);
        tapMenuItem(activity, R.string.add_featured);
        // The feature dialog only takes effect after its OK button is tapped. The test then waits
        // for the server to report the post's type as "Normal".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        ServerSession.waitUntil(() -> "Normal".equals(ServerSession.call("GET", "posts/" + postId, leader.sessionToken, null)
                .getAsJsonObject().get("type").getAsString()));
    }
}
