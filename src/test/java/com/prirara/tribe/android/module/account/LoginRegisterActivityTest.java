/*
 * Checks the master community's welcome screen in its two modes. Each test starts signed out with
 * an empty CommunityRegistry, opens the screen through ScreenBinder with or without the auto-login
 * flag, and reads the activities it starts from Robolectric's shadow. Without the flag the screen
 * shows one pager page per welcome image and routes to register or login; with it, login opens
 * without any user input.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.main.MasterLoginRegisterActivity;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.manager.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    @Before
    public void signedOut() {
        // Called first so the server is running before any client call below.
        ServerSession.server();
        SessionManager.login(new UserInfo());
        // Clearing the registry means each test only sees the community state it sets up itself.
        CommunityRegistry.clear();
    }

    private MasterLoginRegisterActivity open(boolean autoLogin) {
        Intent intent = ScreenBinder.masterLoginRegisterBuilder().setNeedGotoLogin(autoLogin)
                .toIntent(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MasterLoginRegisterActivity.class, intent).setup().get();
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the start that
        // followed the previous one.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void signedOutSeesTheWelcomePagesAndOpensRegisterOrLogin() {
        // The stand-in's community has no welcome images; give the master community two.
        Community model = ApiProvider.getApi().getCommunity("master", "master").blockingFirst();
        model.welcomeImages = Arrays.asList(ServerSession.server().mediaUrl() + "w1.png",
                ServerSession.server().mediaUrl() + "w2.png");
        // The registry now holds the model with two images, which the page count of 2 below
        // depends on.
        CommunityRegistry.getCommunity("master").initCommunity(model, false);

        MasterLoginRegisterActivity activity = open(false);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager's adapter is set asynchronously, so the test waits for it before counting
        // pages.
        ServerSession.waitUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        activity.findViewById(R.id.register_button).performClick();
        assertEquals(RegisterActivity.class.getName(), next(activity));
        activity.findViewById(R.id.login_button).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void masterRouteWithAutoLoginOpensLoginAtOnce() {
        // the community is fetched from the server, without a signed-in member
        MasterLoginRegisterActivity activity = open(true);
        // peek leaves the intent in place, so next can still read it below.
        ServerSession.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(activity));
    }
}
