/*
 * Receives connection events from the AVIM chat client and writes each one to the debug log under
 * ChatManager's tag. It takes no other action, and the int passed to onClientOffline is not
 * logged.
 */
package com.prirara.tribe.android.util.im;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMClientEventHandler;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.chat.ChatManager;

public class ConnectionListener extends AVIMClientEventHandler {

    @Override
    public void onConnectionPaused(AVIMClient client) {
        Logger.debug(ChatManager.TAG, "onConnectionPaused");
    }

    @Override
    public void onConnectionResume(AVIMClient client) {
        Logger.debug(ChatManager.TAG, "onConnectionResume");
    }

    @Override
    public void onClientOffline(AVIMClient client, int i) {
        Logger.debug(ChatManager.TAG, "onClientOffline");
    }

}
