/*
 * Generic over the view type, so attachView receives the page as its own typed contract.
 */
package com.prirara.tribe.android.module.base.presenter.core;

/**
 * A presenter that takes the page it serves.
 */
public interface AttachablePresenter<V> {

    void attachView(V view);
}
