/*
 * Lists the members that match a search keyword, one page at a time, with pull-to-refresh and
 * load-more. The adapter takes its items from the presenter, and the presenter reports changed
 * rows back through SearchResultView methods such as updateList and refreshItem. The parent calls
 * setKeyword, which stores the keyword and runs initData; initData resets paging and requests the
 * first page. Follow and unfollow events from the event bus update follow state through the
 * presenter, and clicking a member opens their personal page.
 */
package com.prirara.tribe.android.module.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import app.navigation.ScreenBinder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentMemberBinding;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.search.adapter.SearchMultiTypeAdapter;
import com.prirara.tribe.android.module.search.adapter2.BaseMemberBinder;
import com.prirara.tribe.android.module.search.presenter.MemberSearchView;
import com.prirara.tribe.android.module.search.presenter.impl.MemberSearchPresenter;
import com.prirara.tribe.android.module.search.view.SearchResultView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.refreshlayout.RefreshLayoutHelper;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class MemberFragment extends MagicTribeFragment implements BaseMemberBinder.MemberActions, SearchResultView {

    /**
     * Empty until the parent calls setKeyword; no search or load-more runs while it is empty.
     */
    String keyword;

    private SearchMultiTypeAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected BasePresenter createPresenter() {
        return createMemberPresenter();
    }


    @Override
    protected void initViews() {
        ScreenBinder.injectExtras(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }

    @Override
    protected void saveState(Bundle outState) {
        ScreenBinder.saveState(this, outState);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        ScreenBinder.restoreState(this, savedInstanceState);
    }

    /**
     * Override point for the presenter; callers cast the result to MemberSearchView.
     */
    protected MemberSearchView createMemberPresenter() {
        return new MemberSearchPresenter();
    }

    @Override
    protected void bindEvents() {

        adapter = new SearchMultiTypeAdapter(this, getPageContext());
        layoutManager = new LinearLayoutManager(getActivity());
        ((FragmentMemberBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // Items come from the presenter; updateList and refreshItem only send change notifications
        // and carry no new data.
        adapter.setItems(((MemberSearchView) presenter).getItems());
        ((FragmentMemberBinding) binding).recyclerView.setAdapter(adapter);
        ((FragmentMemberBinding) binding).recyclerView.addItemDecoration(new Y_DividerItemDecoration(getActivity()) {
            @Override
            public Y_Divider getDivider(int i) {
                // The last row takes the plain Y_DividerBuilder result. All earlier rows take the one built
                // with color_E2E2E2.
                if (i < adapter.getItemCount() - 1) {
                    return new Y_DividerBuilder()
                            .setBottomSideLine(true, ResourceUtils.getColor(getBaseActivity(), R.color.color_E2E2E2), 1, 0, 0)
                            .create();
                } else {
                    return new Y_DividerBuilder().create();
                }
            }
        });

        // 线性列表滚动到底部判断
        ((FragmentMemberBinding) binding).recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutType.LINEAR) {
            @Override
            public void onLoadMore() {
                // Load-more is skipped during a pull-to-refresh, while a request is running, when
                // the presenter reports no more pages, or when there is no keyword, so requests do
                // not overlap.
                if (
                        !((FragmentMemberBinding) binding).refreshLayout.isRefreshing() &&
                                presenter != null && ((MemberSearchView) presenter).hasMore()
                                && !((MemberSearchView) presenter).isLoading()
                                && !TextUtils.isEmpty(keyword)) {
                    // 加载下一页内容
                    ((MemberSearchView) presenter).searchMembers(keyword);
                }
            }

        });

        //列表滚动到底部判断end

        // 滚动时请求隐藏键盘
        KeyboardUtils.hideKeyboardOnScroll(((FragmentMemberBinding) binding).recyclerView);

        // 关闭item增长的渐变动画
        RecyclerView.ItemAnimator animator = ((FragmentMemberBinding) binding).recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        // initView refreshLayout
        RefreshLayoutHelper.attachHeader(((FragmentMemberBinding) binding).refreshLayout, getBaseActivity());
        ((FragmentMemberBinding) binding).refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // Pull-to-refresh reruns initData, which starts again from the first page.
            if (presenter != null) {
                initData();
            }
        });

        // Sets the empty view for whatever items the presenter already holds before any search.
        updateEmptyView();
        // Registering lets the @Subscribe methods below receive follow and unfollow events.
        RxBusProvider.getBus().register(this);
    }

    @Override
    protected void initData() {
        // 判断先前的搜索内容如果存在的请情况下进行更新
        ((MemberSearchView) presenter).resetPaging();
        if (!TextUtils.isEmpty(keyword)) {
            ((MemberSearchView) presenter).searchMembers(keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FragmentMemberBinding) binding).recyclerView.setAdapter(null);
    }

    /**
     * 用作搜索
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        initData();
    }

    @Override
    public void onAvatarClick(Member member) {
        // Avatar clicks and row clicks open the same personal page for member.id in the current
        // community.
        ScreenBinder.personalActivityBuilder(getPageContext().getId()
, member.id)
                .start(getActivity());
    }

    @Override
    public void onFollowClick(Member member) {
        ((MemberSearchView) presenter).follow(member);
    }

    @Override
    public void onItemClick(Member member) {
        ScreenBinder.personalActivityBuilder(getPageContext().getId()
, member.id)
                .start(getActivity());
    }

    @Override
    public void showBack() {
        // The refresh indicator stays up while the presenter is still loading; post defers
        // finishRefresh to the view's message queue.
        if (!((MemberSearchView) presenter).isLoading()) {
            ((FragmentMemberBinding) binding).refreshLayout.post(() -> ((FragmentMemberBinding) binding).refreshLayout.finishRefresh(0));
        }
    }

    /**
     * Ends the load-more indicator, posted to the refresh layout in the same way as showBack.
     */
    @Override
    public void hideBack() {
        ((FragmentMemberBinding) binding).refreshLayout.post(() -> ((FragmentMemberBinding) binding).refreshLayout.finishLoadMore(0));
    }

    /**
     * event.name picks the member whose state is set to followed; the unfollow handler below uses
     * event.title with false.
     */
    @Subscribe
    @Override
    public void onFollowEvent(NameEvent event) {
        ((MemberSearchView) presenter).updateFollowState(event.name, true);
    }

    @Subscribe
    @Override
    public void onUnfollowEvent(TitleEvent event) {
        ((MemberSearchView) presenter).updateFollowState(event.title, false);
    }

    @Override
    public void updateList(boolean isFirstPage, int start, int count) {
        // A first page replaces the list, so the view jumps to the top and rebinds every row.
        // Later pages are inserted instead; for example, start 20 and count 20 notify rows 20 to
        // 39.
        if (isFirstPage) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, count);
        }
        updateEmptyView();
    }

    /**
     * An error only re-checks the empty view and leaves the list as it is.
     */
    @Override
    public void showError() {
        updateEmptyView();
    }

    @Override
    public void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    private void updateEmptyView() {
        if (CollectionUtils.isEmpty(adapter.getItems())) {
            ((FragmentMemberBinding) binding).emptyView.setVisibility(View.VISIBLE);
        } else {
            ((FragmentMemberBinding) binding).emptyView.setVisibility(View.GONE);
        }
    }

}
