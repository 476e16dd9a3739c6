/*
 * Tagged event carrying one Member in the field notice, fixed at construction.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Member;

public class NoticeEvent extends TaggedEvent {

    public final Member notice;

    public NoticeEvent(String tag, Member notice) {
        super(tag);
        this.notice = notice;
    }
}
