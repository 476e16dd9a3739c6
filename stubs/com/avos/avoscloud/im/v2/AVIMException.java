/*
 * Stand-in for LeanCloud's AVIMException: an instant-messaging error with the app's own code.
 */
package com.avos.avoscloud.im.v2;

import com.avos.avoscloud.AVException;

public class AVIMException extends AVException {

    private final int appCode;

    public AVIMException(int code, int appCode, String message) {
        super(code, message);
        this.appCode = appCode;
    }

    public int getAppCode() {
        return appCode;
    }
}
