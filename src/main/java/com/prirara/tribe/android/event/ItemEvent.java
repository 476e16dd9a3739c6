/*
 * Event carrying one Community item, set once at construction.
 */
package com.prirara.tribe.android.event;

import com.prirara.tribe.android.model.conversation.Community;

public class ItemEvent {

    public final Community item;

    public ItemEvent(Community item) {
        this.item = item;
    }
}
