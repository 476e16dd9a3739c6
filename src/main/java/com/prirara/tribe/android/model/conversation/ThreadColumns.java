/*
 * Declares DBFlow Property handles for columns of the Community table by column name, for use in
 * queries.
 */
package com.prirara.tribe.android.model.conversation;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Columns of the {@link Community} table; all but id are added by the migrations in
 * FlowDatabases.
 */
public final class ThreadColumns {

    public static final Property<String> id = new Property<>(Community.class, "id");

    public static final Property<String> threadText = new Property<>(Community.class, "threadText");

    public static final Property<String> userText = new Property<>(Community.class, "userText");

    public static final Property<String> messageText = new Property<>(Community.class, "messageText");

    /**
     * Holds the key of a Member row, the column MessageColumns.memberKey names.
     */
    public static final Property<String> messageKey = new Property<>(Community.class, "messageKey");
}
