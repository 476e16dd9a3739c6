/*
 * Shows one leaderboard page for the type in mType. initViews injects the extras and registers two
 * binders on a MultiTypeAdapter: a header binder for a placeholder Object and a row binder for
 * each Member. initData asks the presenter to load that type. showLeaderboards splits the result:
 * the top three members go into headerItems, a list the header binder shares by reference, and the
 * rest become rows in items.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.navigation.ScreenBinder;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardBaseAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardHeaderAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardItemAdapter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.impl.LeaderboardPresenterImpl;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LeaderboardsFragment extends MagicTribeFragment implements LeaderboardBaseAdapter.CommunityClickListener, LeaderboardView {

    String mType;

    /**
     * Backs the adapter: a placeholder at index 0, then members from fourth place on.
     */
    private final Items items = new Items();
    /**
     * The same list instance the header binder reads, so refilling it here changes what the header
     * shows the next time it binds.
     */
    private final List<Member> headerItems = new ArrayList<>();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter(items);

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void injectExtras() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(
this, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_leaderboards;
    }

    @Override
    protected void initViews() {
        // Must run before the binders are built, because their constructors copy mType and would
        // otherwise keep its value from before injection.
        injectExtras();
        ((FragmentLeaderboardsBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.register(Object.class, new LeaderboardHeaderAdapter(getPageContext(), this, mType, headerItems));
        adapter.register(Member.class, new LeaderboardItemAdapter(getPageContext(), this, mType));
        ((FragmentLeaderboardsBinding) binding).recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvents() {
    }

    @Override
    protected void initData() {

        ((LeaderboardPresenter) presenter).loadLeaderboards(mType);
    }

    protected LeaderboardPresenter newPresenter() {
        return new LeaderboardPresenterImpl();
    }

    @Override
    public void showLeaderboards(Leaderboard leaderboard) {
        // leaderboard.members must be non-null, because its size is read right away.
        int size = leaderboard.members.size();
        int first3UserSize = 3;
        // Caps the header count at the list size: with 2 members, both go to the header and items
        // holds only the placeholder; with 5, three go to the header and two become rows.
        if (size < first3UserSize) first3UserSize = size;

        headerItems.clear();
        items.clear();
        // The placeholder that the Object-registered header binder draws at position 0; it must
        // stay first so that row ranks line up.
        items.add(new Object());
        for (int i = 0; i < size; i++) {
            Member member = leaderboard.members.get(i);
            if (i < first3UserSize) {
                headerItems.add(member);
            } else {
                items.add(member);
            }
        }
        // One full refresh covers both lists, because the header is redrawn from headerItems when
        // position 0 binds again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCommunityClick(String communityId) {
        // Opens the personal screen for the clicked id, within the current page context's id.
        ScreenBinder.personalActivityBuilder(getPageContext().getId(), communityId)
.start(getActivity());
    }
}
