/*
 * Pages a member's follows or fans from the API and toggles follow state. Both loaders feed
 * onMembersLoaded, so page and hasMore are shared by the two lists. onMembersLoaded sends page 0
 * to showMembers and later pages to appendMembers. Follow and unfollow change the Member object in
 * place, push it back through onMemberUpdated and post a bus event carrying the page context id
 * and the member id.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.event.types.NameEvent;
import com.prirara.tribe.android.event.types.TitleEvent;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.List;

public class FollowPresenterImpl extends BasePresenter<FollowView> implements FollowPresenter {

    /**
     * A full page; a shorter reply marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * The page the next load asks for; page 0 is the first.
     */
    private int page = 0;
    /**
     * Starts true, so hasMore() reports more before any page has come back.
     */
    private boolean hasMore = true;

    @Override
    public void loadFollowing(String memberId) {
        // Asks for the current page; page advances only in onMembersLoaded, so a second call made
        // before the reply arrives requests the same page again.
        api.getFollow(getPageContext().getId(), memberId, page, PAGE_SIZE)
                .map(response -> response.members)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(this::onMembersLoaded);
    }

    @Override
    public void loadFans(String memberId) {
        api.getFans(getPageContext().getId(), memberId, page, PAGE_SIZE)
                .map(response -> response.members)
                .compose(RxTransformers.withProgress(view))
                .compose(bindUntilDestroy())
                .subscribe(this::onMembersLoaded);
    }

    private void onMembersLoaded(List<Member> members) {
        // With PAGE_SIZE 20, a reply of 20 keeps hasMore true, while a reply of 7, or an empty
        // one, sets it false.
        hasMore = members.size() >= PAGE_SIZE;
        // page is read before the increment, so the reply to request 0 replaces the list and every
        // later reply appends to it.
        if (page == 0) {
            view.showMembers(members);
        } else {
            view.appendMembers(members);
        }
        // Advances only after a reply has arrived, so the next call asks for the following page.
        page++;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void follow(Member member) {
        api.follow(getPageContext().getId(), member.id)
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> {
                    // The view gets the same Member instance, now marked followed, so its row can
                    // redraw from it.
                    member.followed = true;
                    view.onMemberUpdated(member);
                    // Posted after the view update, with the page context id and the member id.
                    RxBusProvider.getBus().post(new NameEvent(getPageContext().getId(), member.id));
                });
    }

    @Override
    public void unfollow(Member member) {
        api.unfollow(getPageContext().getId(), member.id)
                .compose(RxTransformers.withErrorHandling(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> {
                    member.followed = false;
                    view.onMemberUpdated(member);
                    // Unfollow posts a TitleEvent instead of a NameEvent, with the same two ids.
                    RxBusProvider.getBus().post(new TitleEvent(getPageContext().getId(), member.id));
                });
    }
}
