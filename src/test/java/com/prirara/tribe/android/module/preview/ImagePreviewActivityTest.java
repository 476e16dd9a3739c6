/*
 * Checks that the image preview opened from a post's detail screen starts on the chosen image,
 * keeps its "n/m" indicator in step with paging, and closes on a tap. The detail screen must be
 * built from a real Blog, so a member and a post are made on the shared test server first. The
 * preview is then built from the intent the detail screen tried to start, because Robolectric
 * records started activities instead of launching them.
 */
package com.prirara.tribe.android.module.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.PostFixtures;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;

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
public class ImagePreviewActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void showsTheChosenImageAndPagesThroughThem() {
        UserInfo viewer = ServerSession.register("preview-viewer");
        ServerSession.signIn(viewer);
        String postId = PostFixtures.write(viewer.sessionToken, "Blog", "Album", null);
        // The Blog is fetched synchronously with blockingFirst, so the detail intent is built from
        // server data before the activity is set up.
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class,
                ScreenBinder.blogDetailBuilder("master", ApiProvider.getApi().getBlog("master", postId).blockingFirst())
                        .toIntent(RuntimeEnvironment.getApplication())).setup().get();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(
                ServerSession.server().mediaUrl() + "a.png", ServerSession.server().mediaUrl() + "b.png",
                ServerSession.server().mediaUrl() + "c.png"));
        // Index 1 of the three URLs is the chosen image, so the pager should open on item 1 and
        // the one-based indicator should read 2/3.
        detail.showImagePreview(urls, 1, "viewer");
        // Takes the intent recorded by the detail activity's shadow and builds the preview from it
        // by hand.
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView indicator = activity.findViewById(R.id.tv_indicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        // Moving to the last page, index 2, must change the indicator to 3/3 with no other call,
        // so the indicator follows page changes.
        pager.setCurrentItem(2);
        assertEquals("3/3", indicator.getText().toString());
        // The pager's first child is treated as an image page, and a tap on it is expected to
        // finish the preview.
        pager.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }
}
