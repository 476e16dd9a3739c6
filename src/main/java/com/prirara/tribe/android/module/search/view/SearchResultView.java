/*
 * Screen callbacks the member search presenter drives: error display, list updates with a changed
 * range, single-row refreshes, and bus-subscribed follow and unfollow events.
 */
package com.prirara.tribe.android.module.search.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * 搜索结果的视图
 *
 * 
 */

public interface SearchResultView extends BackNavigable, MagicTribeView {

    void showError();  // 查询 显示错误

    /**
     * On a first page both numbers are passed as 0 and the whole list is redrawn. Otherwise they
     * give the start and count of appended rows.
     */
    void updateList(boolean firstPage, int oldPosition, int itemCountDiff);  // 更新列表 ,请求参数:是否首页,起始位置,item数量

    void refreshItem(int position); // 刷新item(位置参数)

    @Subscribe
    void onFollowEvent(NameEvent event);

    @Subscribe
    void onUnfollowEvent(TitleEvent event);  // 取消关注事件
}
