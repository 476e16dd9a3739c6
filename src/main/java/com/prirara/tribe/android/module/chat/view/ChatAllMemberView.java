package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * View for the grid of all members of a conversation.
 */
public interface ChatAllMemberView extends MagicTribeView {
}
