/*
 * Contract for loading fans and for editing participants or creating a conversation from them. The
 * add and delete calls take request objects that the caller builds.
 */
package com.prirara.tribe.android.module.chat.presenter2;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface MemberEditView extends BasePresenter {

    void loadFans();

    void addMembers(AddMembersRequest request, String chatId);

    void deleteMembers(DeleteMembersRequest request, String chatId);

    /**
     * tag goes back to the view with the created conversation.
     */
    void createConversation(ChatRequest chatRequest, String tag);
}
