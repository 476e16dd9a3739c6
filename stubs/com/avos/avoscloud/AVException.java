/*
 * Stand-in for LeanCloud's AVException, which no registry serves: an error with a code.
 */
package com.avos.avoscloud;

public class AVException extends Exception {

    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
