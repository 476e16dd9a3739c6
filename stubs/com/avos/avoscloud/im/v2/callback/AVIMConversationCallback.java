/*
 * Stand-in for LeanCloud's AVIMConversationCallback: told when a conversation call has finished.
 */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {

    public abstract void done(AVIMException e);
}
