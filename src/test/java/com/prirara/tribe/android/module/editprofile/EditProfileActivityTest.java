/*
 * Checks the edit-profile screen. Once the screen has loaded the user's current nickname, clearing
 * the field disables the save button and typing a new one enables it. Saving finishes the screen
 * and stores the nickname on the server.
 */
package com.prirara.tribe.android.module.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.api.request.ProfileUpdateRequest;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @BeforeClass
    public static void startServer() {
        ServerSession.server();
    }

    @Test
    public void refusesAnEmptyNicknameAndSavesANewOne() {
        UserInfo alice = ServerSession.register("alice-edit");
        ServerSession.signIn(alice);
        // blockingFirst makes the profile update finish before the activity is built, so the
        // screen loads a profile that already has this field set.
        ApiProvider.getApi().updateProfile("master", new ProfileUpdateRequest(null, null, null, "I hike")).blockingFirst();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class,
                ScreenBinder.editProfileBuilder("master", alice.id, false).toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
        EditText nickname = activity.findViewById(R.id.nickname_edit);
        // contentEquals is used because getText returns an Editable, which equals would never
        // match against a String. Seeing the nickname in the field shows that the loaded profile
        // has reached the form.
        ServerSession.waitUntil(() -> "alice-edit".contentEquals(nickname.getText()));

        nickname.setText("");
        // Asserted without waiting, because the button state follows the text as it changes.
        assertFalse(activity.findViewById(R.id.right_button).isEnabled());

        nickname.setText("alice-renamed");
        assertTrue(activity.findViewById(R.id.right_button).isEnabled());
        activity.findViewById(R.id.right_button).performClick();
        ServerSession.waitUntil(activity::isFinishing);
        assertEquals("alice-renamed", ServerSession.call("GET", "members/" + alice.id + "/profile",
                alice.sessionToken, null).getAsJsonObject().get("nickName").getAsString());
    }
}
