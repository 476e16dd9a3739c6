/*
 * Checks the post editors against the shared test server: publishing a normal post, refusing empty
 * input, saving and reopening a draft, the question rule for discussions, and editing normal and
 * link posts. The editors show a list in which row 0 holds the title and row 1 the first text
 * block. The right toolbar button publishes, and publishing ends with the activity finishing.
 * Results are then read back from the server as raw JSON through the member feed or the post
 * endpoint.
 */
package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class WriteBlogActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    private static WriteNormalBlogActivity openEditor(Intent intent) {
        return Robolectric.buildActivity(WriteNormalBlogActivity.class, intent).setup().get();
    }

    /**
     * Fills the title in row 0 and the first text block in row 1. The editor list is fixed in this
     * layout, and the later reads rely on it too.
     */
    private static void type(WriteNormalBlogActivity activity, String title, String text) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((EditText) ServerSession.row(list, 0).findViewById(R.id.et_title)).setText(title);
        ((EditText) ServerSession.row(list, 1).findViewById(R.id.et_text)).setText(text);
    }

    @Test
    public void publishesAPost() {
        UserInfo user = ServerSession.register("writer-post");
        Member me = ServerSession.signIn(user);
        WriteNormalBlogActivity activity = openEditor(ScreenBinder.writeNormalBlogBuilder("master", "create", "Blog")
                .toIntent(RuntimeEnvironment.getApplication()));
        type(activity, "Rainy day", "It rained all day.");

        activity.findViewById(R.id.right_button).performClick();
        // Publishing is asynchronous, and the editor finishing marks its end, so the server is
        // queried only after that.
        ServerSession.waitUntil(activity::isFinishing);
        // Reads the signed-in member's feed. Item 0 is taken as the new post because this fresh
        // member has written no other.
        JsonArray posts = ServerSession.call("GET", "feeds/members/" + me.id, user.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("items");
        JsonObject post = posts.get(0).getAsJsonObject();
        assertEquals("Rainy day", post.get("title").getAsString());
        assertEquals("It rained all day.", post.getAsJsonArray("blocks").get(0).getAsJsonObject().get("data").getAsString());
    }

    @Test
    public void refusesAPostWithoutTitleOrContent() {
        ServerSession.signIn(ServerSession.register("writer-empty"));
        WriteNormalBlogActivity activity = openEditor(ScreenBinder.writeNormalBlogBuilder("master", "create", "Blog")
                .toIntent(RuntimeEnvironment.getApplication()));

        // With nothing typed, publishing stops first at the title check.
        activity.findViewById(R.id.right_button).performClick();
        assertEquals(activity.getString(R.string.alert_input_title), ShadowToast.getTextOfLatestToast());

        // A text of only spaces counts as empty content, so the content check fails even though a
        // title is now set.
        type(activity, "Only a title", "   ");
        // Two seconds of main-looper time pass before the second click, letting pending work from
        // the first attempt run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.right_button).performClick();
        assertEquals(activity.getString(R.string.alert_intpu_content), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savesADraftOnLeavingAndReopensItFromTheDraftList() {
        ServerSession.signIn(ServerSession.register("writer-draft"));
        WriteNormalBlogActivity editor = openEditor(ScreenBinder.writeNormalBlogBuilder("master", "create", "Blog")
                .toIntent(RuntimeEnvironment.getApplication()));
        type(editor, "Half done", "To be continued");

        // Back with typed content brings up a dialog. Its positive button saves the draft, after
        // which the editor finishes.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(editor.isFinishing());

        DraftActivity drafts = Robolectric.buildActivity(DraftActivity.class,
                ScreenBinder.draftBuilder("master").toIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = drafts.findViewById(R.id.rv_draft);
        // Exactly one draft is listed, the one just saved, because this member is new.
        assertEquals(1, list.getAdapter().getItemCount());
        ServerSession.row(list, 0).performClick();

        Intent reopen = shadowOf(drafts).getNextStartedActivity();
        // The draft list only records the intent to reopen. The editor is built from it here, and
        // the title and text must come back in rows 0 and 1.
        WriteNormalBlogActivity restored = openEditor(reopen);
        RecyclerView blocks = restored.findViewById(R.id.recycler_view);
        assertEquals("Half done", ((EditText) ServerSession.row(blocks, 0).findViewById(R.id.et_title)).getText().toString());
        assertEquals("To be continued", ((EditText) ServerSession.row(blocks, 1).findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void asksADiscussionForAQuestionAndPublishesIt() {
        UserInfo user = ServerSession.register("writer-question");
        Member me = ServerSession.signIn(user);
        WriteDiscussionBlogActivity activity = Robolectric.buildActivity(WriteDiscussionBlogActivity.class,
                ScreenBinder.blogContentBuilder("master", "create", "Discussion")
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        EditText title = ServerSession.row(list, 0).findViewById(R.id.et_title);
        ((EditText) ServerSession.row(list, 1).findViewById(R.id.et_text)).setText("The trains were late all week long.");

        // A discussion title must be a question. "Trains late" is refused with its own toast,
        // while "Why late trains?", ending in "?", is accepted below.
        title.setText("Trains late");
        activity.findViewById(R.id.right_button).performClick();
        assertEquals(activity.getString(R.string.alert_input_title_with_question_mark), ShadowToast.getTextOfLatestToast());

        title.setText("Why late trains?");
        // Main-looper time passes before publishing again, as in the empty-post test, so work from
        // the refused attempt settles first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.findViewById(R.id.right_button).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        JsonObject post = ServerSession.call("GET", "feeds/members/" + me.id, user.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Why late trains?", post.get("title").getAsString());
        // The editor sends the post type it was opened with, here "Discussion".
        assertEquals("Discussion", post.get("postType").getAsString());
    }

    @Test
    public void updatesAnEditedPost() {
        UserInfo user = ServerSession.register("writer-edit");
        ServerSession.signIn(user);
        String postId = PostFixtures.write(user.sessionToken, "Blog", "First title", null);
        // In edit mode the editor is filled from a Blog fetched from the server and passed with
        // withBlog.
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();
        WriteNormalBlogActivity activity = openEditor(ScreenBinder.writeNormalBlogBuilder("master", "edit", "Blog")
                .withBlog(blog).toIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        EditText title = ServerSession.row(list, 0).findViewById(R.id.et_title);
        // The stored title appearing in row 0 shows the editor loaded the Blog before any typing.
        assertEquals("First title", title.getText().toString());

        title.setText("Better title");
        activity.findViewById(R.id.right_button).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        // The edit updates the same post id, read directly from the post endpoint, rather than
        // creating a new post.
        assertEquals("Better title", ServerSession.call("GET", "posts/" + postId, user.sessionToken, null)
                .getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void editingALinkPostKeepsItsLink() {
        UserInfo user = ServerSession.register("writer-link");
        ServerSession.signIn(user);
        // The link post is built by hand as raw JSON with one text block and posted straight to
        // the API, so that its link URL and link title are known exactly.
        JsonObject link = new JsonObject();
        link.addProperty("postType", "Link");
        link.addProperty("title", "Owls");
        link.addProperty("linkUrl", "https://birds.example.org/owls/barn");
        link.addProperty("linkTitle", "Barn owls");
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("data", "They hunt at night.");
        JsonArray blocks = new JsonArray();
        blocks.add(text);
        link.add("blocks", blocks);
        String postId = ServerSession.call("POST", "posts", user.sessionToken, link).getAsJsonObject().get("id").getAsString();
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();
        // The link editor is opened in edit mode with the fetched Blog, through its own builder.
        WriteLinkBlogActivity activity = Robolectric.buildActivity(WriteLinkBlogActivity.class,
                ScreenBinder.writeDraftBuilder("master", "edit", "Link").blog(blog)
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The link field is filled from the Blog's linkUrl when the editor opens.
        assertEquals("https://birds.example.org/owls/barn",
                ((EditText) activity.findViewById(R.id.link_url)).getText().toString());

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ((EditText) ServerSession.row(list, 0).findViewById(R.id.et_title)).setText("Owls at dusk");
        activity.findViewById(R.id.right_button).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        JsonObject post = ServerSession.call("GET", "posts/" + postId, user.sessionToken, null).getAsJsonObject();
        assertEquals("Owls at dusk", post.get("title").getAsString());
        // Only the title is changed in the editor, so both link fields must pass through the
        // update unchanged.
        assertEquals("https://birds.example.org/owls/barn", post.get("linkUrl").getAsString());
        assertEquals("Barn owls", post.get("linkTitle").getAsString());
    }
}
