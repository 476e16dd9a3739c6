/*
 * Tagged event carrying one NotificationModel in the field setting, which is set once and never
 * reassigned.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.NotificationModel;

public class SettingEvent extends TaggedEvent {

    public final NotificationModel setting;

    public SettingEvent(String tag, NotificationModel setting) {
        super(tag);
        this.setting = setting;
    }
}
