package com.prirara.tribe.android.database;

import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.MessageColumns;
import com.prirara.tribe.android.model.conversation.ThreadColumns;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

/**
 * Holds the database handle and the table adapters for the Community and Member models.
 */
public abstract class FlowDatabases {

    /**
     * Every call returns the same instance. The first call loads DatabaseHolder, and the JVM runs
     * that class's initializer once even when threads race.
     */
    public static DatabaseDefinition getDatabase() {
        return DatabaseHolder.database;
    }

    // Resolved lazily on first access.
    private static final class DatabaseHolder {
        /**
         * This lookup runs on the first getDatabase() call, not when FlowDatabases loads, so
         * FlowManager only has to be ready by then.
         */
        private static final DatabaseDefinition database = FlowManager.getDatabase(FlowDatabases.class);
    }

    // Adds a TEXT column to the community table.
    public static class ThreadTableAdapter extends AlterTableMigration<Community> {
        public ThreadTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, ThreadColumns.threadText.toString());
        }
    }

    // Adds a TEXT column to the community table.
    public static class ThreadUserTableAdapter extends AlterTableMigration<Community> {
        public ThreadUserTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, ThreadColumns.userText.toString());
        }
    }

    // Adds a TEXT column and a TEXT column referencing the member table.
    public static class ThreadMessageTableAdapter extends AlterTableMigration<Community> {
        public ThreadMessageTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            // Only this adapter runs the base onPreMigrate() before adding its columns; the other adapters
            // replace it entirely.
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, ThreadColumns.messageText.toString());
            addForeignKeyColumn(SQLiteType.TEXT, ThreadColumns.messageKey.toString(), MessageColumns.memberKey.toString());
        }
    }

    // Adds a TEXT column to the member table.
    public static class MessageTableAdapter extends AlterTableMigration<Member> {
        public MessageTableAdapter(Class<Member> modelClass) {
            super(modelClass);
        }

        @Override
        public void onPreMigrate() {
            addColumn(SQLiteType.TEXT, MessageColumns.memberText.toString());
        }
    }

}
