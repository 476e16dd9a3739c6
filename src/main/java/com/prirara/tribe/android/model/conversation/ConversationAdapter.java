/*
 * Persists part of Conversation to a SQLite table through DBFlow. Only id (the primary key),
 * lastMessagedAt, communityId, unreadCount, lastMessage and isPinned are stored, so a loaded model
 * has every other field at its default. The generic overrides cast Object to Conversation and call
 * the typed methods. Bind positions must line up with the column order in the SQL strings, and
 * dates are stored as INTEGER through the DateConverter taken from the DatabaseHolder.
 */
package com.prirara.tribe.android.model.conversation;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * DBFlow table adapter for {@link Conversation}.
 */
public final class ConversationAdapter extends ModelAdapter {

    /**
     * These Property constants name the columns for query building, as primaryConditionOf does
     * with $id.
     */
    public static final Property<String> $id = new Property<>(Conversation.class, "id");

    /**
     * The converter is looked up when the property is used, from the adapter that FlowManager has
     * registered for the table, so its dateConverter must already be set.
     */
    public static final TypeConvertedProperty<Long, Date> lastMessagedAt =
        new TypeConvertedProperty<>(Conversation.class, "lastMessagedAt", true, new TypeConvertedProperty.TypeConverterGetter() {

            @Override
            public TypeConverter getTypeConverter(Class<?> table) {
                return ((ConversationAdapter) FlowManager.getInstanceAdapter(table)).dateConverter;
            }
        });

    public static final Property<String> communityId = new Property<>(Conversation.class, "communityId");

    public static final Property<Integer> unreadCount = new Property<>(Conversation.class, "unreadCount");

    public static final Property<String> lastMessage = new Property<>(Conversation.class, "lastMessage");

    public static final Property<Boolean> pinned = new Property<>(Conversation.class, "isPinned");

    public static final IProperty[] ALL_COLUMN_PROPERTIES =
        { $id, lastMessagedAt, communityId, unreadCount, lastMessage, pinned };

    /**
     * Assigned once in the constructor from the holder's converter for Date.class, and used for
     * every bind and read of lastMessagedAt.
     */
    private final DateConverter dateConverter;

    @Override
    public void bindToInsertValues(DatabaseStatement statement, Object model, int start) {
        bindToInsertValuesAt(statement, (Conversation) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        readFromCursor(cursor, (Conversation) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return primaryConditionOf((Conversation) model);
    }

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindPrimaryKey(statement, (Conversation) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return existsInDatabase((Conversation) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateValues(statement, (Conversation) model);
    }

    @Override
    public Object newInstance() {
        return newConversation();
    }

    public ConversationAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override public final Class<Conversation> getModelClass() {
        return Conversation.class;
    }

    @Override public final String getTableName() {
        return "`Conversation`";
    }

    public final Conversation newConversation() {
        return new Conversation();
    }

    /**
     * Positions 1 to 6, shifted by start, follow the VALUES order of getCompiledStatementQuery.
     * Because the statement is INSERT OR REPLACE, a row with the same id is overwritten.
     */
    public final void bindToInsertValuesAt(DatabaseStatement statement, Conversation model,
                                           int start) {
        statement.bindStringOrNull(1 + start, model.id);
        statement.bindNumberOrNull(2 + start,
                                   model.lastMessagedAt != null ? dateConverter.getDBValue(model.lastMessagedAt) : null);
        statement.bindStringOrNull(3 + start, model.communityId);
        statement.bindLong(4 + start, model.unreadCount);
        statement.bindStringOrNull(5 + start, model.lastMessage);
        // The boolean is stored as 1 or 0, the form the INTEGER isPinned column holds.
        statement.bindLong(6 + start, model.pinned ? 1l : 0l);
    }

    /**
     * There are seven parameters: the six SET values in column order, then id again for the WHERE
     * clause, so the id is rewritten to the value it already has.
     */
    public final void bindToUpdateValues(DatabaseStatement statement, Conversation model) {
        statement.bindStringOrNull(1, model.id);
        statement.bindNumberOrNull(2,
                                   model.lastMessagedAt != null ? dateConverter.getDBValue(model.lastMessagedAt) : null);
        statement.bindStringOrNull(3, model.communityId);
        statement.bindLong(4, model.unreadCount);
        statement.bindStringOrNull(5, model.lastMessage);
        statement.bindLong(6, model.pinned ? 1l : 0l);
        statement.bindStringOrNull(7, model.id);
    }

    public final void bindPrimaryKey(DatabaseStatement statement, Conversation model) {
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT OR REPLACE INTO `Conversation`(`id`,`lastMessagedAt`,`communityId`,`unreadCount`,`lastMessage`,`isPinned`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `Conversation` SET `id`=?,`lastMessagedAt`=?,`communityId`=?,`unreadCount`=?,`lastMessage`=?,`isPinned`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Conversation` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Conversation`(`id` TEXT, `lastMessagedAt` INTEGER, `communityId` TEXT, `unreadCount` INTEGER, `lastMessage` TEXT, `isPinned` INTEGER, PRIMARY KEY(`id`))";
    }

    /**
     * A column that is missing or null falls back to a default: lastMessagedAt goes to
     * dateConverter.getModelValue(null), pinned to false, and the string and int fields use the
     * getOrDefault readers.
     */
    public final void readFromCursor(FlowCursor cursor, Conversation model) {
        model.id = cursor.getStringOrDefault("id");
        int index_lastMessagedAt = cursor.getColumnIndex("lastMessagedAt");
        if (index_lastMessagedAt != -1 && !cursor.isNull(index_lastMessagedAt)) {
            model.lastMessagedAt =
                dateConverter.getModelValue(cursor.getLong(index_lastMessagedAt));
        } else {
            model.lastMessagedAt = dateConverter.getModelValue(null);
        }

        model.communityId = cursor.getStringOrDefault("communityId");
        model.unreadCount = cursor.getIntOrDefault("unreadCount");
        model.lastMessage = cursor.getStringOrDefault("lastMessage");
        int index_pinned = cursor.getColumnIndex("isPinned");
        if (index_pinned != -1 && !cursor.isNull(index_pinned)) {
            model.pinned = cursor.getBoolean(index_pinned);
        } else {
            model.pinned = false;
        }
    }

    /**
     * Existence means a count query filtered by the id clause returns data.
     */
    public final boolean existsInDatabase(Conversation model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf().from(Conversation.class)
                     .where(primaryConditionOf(model)).hasData(wrapper);
    }

    /**
     * The primary key is id alone, so this clause is the single condition `id` = model.id.
     */
    public final OperatorGroup primaryConditionOf(Conversation model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and($id.eq(model.id));
        return clause;
    }
}
