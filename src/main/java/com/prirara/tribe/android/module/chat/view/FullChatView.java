/*
 * View contract for a full chat list with back navigation and state display, taking position-based
 * list notifications.
 */
package com.prirara.tribe.android.module.chat.view;

import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.base.view.StatefulView;

public interface FullChatView extends BackNavigable, StatefulView, MagicTribeView {
    void notifyItemRemoved(int position);

    void notifyDataSetChanged();

    void notifyItemChanged(int position);
}
