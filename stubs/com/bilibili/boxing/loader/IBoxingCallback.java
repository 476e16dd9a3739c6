// Stand-in for Boxing's IBoxingCallback (com.bilibili.boxing.loader): the outcome of displayRaw.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {

    void onSuccess();

    void onFail(Throwable t);
}
