package com.prirara.tribe.android.database.converter;

import com.google.gson.e;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.raizlabs.android.dbflow.b.h;

import java.util.ArrayList;

/**
 * Stores a reply list as a single JSON string through one shared Gson instance.
 */
public class ReplyListConverter extends h {

    private static final e gson = new e();

    @Override
    public Object aS(Object model) {
        // Anything that is not an ArrayList throws ClassCastException here.
        return serialize((ArrayList<BlogBlock>) model);
    }

    public String serialize(ArrayList<BlogBlock> replies) {
        return gson.ax(replies);
    }

    public ArrayList<BlogBlock> deserialize(String replies) {
        // The anonymous subclass captures ArrayList<BlogBlock> as the target type, so elements
        // come back as BlogBlock.
        return gson.a(replies, new com.google.gson.c.a_2<ArrayList<BlogBlock>>() {
        }.dP());
    }
}
