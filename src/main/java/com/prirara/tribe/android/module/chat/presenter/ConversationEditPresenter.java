/*
 * Backs the screen that creates or edits a conversation. Each call starts an independent request
 * scoped to the page context id and passes it through actionTransformer with the view, bound until
 * destroy. Results go only to view callbacks, and the presenter holds no state. The uploaded cover
 * URL reaches the view, and nothing here copies it into a ChatRequest.
 */
package com.prirara.tribe.android.module.chat.presenter;

import com.prirara.tribe.android.model.api.request.ChatRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.chat.presenter2.ConversationEditView;
import com.prirara.tribe.android.module.chat.view.ChatInfoView;
import com.prirara.tribe.android.util.qiniu.QiniuUploader;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class ConversationEditPresenter extends BasePresenter<ChatInfoView> implements
        ConversationEditView {

    @Override
    public void uploadCover(String filePath) {
        // On success, the view receives both the returned URL and the local path that was
        // uploaded.
        QiniuUploader
                .uploadForUrl(getPageContext().getId(), filePath)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(url -> view.showToast(url, filePath));
    }

    @Override
    public void createConversation(ChatRequest chatRequest) {
        api.createConversation(getPageContext().getId(), chatRequest)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showConversationChanged(conversation));
    }

    @Override
    public void updateConversation(ChatRequest chatRequest, String conversationId) {
        // conversationId selects the conversation to change; the updated conversation is handed to
        // showConversationLeft.
        api.updateConversation(getPageContext().getId(), chatRequest, conversationId)
                .compose(RxTransformers.actionTransformer(view))
                .compose(bindUntilDestroy())
                .subscribe(conversation -> view.showConversationLeft(conversation));
    }
}
