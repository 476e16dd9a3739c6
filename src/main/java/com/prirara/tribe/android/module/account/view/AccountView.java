package com.prirara.tribe.android.module.account.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

/**
 * An account screen (sign-up, login, password reset).
 */
public interface AccountView extends MagicTribeView {
}
