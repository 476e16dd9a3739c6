/*
 * Base class for ordinary fragments that inflate a data-binding layout, may own a presenter, and
 * run the setup steps a subclass supplies. Lifecycle callbacks push FragmentEvent values into a
 * BehaviorSubject that backs bindUntilEvent and bindUntilDestroy. They also relay start, resume,
 * pause and stop to the presenter while one exists. onViewCreated reads arguments, sets the
 * presenter, then calls initViews and presenter.create. It then runs bindEvents and initData
 * either at once or after the getLoadMode fetch emits, and sends fetch errors to handleError. User
 * messages, errors and page closing are delegated to the host MagicTribeActivity.
 */
package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.model.api.response.CheckInResult;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.presenter.core.AttachablePresenter;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.base.view.ViewDefaults;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.CrashLogger;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.RxBusProvider;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * Base Fragment
 *
 * @param <Binding> View binding
 * @param <P>   Presenter
 */
public abstract class MagicTribeFragment<Binding extends ViewDataBinding, P extends BasePresenter> extends Fragment implements MagicTribeView {

    /**
     * Keeps the most recent lifecycle event and replays it to each new subscriber. bindUntilEvent
     * watches it to decide when bound streams end.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * getPageContext reads this on each call, so it has to be set before onViewCreated to steer
     * the load-mode fetch.
     */
    public String communityId;

    /**
     * Built by the first getRxPermissions call and reused afterwards.
     */
    private RxPermissions rxPermissions;

    /**
     * View binding
     */
    protected Binding binding;

    /**
     * Presenter
     */
    protected P presenter;

    /**
     * Set in onAttach(Activity) and read by every delegate method through getBaseActivity.
     */
    private MagicTribeActivity activity;
    /**
     * Null until showLoadingDialog first runs; one dialog is reused after that.
     */
    private LoadingDialog loadingDialog;


