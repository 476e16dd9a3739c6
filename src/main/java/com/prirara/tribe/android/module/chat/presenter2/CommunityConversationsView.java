/*
 * Contract implemented by CommunityConversationsPresenter; getAdapter returns the live Items that
 * the load and the three bus handlers mutate in place.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.types.GroupEvent;
import com.prirara.tribe.android.event.types.MemberEvent;
import com.prirara.tribe.android.event.types.MembersEvent;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface CommunityConversationsView extends BasePresenter {

    Items getAdapter();

    /**
     * When pullToRefresh is true, the implementation skips its page and loading transformers.
     */
    void loadCommunityConversations(boolean pullToRefresh);

    @Subscribe
    void onUpdateChatParticipantsEvent(MembersEvent event);

    @Subscribe
    void onUpdateConversationEvent(MemberEvent event);

    @Subscribe
    void onCreateConversationEvent(GroupEvent event);
}
