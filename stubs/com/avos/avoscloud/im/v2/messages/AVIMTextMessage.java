/*
 * Stand-in for LeanCloud's AVIMTextMessage: a message that carries text.
 */
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMMessage;

public class AVIMTextMessage extends AVIMMessage {

    public String getText() {
        // Text is kept as the raw content in this stub, whereas LeanCloud's typed messages write
        // their fields into JSON content.
        return getContent();
    }

    public void setText(String text) {
        setContent(text);
    }
}
