/*
 * The field initializer supplies the empty list, which Gson keeps when likes is absent; an
 * explicit JSON null still replaces it with null.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.ConversationAction;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the likes of a post. Empty, not null, when the answer has none.
 */
public class LikesResponse {

    @SerializedName("likes") public List<ConversationAction> likes = new ArrayList<>();
}
