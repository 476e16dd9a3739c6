/*
 * Stand-in for LeanCloud's AVIMClientOpenOption.
 */
package com.avos.avoscloud.im.v2;

public class AVIMClientOpenOption {

    private boolean forceSingleLogin;

    public void setForceSingleLogin(boolean forceSingleLogin) {
        this.forceSingleLogin = forceSingleLogin;
    }

    boolean isForceSingleLogin() {
        return forceSingleLogin;
    }
}
