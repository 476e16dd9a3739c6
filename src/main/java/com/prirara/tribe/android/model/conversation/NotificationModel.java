/*
 * Maps a notification from the API and picks the drawable for its type; content is read only
 * through getContent.
 */
package com.prirara.tribe.android.model.conversation;

import com.google.gson.annotations.SerializedName;
import com.prirara.tribe.android.R;

import java.util.Date;

/**
 * A notification for the current member: who caused it (sender), its type (Like, Comment,
 * Follow...), its text and whether it was read.
 */
public class NotificationModel {

    @SerializedName("id") public String id;
    @SerializedName("type") public String type;
    @SerializedName("sender") public Member sender;
    @SerializedName("content") private String content;
    @SerializedName("read") public boolean read;
    @SerializedName("createdAt") public Date createdAt;

    public String getContent() {
        return content;
    }

    /**
     * 0 when the type has no icon.
     */
    public int getTypeIconRes() {
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (type == null) {
            return 0;
        }
        // Matching is exact and case-sensitive: "like" falls to the default and gets 0.
        switch (type) {
            case "Like":
                return R.drawable.sel_ic_main_like;
            case "Comment":
                return R.drawable.ic_comments;
            case "Follow":
                return R.drawable.ic_home_tab_follow;
            default:
                return 0;
        }
    }
}
