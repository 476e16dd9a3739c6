/*
 * Names the UserInfo table's id column as a DBFlow Property for queries.
 */
package com.prirara.tribe.android.model.conversation;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the {@link UserInfo} table.
 */
public final class UserColumns {

    public static final Property<String> id = new Property<>(UserInfo.class, "id");
}
