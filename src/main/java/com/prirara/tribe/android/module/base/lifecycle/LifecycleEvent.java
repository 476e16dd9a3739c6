/*
 * Six constants whose declaration order follows the page lifecycle, from CREATE to DESTROY.
 */
package com.prirara.tribe.android.module.base.lifecycle;

/**
 * Presenter lifecycle events, in the order a page emits them.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
