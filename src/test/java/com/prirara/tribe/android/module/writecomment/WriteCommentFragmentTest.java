/*
 * Checks the comment dialog shown over a post's detail screen. It refuses to publish an empty
 * comment, and it publishes text with an attached photo once the photo's upload has finished. The
 * dialogs come from the navigation builder and are shown in the detail activity's fragment
 * manager. The server's comment list is polled until the comment appears, and its blocks are then
 * checked.
 */
package com.prirara.tribe.android.module.writecomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.model.message.UploadImage;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.navigation.ScreenBinder;
import me.drakeet.multitype.MultiTypeAdapter;

@RunWith(RobolectricTestRunner.class)
public class WriteCommentFragmentTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    /**
     * Writes a 16x16 ARGB_8888 bitmap as a PNG into the app's cache directory and returns its
     * path, giving the editor a real image file to upload. Each call overwrites the same file.
     */
    private static String photo() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void refusesAnEmptyCommentAndPublishesOneWithAPhoto() throws IOException {
        UserInfo author = ServerSession.register("comment-author");
        // The commenter is a different member from the post's author.
        UserInfo reader = ServerSession.register("comment-writer");
        String postId = PostFixtures.write(author.sessionToken, "Blog", "Sunset", null);
        ServerSession.signIn(reader);
        Blog blog = ApiProvider.getApi().getBlog("master", postId).blockingFirst();
        // The dialog needs a host activity, and the post's own detail screen is used for it.
        BlogDetailActivity host = Robolectric.buildActivity(BlogDetailActivity.class,
                ScreenBinder.blogDetailBuilder("master", blog).toIntent(RuntimeEnvironment.getApplication())).setup().get();

        WriteCommentFragment empty = ScreenBinder.writeCommentBuilder("master", blog).build();
        empty.show(host.getSupportFragmentManager(), WriteCommentFragment.TAG);
        ServerSession.idle();
        // With no text and no image, publishing shows the empty-content toast.
        empty.getDialog().findViewById(R.id.tv_publish).performClick();
        assertEquals(host.getString(R.string.alert_intpu_content), ShadowToast.getTextOfLatestToast());
        // The first dialog is dismissed, and the looper idled, before a second one is shown under
        // the same tag.
        empty.dismiss();
        ServerSession.idle();

        // withImage attaches the photo's path, so the dialog starts with one image in its upload
        // list.
        WriteCommentFragment writer = ScreenBinder.writeCommentBuilder("master", blog).withImage(photo()).build();
        writer.show(host.getSupportFragmentManager(), WriteCommentFragment.TAG);
        ServerSession.idle();
        ((EditText) writer.getDialog().findViewById(R.id.et_comment)).setText("Look at this");
        List<?> images = ((MultiTypeAdapter) ((RecyclerView) writer.getDialog().findViewById(R.id.rv_images)).getAdapter()).getItems();
        // The image must finish uploading before publishing. The test waits for exactly one image
        // whose uploadStatus reads 2.
        ServerSession.waitUntil(() -> images.size() == 1 && ((UploadImage) images.get(0)).uploadStatus == 2);
        writer.getDialog().findViewById(R.id.tv_publish).performClick();

        // Publishing is asynchronous, so the post's comments are fetched again and again until
        // exactly one is present.
        ServerSession.waitUntil(() -> ServerSession.call("GET", "posts/" + postId + "/comments", reader.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("comments").size() == 1);
        // Block 0 of the comment holds the typed text and block 1 the image. The image block only
        // needs a type of "image" and non-empty data.
        JsonArray blocks = ServerSession.call("GET", "posts/" + postId + "/comments", reader.sessionToken, null)
                .getAsJsonObject().getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("blocks");
        assertEquals("Look at this", blocks.get(0).getAsJsonObject().get("data").getAsString());
        JsonElement image = blocks.get(1).getAsJsonObject();
        assertEquals("image", image.getAsJsonObject().get("type").getAsString());
        assertTrue(image.getAsJsonObject().get("data").getAsString().length() > 0);
    }
}
