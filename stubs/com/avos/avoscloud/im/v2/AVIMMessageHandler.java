/*
 * Stand-in for LeanCloud's AVIMMessageHandler: receives the messages that arrive for an open
 * client.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {

    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
