/*
 * Tagged event with no payload beyond the tag inherited from TaggedEvent.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class LogoutEvent extends TaggedEvent {

    public LogoutEvent(String tag) {
        super(tag);
    }
}
