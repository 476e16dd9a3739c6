/*
 * Stand-in for LeanCloud's AVIMMessageManager: holds the handler that incoming messages go to.
 */
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {

    private static volatile AVIMMessageHandler defaultHandler;

    public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        defaultHandler = handler;
    }

    static AVIMMessageHandler getDefaultHandler() {
        return defaultHandler;
    }
}
