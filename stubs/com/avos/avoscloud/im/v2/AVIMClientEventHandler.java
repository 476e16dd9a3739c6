/*
 * Stand-in for LeanCloud's AVIMClientEventHandler: told about a client's connection.
 */
package com.avos.avoscloud.im.v2;

public abstract class AVIMClientEventHandler {

    public abstract void onConnectionPaused(AVIMClient client);

    public abstract void onConnectionResume(AVIMClient client);

    public abstract void onClientOffline(AVIMClient client, int code);
}
