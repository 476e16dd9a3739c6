/*
 * Base presenter that ties a page view to a lifecycle stream. Callers drive create() through
 * destroy(), and each pushes the matching LifecycleEvent into a BehaviorSubject. Subclasses wrap
 * their Rx calls with bindUntilEvent or bindUntilDestroy, so those streams end when that event
 * arrives. attachView must run before getPageContext, which reads the view. destroy also removes
 * the presenter from the RxBus.
 */
package com.prirara.tribe.android.module.base.presenter.impl;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.client.MagicTribeApi;
import com.prirara.tribe.android.module.base.MagicTribeActivity;
import com.prirara.tribe.android.module.base.MagicTribeDialogFragment;
import com.prirara.tribe.android.module.base.MagicTribeFragment;
import com.prirara.tribe.android.module.base.lifecycle.LifecycleEvent;
import com.prirara.tribe.android.module.base.presenter.core.AttachablePresenter;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.manager.Community;

public abstract class BasePresenter<V extends MagicTribeView> implements com.prirara.tribe.android.module.base.presenter.BasePresenter, AttachablePresenter<V> {

    /**
     * Holds the latest lifecycle event and replays it to new subscribers, so a stream bound after
     * destroy() ends straight away.
     */
    private final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * The API client is fetched once, when the presenter is constructed.
     */
    protected final MagicTribeApi api = ApiProvider.getApi();
    /**
     * 其传入必须对应具体的page类型
     */
    protected V view;

    @Override
    public final void attachView(V view) {
        this.view = view;
        // A null view, or one that is not a MagicTribeActivity, MagicTribeFragment or
        // MagicTribeDialogFragment, fails with a RuntimeException.
        if (null == this.view) {
            throw new RuntimeException("mView cant be null");
        } else if (!(this.view instanceof MagicTribeActivity) && !(this.view instanceof MagicTribeFragment) &&
                !(this.view instanceof MagicTribeDialogFragment)) {
            throw new RuntimeException("mView must be extends MagicTribeActivity or MagicTribeFragment or " +
                    "MagicTribeDialogFragment");
        }
    }

    public Community getPageContext() {
        // Throws NullPointerException if attachView has not run yet.
        return view.getPageContext();
    }

    @Override
    public void create() {
        lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    @Override
    public void start() {
        lifecycleSubject.onNext(LifecycleEvent.START);
    }

    @Override
    public void resume() {
        lifecycleSubject.onNext(LifecycleEvent.RESUME);
    }

    @Override
    public void pause() {
        lifecycleSubject.onNext(LifecycleEvent.PAUSE);
    }

    @Override
    public void stop() {
        lifecycleSubject.onNext(LifecycleEvent.STOP);
    }

    @Override
    public void destroy() {
        // DESTROY is emitted before the bus unregistration, so bound streams end first.
        lifecycleSubject.onNext(LifecycleEvent.DESTROY);
        // The IllegalArgumentException, which the catch treats as not-registered, is ignored, so
        // destroy can run for presenters that never registered with the bus.
        try {
            RxBusProvider.getBus().unregister(this);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(LifecycleEvent event) {
        // The returned transformer cuts off the upstream as soon as lifecycleSubject emits the
        // given event; for example, bindUntilEvent(PAUSE) stops a stream at pause().
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(LifecycleEvent.DESTROY);
    }

}
