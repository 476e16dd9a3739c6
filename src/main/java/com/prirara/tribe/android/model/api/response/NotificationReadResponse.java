package com.prirara.tribe.android.model.api.response;

/**
 * Answer of marking notifications as read.
 */
public class NotificationReadResponse {
}
