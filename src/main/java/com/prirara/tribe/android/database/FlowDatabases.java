package com.prirara.tribe.android.database;

import com.prirara.tribe.android.model.conversation.Community;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.MessageColumns;
import com.prirara.tribe.android.model.conversation.ThreadColumns;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Holds the database handle and the table adapters for the Community and Member models.
 */
public abstract class FlowDatabases {

    /**
     * Every call returns the same instance. The first call loads DatabaseHolder, and the JVM runs
     * that class's initializer once even when threads race.
     */
    public static com.raizlabs.android.dbflow.config.c_2 getDatabase() {
        return DatabaseHolder.database;
    }

    // Resolved lazily on first access.
    private static final class DatabaseHolder {
        /**
         * This lookup runs on the first getDatabase() call, not when FlowDatabases loads, so
         * FlowManager only has to be ready by then.
         */
        private static final com.raizlabs.android.dbflow.config.c_2 database = FlowManager.getDatabase(FlowDatabases.class);
    }

    // Adds a TEXT column to the community table.
    public static class ThreadTableAdapter extends com.raizlabs.android.dbflow.e.b.a_2<Community> {
        public ThreadTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void IO() {
            a(com.raizlabs.android.dbflow.e.c_2.TEXT, ThreadColumns.threadText.toString());
        }
    }

    // Adds a TEXT column to the community table.
    public static class ThreadUserTableAdapter extends com.raizlabs.android.dbflow.e.b.a_2<Community> {
        public ThreadUserTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void IO() {
            a(com.raizlabs.android.dbflow.e.c_2.TEXT, ThreadColumns.userText.toString());
        }
    }

    // Adds a TEXT column and a TEXT column referencing the member table.
    public static class ThreadMessageTableAdapter extends com.raizlabs.android.dbflow.e.b.a_2<Community> {
        public ThreadMessageTableAdapter(Class<Community> modelClass) {
            super(modelClass);
        }

        @Override
        public void IO() {
            // Only this adapter runs the base IO() before adding its columns; the other adapters
            // replace it entirely.
            super.IO();
            a(com.raizlabs.android.dbflow.e.c_2.TEXT, ThreadColumns.messageText.toString());
            a(com.raizlabs.android.dbflow.e.c_2.TEXT, ThreadColumns.messageKey.toString(), MessageColumns.memberKey.toString());
        }
    }

    // Adds a TEXT column to the member table.
    public static class MessageTableAdapter extends com.raizlabs.android.dbflow.e.b.a_2<Member> {
        public MessageTableAdapter(Class<Member> modelClass) {
            super(modelClass);
        }

        @Override
        public void IO() {
            a(com.raizlabs.android.dbflow.e.c_2.TEXT, MessageColumns.memberText.toString());
        }
    }

}
