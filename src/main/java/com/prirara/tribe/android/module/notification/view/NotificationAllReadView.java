/*
 * Declares no methods of its own; NotificationAllReadPresenterImpl binds to this view type.
 */
package com.prirara.tribe.android.module.notification.view;

import com.prirara.tribe.android.module.base.view.MagicTribeView;

public interface NotificationAllReadView extends MagicTribeView {

}
