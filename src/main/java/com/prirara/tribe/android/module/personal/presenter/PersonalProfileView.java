/*
 * Contract for the presenter behind a member profile page: loading the member, following them,
 * preloading their photos and opening a conversation with them.
 */
package com.prirara.tribe.android.module.personal.presenter;

import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import io.reactivex.Observable;

public interface PersonalProfileView extends BasePresenter {
    void loadPerson(String memberId);

    Member getPerson();

    /**
     * The caller subscribes to the returned stream.
     */
    Observable<Conversation> createConversation();

    void followUser(String memberId);

    void unfollowUser(String memberId);

    void preloadImages();
}
