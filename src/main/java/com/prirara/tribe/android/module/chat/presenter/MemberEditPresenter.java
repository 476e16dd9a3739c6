/*
 * Backs the screen for choosing chat participants. loadFans fetches fans once, with the fixed
 * arguments 0 and 1000 after the member id, and shows whatever that one response contains. Adding
 * members, removing members and creating a conversation send request objects built by the caller.
 * Every call is scoped to the page context id, passes through actionTransformer with the view, is
 * bound until destroy, and reports to one view callback.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.model.api.request.AddMembersRequest;
import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.model.api.request.DeleteMembersRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.presenter2.MemberEditView;
import com.prirara.tribe.android.module.chat.view.ChatParticipantsView;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class MemberEditPresenter extends BasePresenter<ChatParticipantsView> implements
        MemberEditView {

    @Override
    public void loadFans() {
        // No further page is requested, so the view shows only the accounts in this single
        // response.
        api.getFans(getPageContext().getId(), getPageContext().getMember().id, 0, 1000)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(accounts -> view.showLoadedMembers(accounts.members));
    }

    @Override
    public void addMembers(AddMembersRequest addMembersRequest, String chatId) {
        // The caller supplies the member ids; the participants of the returned conversation go to
        // the view.
        api.addMembers(getPageContext().getId(), addMembersRequest, chatId)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(params -> view.showParticipants(params.participants));
    }

    @Override
    public void deleteMembers(DeleteMembersRequest deleteMembersRequest, String chatId) {
        api.deleteMembers(getPageContext().getId(), deleteMembersRequest, chatId)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showParticipantsRemoved(conversation.participants));
    }

    @Override
    public void createConversation(ChatRequest chatRequest, String tag) {
        // tag is not sent to the server; it is handed back to the view with the created
        // conversation.
        api.createConversation(getPageContext().getId(), chatRequest)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showConversationInfo(conversation, tag));
    }
}
