package com.prirara.tribe.android.module;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

/**
 * Test fixture: posts, comments and chats written on the server, topic ids, and scrolling a list
 * to its end.
 */
public final class PostFixtures {

    private PostFixtures() {
    }

    /** Writes a text post as the user; returns its id. */
    public static String write(String token, String postType, String title, String keyword) {
        JsonObject text = new JsonObject();
        text.addProperty("type", "text");
        text.addProperty("data", "About " + title);
        return write(token, postType, title, keyword, text);
    }

    /** Writes a post of the one block as the user; returns its id. */
    public static String write(String token, String postType, String title, String keyword, JsonObject block) {
        JsonObject body = new JsonObject();
        body.addProperty("postType", postType);
        body.addProperty("title", title);
        JsonArray blocks = new JsonArray();
        blocks.add(block);
        body.add("blocks", blocks);
        JsonArray keywords = new JsonArray();
        if (keyword != null) {
            keywords.add(keyword);
        }
        body.add("keywords", keywords);
        return ServerSession.call("POST", "posts", token, body).getAsJsonObject().get("id").getAsString();
    }

    /** Writes a text comment on the post as the user, a reply when parentId is given; returns its id. */
    public static String comment(String token, String postId, String parentId, String text) {
        JsonObject body = new JsonObject();
        if (parentId != null) {
            body.addProperty("parentId", parentId);
        }
        JsonArray blocks = new JsonArray();
        JsonObject block = new JsonObject();
        block.addProperty("type", "text");
        block.addProperty("data", text);
        blocks.add(block);
        body.add("blocks", blocks);
        return ServerSession.call("POST", "posts/" + postId + "/comments", token, body).getAsJsonObject()
                .get("id").getAsString();
    }

    /** Starts a chat of the type as the user, named when a name is given, with the participants; returns its id. */
    public static String chat(String token, String type, String name, String... participantIds) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationType", type);
        if (name != null) {
            body.addProperty("name", name);
        }
        JsonArray participants = new JsonArray();
        for (String id : participantIds) {
            participants.add(id);
        }
        body.add("participants", participants);
        return ServerSession.call("POST", "conversations", token, body).getAsJsonObject().get("id").getAsString();
    }

    public static String topicId(String token, String title) {
        for (JsonElement topic : ServerSession.call("GET", "topics", token, null).getAsJsonObject().getAsJsonArray("topics")) {
            if (title.equals(topic.getAsJsonObject().get("title").getAsString())) {
                return topic.getAsJsonObject().get("id").getAsString();
            }
        }
        throw new AssertionError("no topic " + title);
    }

    /** Scrolls the list to its last row and lets the scroll settle, as a user's fling would. */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
