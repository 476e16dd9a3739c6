/*
 * Backs a conversation's settings screen. Changing the cover takes two steps: QiniuUploader first
 * returns a URL, and a nested API call then sets that URL as the conversation cover. Adding and
 * removing members always send a request holding only the current member's id. Mute and unmute
 * pass through errorTransformer; the other calls use actionTransformer with the view. All results
 * go to view callbacks, and the presenter keeps no state.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.ConversationCoverRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.presenter2.ConversationSettingsView;
import com.prirara.tribe.android.module.chat.view.ChatConversationView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;

public class ConversationSettingsPresenter extends BasePresenter<ChatConversationView> implements
        ConversationSettingsView {

    @Override
    public void updateConversationCover(String filePath, String conversationId) {
        QiniuUploader
                .uploadForUrl(getPageContext().getId(), filePath)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> {
                    ConversationCoverRequest coverRequest = new ConversationCoverRequest();
                    coverRequest.coverImage = url;
                    // The update runs only after the upload emits a URL, and it has its own
                    // transformers and destroy binding. If the upload fails, no update request is
                    // sent.
                    api.updateConversationCover(getPageContext().getId(), coverRequest, conversationId)
                            .compose(RxTransformers.actionTransformer(view))
                            .compose(bindUntilDestroy())
                            .subscribe(conversation -> view.showConversation(conversation));
                });
    }

    @Override
    public void addMembers(String conversationId) {
        AddMembersRequest addMembersRequest = new AddMembersRequest();
        addMembersRequest.memberIds = new ArrayList<>();
        // The id list holds just the current member from the page context, so this call adds only
        // that member.
        addMembersRequest.memberIds.add(getPageContext().getMember().id);

        api.addMembers(getPageContext().getId(), addMembersRequest, conversationId)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showAddedParticipants(conversation.participants));
    }

    @Override
    public void deleteMembers(String conversationId) {
        DeleteMembersRequest deleteMembersRequest = new DeleteMembersRequest();
        deleteMembersRequest.memberIds = new ArrayList<>();
        // As in addMembers, only the current member's id is sent for removal.
        deleteMembersRequest.memberIds.add(getPageContext().getMember().id);

        api.deleteMembers(getPageContext().getId(), deleteMembersRequest, conversationId)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showRemovedParticipants(conversation.participants));
    }

    @Override
    public void muteConversation(String conversationId) {
        // The returned conversation is passed to the view unchanged.
        api.muteConversation(getPageContext().getId(), conversationId)
                .compose(RxTransformers.errorTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.updateConversation(conversation));
    }

    @Override
    public void unmuteConversation(String conversationId) {
        api.unmuteConversation(getPageContext().getId(), conversationId)
                .compose(RxTransformers.errorTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.updateConversation(conversation));
    }
}
