/*
 * Provides DBFlow Property handles that name columns of the Member table for building queries.
 */
package com.prirara.tribe.android.model.conversation;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the {@link Member} table. A member row is the user's own in one community, so its
 * id is the user's id.
 */
public final class MessageColumns {

    /**
     * userId and memberKey both name the same id column; with communityId it forms the member's
     * key.
     */
    public static final Property<String> userId = new Property<>(Member.class, "id");

    public static final Property<String> communityId = new Property<>(Member.class, "communityId");

    // Referenced by the community table's messageKey column.
    public static final Property<String> memberKey = new Property<>(Member.class, "id");

    // Added by FlowDatabases.MessageTableAdapter.
    public static final Property<String> memberText = new Property<>(Member.class, "localData");
}
