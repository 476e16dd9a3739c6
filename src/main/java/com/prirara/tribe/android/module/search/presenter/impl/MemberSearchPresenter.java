/*
 * Runs paged member searches and keeps the results in one Items list that the view's adapter
 * reads. searchMembers requests page+1 with a page size of 20 and collects the members. On success
 * it advances page, clears the list for page 0, appends the members, adds a FeedHeaderItem end
 * marker when no more data is expected, and tells the view which range changed. follow posts a
 * NameEvent after the API call succeeds; updateFollowState flips one member's flag in place and
 * refreshes its row.
 */
package com.prirara.tribe.android.module.search.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.feed.model.FeedHeaderItem;
import com.prirara.tribe.android.module.search.presenter.MemberSearchView;
import com.prirara.tribe.android.module.search.view.SearchResultView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import me.drakeet.multitype.Items;

/**
 * 成员查询器
 *
 */

public class MemberSearchPresenter extends BasePresenter<SearchResultView>  implements MemberSearchView {

    private final Items items = new Items(); // 结果数据集合
    /**
     * -1 means no page has loaded yet, so the next request asks for page 0.
     */
    private int page = -1;  // 分页计数器
    private boolean hasMore;  // 是否有更多
    private boolean loading;  // 加载状态

    @Override
    public void resetPaging() {
        // Only the counter resets; items stay until the next first page arrives and clears them.
        page = -1;
    }

    @Override
    public Items getItems() {
        return items;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void searchMembers(String newText) {  //查询成员
        loading = true;    // 加载中
        // hasMore is set from the raw response before the members are flattened. Any non-empty
        // page keeps paging on, so the end is only found by a page with zero members.
        api.searchMember(getPageContext().getId(), newText, 20, page + 1)
                .doOnNext(searchResponse -> hasMore = searchResponse.members.size() >= 1)   //  本页有数据,则可继续加载更多
                .flatMap(searchResponse -> io.reactivex.Observable.fromIterable(searchResponse.members))
                .compose(RxTransformers.withProgress(view))
                .compose(RxTransformers.withBackNavigation((BackNavigable) view))
                .toList().toObservable()
                .compose(bindUntilDestroy())   // 销毁自动绑定
                .subscribe(members -> {
                    loading = false;     // 加载中 关闭
                    page++;                  // 页码 自增
                    boolean isFirstPage = page == 0;  //  首页
                    // Captured before the clear, so later pages know where the appended range
                    // starts.
                    int oldPosition = items.size();     //  添加新数据前的列表长度
                    if (page == 0) {    //  首页重置列表
                        items.clear();
                    }
                    items.addAll(members);  //  添加到集合
                    int itemCountDiff = members.size();
                    if (items.size() > 0 && !hasMore) { // 没有更多数据
                        items.add(new FeedHeaderItem());  //  标记到达列表底部
                        itemCountDiff++;
                    }
                    // Example: page 0 returns 20 members, giving updateList(true, 0, 0). Page 1
                    // then returns 0, so hasMore is false, the marker is added, and
                    // updateList(false, 20, 1) reports one inserted row at position 20.
                    view.updateList(isFirstPage, isFirstPage ? 0 : oldPosition , !isFirstPage ? itemCountDiff : 0);//  通知列表刷新

                }, throwable -> view.showError()); // 显示错误
    }

    @Override
    public void follow(Member member) {
        api.follow(getPageContext().getId(), member.id)
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(follow -> RxBusProvider.getBus().post(new NameEvent(getPageContext().getId(), member.id)));
    }

    @Override
    public void updateFollowState(String id, boolean b) { //  更新关注成员 动作
        // Non-Member entries such as the end marker are skipped, and only the first member with a
        // matching id is updated.
        for (int i = 0; i < items.size(); i++) {
            if (!(items.get(i) instanceof Member)) {  // 跳过列表底部标记
                continue;
            }
            Member member = (Member) items.get(i);  //  转型成为成员
            if (TextUtils.equals(member.id, id)) {  // 找到对应成员
                member.followed = b;     // 更新关注状态
                view.refreshItem(i);  // 更新关注的item ,ui 刷新
                break;
            }
        }
    }
}
