package com.prirara.tribe.android.event;

/**
 * Posted once sign-up succeeds. Carries no data; the sign-up screens close on it.
 */
public class RegisterEvent {
}
