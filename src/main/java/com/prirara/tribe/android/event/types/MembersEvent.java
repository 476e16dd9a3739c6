/*
 * Tagged event carrying a participant list, the id of the group it belongs to and an admin flag.
 * Note that the constructor takes members before groupId, unlike the field order.
 */
package com.prirara.tribe.android.event.types;

import com.prirara.tribe.android.event.base.TaggedEvent;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.util.StringUtils2;

import java.util.ArrayList;

public class MembersEvent extends TaggedEvent {

    public final String groupId;
    public final ArrayList<Participant> members;
    public final boolean admin;

    public MembersEvent(String tag, ArrayList<Participant> members, String groupId, boolean admin) {
        super(tag);
        this.members = members;
        this.groupId = groupId;
        this.admin = admin;
    }

    /**
     * Compares groupId with the given group's id through StringUtils2.isEqual; group itself must
     * not be null, or reading group.id throws.
     */
    public boolean matchesMember(Conversation group) {
        return StringUtils2.isEqual(groupId, group.id);
    }
}
