/*
 * Contract for paged member search: reset paging, call searchMembers, read the shared Items list,
 * and check hasMore and isLoading before asking for another page.
 */
package com.prirara.tribe.android.module.search.presenter;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

/**
 *
 *  @Descripe:成员搜索
 *
 */

public interface MemberSearchView extends BasePresenter {

    void resetPaging();

    Items getItems(); // 搜索结果item

    boolean hasMore();  // 是否有更多,分页加载

    boolean isLoading();

    void searchMembers(String newText);// 查询部落成员

    void follow(Member member);// 关注

    void updateFollowState(String id, boolean b);// 更新关注状态
}
