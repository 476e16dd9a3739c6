/*
 * Round-trips a Conversation and a Draft through the database with save and DbQueries, comparing
 * each field read back with what was written. Conversations are found by their string id through
 * ConversationAdapter's columns. Drafts get a numeric id on save and are found through
 * DraftCache.draftDao.findById, then deleted.
 */
package com.prirara.tribe.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.model.conversation.ConversationAdapter;
import com.prirara.tribe.android.module.writeblog.cache.Draft;
import com.prirara.tribe.android.module.writeblog.cache.DraftCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DbQueriesTest {

    @Test
    public void conversationIsSavedAndReadBack() {
        Conversation conversation = new Conversation("c1");
        conversation.communityId = "master";
        conversation.unreadCount = 2;
        conversation.pinned = true;
        // Date.equals compares milliseconds, so the read-back check below holds only if the stored
        // value keeps the exact 1000 ms.
        conversation.lastMessagedAt = new Date(1000L);
        conversation.lastMessage = "hello";
        conversation.save();

        Conversation stored = DbQueries.querySingle(Conversation.class, ConversationAdapter.$id.eq("c1"));
        assertEquals("master", stored.communityId);
        assertEquals(2, stored.unreadCount);
        assertTrue(stored.pinned);
        assertEquals(new Date(1000L), stored.lastMessagedAt);
        assertEquals("hello", stored.lastMessage);

        // a second save of the same id updates the row instead of adding one
        conversation.unreadCount = 0;
        conversation.save();
        // Counting by communityId rather than by id shows that no second row for c1 appeared.
        assertEquals(1, DbQueries.queryList(Conversation.class, ConversationAdapter.communityId.eq("master")).size());
        assertEquals(0, DbQueries.querySingle(Conversation.class, ConversationAdapter.$id.eq("c1")).unreadCount);
    }

    @Test
    public void draftIsSavedAndFoundById() {
        Draft draft = new Draft();
        draft.title = "A title";
        BlogBlock block = new BlogBlock();
        block.type = "text";
        block.data = "first paragraph";
        // Blocks and keywords are lists, so reading them back equal shows list fields survive
        // storage.
        draft.blocks = new ArrayList<>(Arrays.asList(block));
        draft.keywords = new ArrayList<>(Arrays.asList("one", "two"));
        draft.updatedAt = new Date(5000L);
        draft.save();
        // A positive id shows the database assigned one on save; both lookups below depend on it.
        assertTrue(draft.id > 0);

        Draft stored = DbQueries.querySingle(Draft.class, DraftCache.draftDao.findById(draft.id));
        assertEquals("A title", stored.title);
        assertEquals("first paragraph", stored.blocks.get(0).data);
        assertEquals(Arrays.asList("one", "two"), stored.keywords);
        assertEquals(new Date(5000L), stored.updatedAt);

        stored.delete();
        // After delete, querySingle is expected to return null for the missing row rather than
        // throw.
        assertNull(DbQueries.querySingle(Draft.class, DraftCache.draftDao.findById(draft.id)));
    }
}
