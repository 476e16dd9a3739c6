/*
 * Contract for uploading a cover and for creating or updating a conversation.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface ConversationEditView extends BasePresenter {

    void uploadCover(String filePath);

    void createConversation(ChatRequest chatRequest);

    void updateConversation(ChatRequest chatRequest, String conversationId);
}
