/*
 * Tagged event with a conversation id and a page number; the constructor takes the id before the
 * page.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;

public class PageEvent extends TaggedEvent {

    public final int page;
    public final String conversationId;

    public PageEvent(String tag, String conversationId, int page) {
        super(tag);
        this.conversationId = conversationId;
        this.page = page;
    }
}
