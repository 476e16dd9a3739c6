/*
 * Builds DBFlow query conditions on the Draft table through one shared instance; findById gives
 * the condition "id = draftId".
 */
package com.prirara.tribe.android.module.writeblog.cache;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Lookups on the stored drafts.
 */
public final class DraftCache {

    public static final DraftCache draftDao = new DraftCache();

    private static final Property<Long> id = new Property<>(Draft.class, "id");

    public SQLOperator findById(long draftId) {
        return id.eq(draftId);
    }
}
