/*
 * Refresh hooks the presenter calls after changing its conversation list: redraw everything, or
 * redraw one row by its index.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * View for a community's conversation list; rows are addressed by their position in the
 * presenter's list.
 */
public interface ChatListView extends BackNavigable, MagicTribeView {
    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
