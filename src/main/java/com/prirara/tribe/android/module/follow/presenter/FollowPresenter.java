/*
 * Contract for paging a member's follows or fans and for toggling follow state; the list page
 * calls a loader again while hasMore is true, and follow and unfollow report the changed member
 * back.
 */
package com.prirara.tribe.android.module.follow.presenter;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface FollowPresenter extends BasePresenter {
    /**
     * Each call loads the next page of the member's follows.
     */
    void loadFollowing(String memberId);

    /**
     * Each call loads the next page of the member's fans.
     */
    void loadFans(String memberId);

    /**
     * False once a page came back shorter than a full page.
     */
    boolean hasMore();

    void follow(Member member);

    void unfollow(Member member);
}
