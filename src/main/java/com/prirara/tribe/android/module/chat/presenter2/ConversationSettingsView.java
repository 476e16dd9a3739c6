/*
 * Contract for a conversation's settings screen: cover, membership of the current member, and mute
 * state, each keyed by conversation id.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ConversationSettingsView extends BasePresenter {

    void updateConversationCover(String filePath, String conversationId);

    /**
     * Takes only the conversation id, and the implementation adds the current member.
     */
    void addMembers(String conversationId);

    void deleteMembers(String conversationId);

    void muteConversation(String conversationId);

    void unmuteConversation(String conversationId);
}
