/*
 * Declares what a profile page offers its presenter: showing a member, running the wall animation
 * and showing the follow state. It also declares two RxBus subscriber methods, which receive
 * NoticeEvent and LogoutEvent posts.
 */
package com.prirara.tribe.android.module.personal.events;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.LogoutEvent;
import com.prirara.tribe.android.event.types.NoticeEvent;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * View of a member's profile page, driven by PersonalProfilePresenter.
 */
public interface ProfileView extends MagicTribeView {
    void updateProfile(Member profile);

    /**
     * Called once every wall photo has been preloaded.
     */
    void animateWall();

    /**
     * Called after a follow or unfollow succeeds, to show the new follow state and counts.
     */
    void showFollowState();

    /**
     * Receives every posted NoticeEvent once the implementing page is registered with the bus.
     */
    @Subscribe
    void onMemberProfileUpdateEvent(NoticeEvent event);

    @Subscribe
    void onReputationUpdateEvent(LogoutEvent event);
}
