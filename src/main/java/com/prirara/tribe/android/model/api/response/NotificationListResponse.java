/*
 * Gson fills the list with NotificationModel objects from notifications; it stays null if the key
 * is missing.
 */
package com.prirara.tribe.android.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.model.conversation.NotificationModel;

import java.util.List;

/**
 * A page of notifications.
 */
public class NotificationListResponse {

    @SerializedName("notifications") public List<NotificationModel> notifications;
}