    //region LifeCycle methods.

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        // Declared final, so subclasses cannot hook creation. Per-instance setup belongs in
        // injectDependencies or initViews.
        super.onCreate(savedInstanceState);
        String simpleName = this.getClass()
                .getSimpleName();
        Logger.debug("current_fragment:" + simpleName);
        CrashLogger.log("fragment_" + simpleName + " create");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CREATE_VIEW is pushed before inflation, so streams bound until this event end before the
        // new binding exists.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // invoke getLayoutId to get the layout id
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        // Inflated without attaching to container because the framework inserts the returned root.
        // binding is usable from initViews on.
        return binding.getRoot();
    }

    @Override
    public final void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // restoreState gets null when nothing was saved, as on first creation.
        restoreState(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState adds its entries after the superclass has written its own state, into the
        // Bundle that later comes back on recreation.
        saveState(outState);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before the presenter exists, so createPresenter can depend on them.
        injectDependencies();
        // The presenter is set before initViews, which reads its lists; the views still exist
        // before presenter.create() runs.
        P presenterTmp = createPresenter();
        // If createPresenter returns null, setPresenter ignores it and presenter keeps its current
        // value.
        setPresenter(presenterTmp);
        initViews();
        if (presenter != null) {
            presenter.create();
        }

        // Example: with mode 1, setup waits for fetchMember to emit. On failure, bindEvents and
        // initData are skipped, and handleError runs on the UI thread to pass the error to the
        // activity.
        switch (getLoadMode()) {
            case 1:
                getPageContext().fetchMember()
                        .compose(RxTransformers.bindFragment(this))
                        .compose(bindUntilDestroy())
                        .subscribe(ignored -> setup(), error -> getBaseActivity().runOnUiThread(() -> handleError(error)));
                break;
            case 2:
                getPageContext().fetchMemberAndCommunity()
                        .compose(RxTransformers.bindFragment(this))
                        .compose(bindUntilDestroy())
                        .subscribe(ignored -> setup(), error -> getBaseActivity().runOnUiThread(() -> handleError(error)));
                break;
            default:
                // Any other mode, 0 included, runs setup synchronously within onViewCreated.
                setup();

        }
    }

    @Nullable
    protected P createPresenter() {
        // No presenter by default. An override is invoked on every view creation.
        return null;
    }

    private void setup() {
        // bindEvents always precedes initData. Neither runs when the load-mode fetch fails.
        bindEvents();
        initData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host is a MagicTribeActivity. This
        // overload is the only place the activity is stored.
        this.activity = (MagicTribeActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
        // Skipped when no presenter was supplied, or after onDestroyView has dropped it.
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CrashLogger.log("fragment_" + getClass()
                .getSimpleName() + " destroyView");
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Fragments that never registered on the bus are skipped: the bus refuses to unregister them.
        try {
            RxBusProvider.getBus()
                    .unregister(this);
        } catch (IllegalArgumentException notRegistered) {
        }
        // The presenter is destroyed with the view and cleared. A later view gets a new one from
        // createPresenter, and onDestroy no longer reaches the old one.
        if (presenter != null) {
            presenter.destroy();
            this.presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any stream composed with bindUntilDestroy ends at this point.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    //endregion

    /**
     * Set presenter
     */
    public final void setPresenter(P presenter) {
        if (presenter != null) {
            // Null is ignored, so this method cannot remove an existing presenter.
            this.presenter = presenter;
            // attach this view to presenters that accept one
            if (this.presenter instanceof AttachablePresenter) {
                ((AttachablePresenter) this.presenter).attachView(this);
            }
        }
    }

    @Override
    public Community getPageContext() {
        // A null or blank community id falls back to the "master" community.
        return CommunityRegistry.getCommunity(StringUtils2.isBlank(communityId) ? "master" : communityId);
    }

    //region Delegate methods
    @NonNull
    public final MagicTribeActivity getBaseActivity() {
        // Returns null before onAttach(Activity) has stored the host.
        return this.activity;
    }

    public void handleError(Throwable throwable) {
        // Takes no default message, unlike showError; the activity alone decides how the throwable
        // is shown.
        getBaseActivity().handleError(throwable);
    }

    @Override
    public void showError(Throwable throwable, String defaultMsg) {
        getBaseActivity().showError(throwable, defaultMsg);
    }

    @Override
    public void showMsgRes(@StringRes int msg) {
        getBaseActivity().showMsgRes(msg);
    }

    @Override
    public void showMsg(String message) {
        getBaseActivity().showMsg(message);
    }

    @Override
    public void closePage() {
        getBaseActivity().closePage();
    }

    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built lazily from the host activity and made non-cancelable, so only
            // dismissLoadingDialog can close it.
            loadingDialog = new LoadingDialog(getBaseActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Returns quietly when no dialog was ever made or it is already hidden.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            return;
        }
        loadingDialog.dismiss();
    }

    @Override
    public void handleMessage(CheckInResult soundPlayInfo) {
        getBaseActivity().handleMessage(soundPlayInfo);
    }

    @NonNull
    @Override
    public final Observable<Boolean> requestPermissions(String... permissions) {
        // Requests through the shared RxPermissions, and the result stream ends when the fragment
        // reaches DESTROY.
        return getRxPermissions().request(permissions).compose(bindUntilDestroy());
    }

    @NonNull
    public final RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // Needs an attached fragment on the first call because it is built from the host
            // activity.
            this.rxPermissions = new RxPermissions(getBaseActivity());
        }
        return rxPermissions;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        // Example: passing PAUSE makes a composed stream end when onPause pushes PAUSE into
        // lifecycleSubject.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    //endregion

    /**
     * Reads the arguments into fields before the views and the presenter are made.
     */
    protected void injectDependencies() {
    }

    /**
     * <p>
     * Prepare the views once the layout has been inflated
     * <p>
     * This method automatically is called by the framework.
     */
    protected abstract void initViews();

    /**
     * Load mode: 1 fetches the member, 2 the member and community before
     * {@link #bindEvents()} and {@link #initData()} run; any other value runs them directly.
     */
    public int getLoadMode() {
        // Overridden by subclasses to choose a mode; the default is looked up through ViewDefaults
        // for this instance.
        return ViewDefaults.getLoadMode(this);
    }

    /**
     * <p>
     * Bind events. Called once the data required by the load mode is ready.
     * <p>
     * This method automatically is called by the framework.
     */
    protected abstract void bindEvents();

    /**
     * <p>Save instance member variables</p>
     * <p>
     * This method automatically is called by the framework.
     */
    protected abstract void saveState(Bundle bundle);

    /**
     * Restore member variables
     * <p>
     * This method automatically is called by the framework.
     */
    protected abstract void restoreState(@Nullable Bundle savedInstanceState);

    /**
     * Get layout Id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /***
     * init data
     */
    protected abstract void initData();
}
