/*
 * Runs the photo wall's add-picture flow through the picker screen. A small JPEG is written to the
 * cache directory, a content provider that answers every query with that one file is registered,
 * and storage permissions are granted. The empty wall's bottom action starts the picker for a
 * result. Tapping the picker's first media row finishes it with that file's path, and handing the
 * result back to the wall must leave one photo in its grid.
 */
package com.prirara.tribe.android.module.imageselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.bilibili.boxing.Boxing;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class MagicBoxingActivityTest {

    /** The device's gallery, holding one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself. The test sets it before
         * registering the provider.
         */
        static String picture;

        @Override public boolean onCreate() {
            return true;
        }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column names come from the caller's projection. MatrixCursor.addRow throws unless
            // the projection has exactly two columns, with the id first and the path second.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"1", picture});
            return cursor;
        }

        @Override public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void picksAGalleryPictureForThePhotoWall() throws IOException {
        // The bitmap is written as a real 40 by 30 JPEG, so the path the provider hands out points
        // at a file that can be decoded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // try-with-resources closes the stream, so the file is fully written before its path is
        // handed out.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.picture = picture.getPath();
        // "media" is the MediaStore authority, so media queries made by the picker reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granted in advance so the picker does not stop to ask for storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfo alice = ServerSession.register("alice-picker");
        ServerSession.signIn(alice);

        PhotoWallActivity wall = Robolectric.buildActivity(PhotoWallActivity.class,
                ScreenBinder.photoWallBuilder("master", new ArrayList<>(), false)
                        .toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        wall.findViewById(R.id.bottom_text).performClick();
        // getNextStartedActivityForResult keeps the request code with the intent. receiveResult
        // below needs that same intent to route the result back to the wall.
        Intent pick = shadowOf(wall).getNextStartedActivityForResult().intent;
        assertEquals(MagicBoxingActivity.class.getName(), pick.getComponent().getClassName());

        MagicBoxingActivity picker = Robolectric.buildActivity(MagicBoxingActivity.class, pick).setup().get();
        ServerSession.row((RecyclerView) picker.findViewById(R.id.rv_media), 0).performClick();
        // A single tap finishes the picker at once, so the picker returns one picture rather than
        // collecting several.
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(picture.getPath(), Boxing.getResult(result).get(0).getPath());

        // The grid count is awaited rather than asserted immediately.
        shadowOf(wall).receiveResult(pick, Activity.RESULT_OK, result);
        RecyclerView grid = wall.findViewById(R.id.photo_grid);
        ServerSession.waitUntil(() -> grid.getAdapter().getItemCount() == 1);
    }
}
