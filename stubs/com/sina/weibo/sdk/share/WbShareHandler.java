// Stand-in for the Weibo SDK's WbShareHandler (com.sina.weibo.sdk.share): a plain stand-in; there is no Weibo app here,
// so it keeps the messages it is given.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.List;

public class WbShareHandler {

    private final Activity activity;
    private boolean registered;
    public final List<WeiboMultiMessage> sharedMessages = new ArrayList<>();

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        sharedMessages.add(message);
    }
}
