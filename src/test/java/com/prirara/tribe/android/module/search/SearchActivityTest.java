package com.prirara.tribe.android.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.ServerSession;
import com.prirara.tribe.android.module.search.adapter.SearchFragmentPagerAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void searchingANameListsTheMatchingMember() {
        ServerSession.register("Quincy");
        ServerSession.signIn(ServerSession.register("Quinn"));
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                ScreenBinder.searchActivityBuilder("master", null).toIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        // an empty query cannot be searched
        View searchButton = activity.findViewById(R.id.search_button);
        assertFalse(searchButton.isEnabled());
        ((EditText) activity.findViewById(R.id.search_input)).setText("quinc");
        assertTrue(searchButton.isEnabled());
        searchButton.performClick();

        // the members tab lists the one whose name matches
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        ServerSession.idle();
        MemberFragment members = (MemberFragment) ((SearchFragmentPagerAdapter) pager.getAdapter()).getFragment(1);
        RecyclerView list = members.getView().findViewById(R.id.recycler_view);
        ServerSession.waitUntil(() -> list.getAdapter().getItemCount() > 0 && ServerSession.row(list, 0) != null);
        assertEquals("Quincy", ((TextView) ServerSession.row(list, 0).findViewById(R.id.tv_nickname)).getText().toString());
    }
}
