/*
 * Checks that the photo wall screen removes a selected picture. Two URLs are passed in; the test
 * selects the first, presses the bottom action, then presses the toolbar button. The screen must
 * return RESULT_OK, with only the second URL under WALL_BACKGROUNDS and HAS_EDIT set.
 */
package com.prirara.tribe.android.module.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class PhotoWallActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void deletesTheSelectedPhotoAndHandsBackTheRest() {
        UserInfo alice = ServerSession.register("alice-photos");
        ServerSession.signIn(alice);
        // The URLs point at the local host, and this test only compares them as strings.
        ArrayList<String> wall = new ArrayList<>(Arrays.asList("http://127.0.0.1/media/a.jpg",
                "http://127.0.0.1/media/b.jpg"));
        PhotoWallActivity activity = Robolectric.buildActivity(PhotoWallActivity.class,
                ScreenBinder.photoWallBuilder("master", wall, false).toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        RecyclerView grid = activity.findViewById(R.id.photo_grid);

        // No waits are needed because selecting, deleting and returning the result all happen
        // within the clicks. Row 0 holds a.jpg, so b.jpg is what remains.
        ServerSession.row(grid, 0).performClick();
        activity.findViewById(R.id.bottom_text).performClick();
        activity.findViewById(R.id.right_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Arrays.asList("http://127.0.0.1/media/b.jpg"), result.getStringArrayListExtra("WALL_BACKGROUNDS"));
        assertTrue(result.getBooleanExtra("HAS_EDIT", false));
    }
}
