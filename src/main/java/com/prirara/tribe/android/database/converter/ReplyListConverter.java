/*
 * DBFlow type converter that stores a list of BlogBlock as one JSON text column through Gson, and
 * rebuilds the typed list when a row is loaded.
 */
package com.prirara.tribe.android.database.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;

public class ReplyListConverter extends TypeConverter {

    private static final Gson gson = new Gson();

    @Override
    public Object getDBValue(Object model) {
        return serialize((ArrayList<BlogBlock>) model);
    }

    @Override
    public Object getModelValue(Object data) {
        return deserialize((String) data);
    }

    public String serialize(ArrayList<BlogBlock> replies) {
        return gson.toJson(replies);
    }

    public ArrayList<BlogBlock> deserialize(String replies) {
        // The anonymous TypeToken keeps the element type, so Gson builds BlogBlock objects rather
        // than generic maps; a null string gives null.
        return gson.fromJson(replies, new TypeToken<ArrayList<BlogBlock>>() {
        }.getType());
    }
}
