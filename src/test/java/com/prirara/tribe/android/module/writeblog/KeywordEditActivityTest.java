/*
 * Checks the keyword editor screen, which opens with the keyword "rain" already in its list. The
 * test enters keywords through the input field and add button: one valid keyword, one that is too
 * long, and one blank entry sent with Enter. The right button then ends the screen, and the test
 * reads the keyword list it returns in its result.
 */
package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class KeywordEditActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void addsKeywordsAndReturnsThem() {
        ServerSession.signIn(ServerSession.register("keyword-editor"));
        KeywordEditActivity activity = Robolectric.buildActivity(KeywordEditActivity.class,
                ScreenBinder.keywordEditBuilder("master", new ArrayList<>(Arrays.asList("rain")), true)
                        .createIntent(RuntimeEnvironment.getApplication())).setup().get();
        EditText input = activity.findViewById(R.id.keyword_input);

        // "sun" is accepted and added after the starting keyword.
        input.setText("sun");
        activity.findViewById(R.id.add_button).performClick();
        // This entry is refused with the length alert toast and is not added.
        input.setText("far too long");
        activity.findViewById(R.id.add_button).performClick();
        assertEquals(activity.getString(R.string.keyword_length_alert), ShadowToast.getTextOfLatestToast());
        // Enter on blank input adds nothing
        input.setText("  ");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        // The right button finishes the screen with RESULT_OK and the keywords extra.
        activity.findViewById(R.id.right_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only "sun" was added to the starting "rain", and the order is kept: the starting keyword
        // first, then the added one.
        assertEquals(Arrays.asList("rain", "sun"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("keywords"));
    }
}
