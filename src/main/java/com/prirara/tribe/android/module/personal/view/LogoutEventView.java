package com.prirara.tribe.android.module.personal.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * A page that can sign the member out.
 */
public interface LogoutEventView extends MagicTribeView {
}
