/*
 * The draft list's view contract; it adds nothing to MagicTribeView.
 */
package com.prirara.tribe.android.module.writeblog.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface DraftView extends MagicTribeView {
}
