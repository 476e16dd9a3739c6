package com.prirara.tribe.android.model.api.request;

/**
 * Body of a feedback message.
 */
public class FeedbackRequest {
}
