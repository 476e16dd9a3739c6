/*
 * Callbacks that ConversationPresenter calls for header changes, the owner lookup, load completion
 * and scrolling. The notify methods mirror each change the presenter makes to its items list.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface ChatMessageView extends BackNavigable, MagicTribeView {
    void showInvitationConfirmed();

    void showAvatarChanged();

    void showNameChanged();

    void showParticipantsChanged();

    void scrollToLatest();

    /**
     * The presenter calls this with true right after a refresh, then calls the no-argument form
     * again.
     */
    void scrollToLatest(boolean againAfterLayout);

    void showPerson(Member person);

    void showPersonError();

    void showConversationLoaded();

    /**
     * location is 0 for each insert the presenter makes.
     */
    void notifyItemInserted(int location, boolean showSentStyle);

    void notifyDataSetChanged();

    void notifyItemChanged(int index);

    void notifyItemRangeInserted(int start, int itemCount);
}
