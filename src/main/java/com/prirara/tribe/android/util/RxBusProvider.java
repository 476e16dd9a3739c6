/*
 * Both getters return the bus from RxBus.get(), so events posted through one reach subscribers
 * registered through the other.
 */
package com.prirara.tribe.android.util;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;

/**
 * The one event bus of the app.
 */
public class RxBusProvider {

    public static Bus getBus() {
        return RxBus.get();
    }

    public static Bus get() {
        return RxBus.get();
    }
}
