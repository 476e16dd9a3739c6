/*
 * Typed DBFlow properties for querying the Draft table; each string must match the stored column's
 * name, or conditions built on it miss.
 */
package com.prirara.tribe.android.module.writeblog.cache;

import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.Date;

/**
 * Columns of the {@link Draft} table. The author is stored with its id in "author_id".
 */
public final class DraftColumns {

    public static final Property<Date> updatedAtOrder = new Property<>(Draft.class, "updatedAt");

    public static final Property<String> userKeyColumn = new Property<>(Draft.class, "tag");

    public static final Property<String> userIdColumn = new Property<>(Draft.class, "author_id");
}
