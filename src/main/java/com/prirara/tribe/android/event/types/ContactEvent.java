/*
 * Tagged event carrying one Message in the field contact, fixed at construction.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Message;

public class ContactEvent extends TaggedEvent {

    public final Message contact;

    public ContactEvent(String tag, Message contact) {
        super(tag);
        this.contact = contact;
    }
}
