/*
 * Callbacks for a conversation info screen: the conversation changed, a toast from two strings,
 * and the conversation left.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface ChatInfoView extends MagicTribeView {
    void showConversationChanged(Conversation conversation);

    void showToast(String name, String string);

    void showConversationLeft(Conversation conversation);
}
