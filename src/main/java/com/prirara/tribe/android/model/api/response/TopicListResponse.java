/*
 * Gson fills topics with Topic objects; a missing key leaves the list null, not empty.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.Topic;

import java.util.List;

/**
 * The topics of a community.
 */
public class TopicListResponse {

    @SerializedName("topics") public List<Topic> topics;
}
