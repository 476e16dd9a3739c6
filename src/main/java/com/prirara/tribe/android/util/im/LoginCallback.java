/*
 * Completion callback for an AVIM client login that only logs the outcome under ChatManager's tag.
 * A null exception means success and is logged at debug level; otherwise the exception is logged
 * as an error.
 */
package com.prirara.tribe.android.util.im;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.chat.ChatManager;

/**
 * 登录回调
 */
public class LoginCallback extends AVIMClientCallback {

    @Override
    public void done(AVIMClient client, AVIMException e) {
        if (e == null) {
            Logger.debug(ChatManager.TAG, "login success");
        } else {
            Logger.error(ChatManager.TAG, "login failed.", e);
        }
    }
}
