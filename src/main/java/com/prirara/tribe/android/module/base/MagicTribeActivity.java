/*
 * Gives every screen a fixed onCreate sequence and the shared view services its presenters call.
 * onCreate reads extras, inflates the layout into the optional title bar wrapper, builds the
 * status bar, attaches the presenter, prepares views, starts the presenter and then, per load
 * mode, runs bindEvents and initData either directly or after a member fetch. Each lifecycle
 * callback is pushed into a BehaviorSubject and forwarded to the presenter, so Rx streams composed
 * with bindUntilDestroy or bindToLifecycle end with the page. It also supplies the loading dialog,
 * toasts, permission requests, the page's Community and downloads.
 */
package com.prirara.tribe.android.module.base;

import android.app.DownloadManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityBaseBinding;
import com.prirara.tribe.android.databinding.ItemTitleNewBinding;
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
import com.prirara.tribe.android.util.ToastUtil;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base Activity
 *
 * @param <Binding> View binding
 * @param <P>   Presenter
 */
public abstract class MagicTribeActivity<Binding extends ViewDataBinding, P extends BasePresenter> extends AppCompatActivity implements MagicTribeView {

    /**
     * Replays the latest lifecycle event to new subscribers, which RxLifecycle needs to pick the
     * end event; every callback below pushes into it.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * The community this page belongs to; the screen's bundler fills it.
     */
    public String communityId;

    /**
     * Created on first use by getRxPermissions.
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
     * Null unless hasToolbar is true and the layout id is non-zero.
     */
    private ItemTitleNewBinding toolbar;
    private ImmersionBar immersionBar;
    /**
     * Dismissed in onDestroy if it is still showing.
     */
    private LoadingDialog loadingDialog;
    /**
     * Only stored here; pages set and read it through the accessors.
     */
    private WbShareHandler shareHandler;

    //region LifeCycle methods.

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The simple class name tags both the debug log and the crash log entry, matched by the
        // destroy entry in onDestroy.
        String simpleName = this.getClass()
                .getSimpleName();
        Logger.debug("current_activity:" + simpleName);
        CrashLogger.log("activity_" + simpleName + " create");
        // CREATE is pushed before any stream is bound, so streams subscribed later in onCreate see
        // it as the latest event.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        // Extras are read first; saved state overrides them in onRestoreInstanceState.
        injectDependencies();

        // A layout id of 0 means the page shows no layout of its own.
        if (getLayoutId() != 0) {
            if (hasToolbar()) {
                // The wrapper layout holds the title bar and a container; the page layout is
                // inflated straight into flContentContainer, so binding points at the page while
                // the wrapper becomes the content view.
                ActivityBaseBinding baseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
                binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), baseBinding.flContentContainer, true);
                setContentView(baseBinding.getRoot());
                toolbar = baseBinding.includeTitle;
                if (getTitleResId() != 0) {
                    // A title id of 0 leaves the wrapper's own title untouched.
                    toolbar.setTitle(getString(getTitleResId()));
                }
                toolbar.backButton.setVisibility(hasBackButton() ? View.VISIBLE : View.GONE);
                // Back goes through onBackPressed, so overrides of it also handle the button.
                toolbar.backButton.setOnClickListener(v -> onBackPressed());
            } else {
                // Without a title bar the page layout is the whole content view.
                binding = DataBindingUtil.inflate(getLayoutInflater(), getLayoutId(), null, false);
                setContentView(binding.getRoot());
            }
        }
        // Runs whatever the layout id, so every page gets its status bar settings.
        immersionBar = createImmersionBar();
        immersionBar.init();

        // The presenter is set before initViews, which reads its lists; the views still exist
        // before presenter.create() runs. initToolbar comes after both, since it may use them.
        setPresenter(createPresenter());
        initViews();
        if (toolbar != null) {
            initToolbar();
        }
        if (presenter != null) {
            presenter.create();
        }

        // Modes 1 and 2 defer bindEvents and initData until the fetch emits.
        switch (getLoadMode()) {
            case 1:
                // A failed fetch goes to handleError and setup never runs, so bindEvents and
                // initData are skipped for that page.
                getPageContext().fetchMember()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilDestroy())
                        .subscribe(ignored -> setup(), this::handleError);
                break;
            case 2:
                getPageContext().fetchMemberAndCommunity()
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilDestroy())
                        .subscribe(ignored -> setup(), this::handleError);
                break;
            default:
                // Runs synchronously, before onStart.
                setup();
        }
    }

    private void setup() {
        // bindEvents always precedes initData.
        bindEvents();
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveState runs after the framework has written its own state into the same bundle.
        saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // As in the fragments, this runs once the page is set up, and only with saved state.
        restoreState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // START is pushed after super.onStart and before the presenter hears of it; the later
        // callbacks keep the same order.
        lifecycleSubject.onNext(ActivityEvent.START);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // DESTROY is pushed after super.onDestroy, ending every stream bound with bindUntilDestroy
        // before the presenter is destroyed.
        super.onDestroy();
        CrashLogger.log("activity_" + getClass()
                .getSimpleName() + " destroy");
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        try {
            // Unregisters the page from the Rx bus; a page that never registered makes this throw
            // IllegalArgumentException, which is swallowed so teardown carries on.
            RxBusProvider.getBus()
                    .unregister(this);
        } catch (IllegalArgumentException notRegistered) {
        }
        if (presenter != null) {
            presenter.destroy();
            // Clearing the field makes any later call on the page skip the presenter.
            this.presenter = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // A dialog still showing is dismissed so its window does not outlive the activity.
            loadingDialog.dismiss();
        }
        if (immersionBar != null) {
            // Releases the status bar settings built in onCreate.
            immersionBar.destroy();
        }
    }

    //endregion

    /**
     * Set presenter
     */
    public final void setPresenter(P presenter) {
        // A null argument is ignored and leaves the current presenter in place.
        if (presenter != null) {
            this.presenter = presenter;
            // attach this view to presenters that accept one
            if (this.presenter instanceof AttachablePresenter) {
                ((AttachablePresenter) this.presenter).attachView(this);
            }
        }
    }

    @Nullable
    protected P createPresenter() {
        // No presenter by default; override to supply one.
        return null;
    }

    @Override
    public Community getPageContext() {
        // A null or blank community id falls back to the "master" community.
        return CommunityRegistry.getCommunity(StringUtils2.isBlank(communityId) ? "master" : communityId);
    }

    @NonNull
    public final MagicTribeActivity getBaseActivity() {
        return this;
    }

    /**
     * The title bar of pages whose {@link #hasToolbar()} is true; null otherwise.
     */
    public ItemTitleNewBinding getToolbar() {
        return toolbar;
    }

    public WbShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    public void handleError(Throwable throwable) {
        // Passes no default text, so the toast shows the throwable's own message, or nothing when
        // that is empty.
        showError(throwable, null);
    }

    @Override
    public void showError(Throwable throwable, String defaultMsg) {
        Logger.error(getClass().getSimpleName(), throwable);
        // Example: defaultMsg "Failed" shows Failed whatever the throwable says; a null defaultMsg
        // with an exception whose message is "timeout" shows timeout.
        showMsg(TextUtils.isEmpty(defaultMsg) && throwable != null ? throwable.getMessage() : defaultMsg);
    }

    @Override
    public void showMsgRes(@StringRes int msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void showMsg(String message) {
        // Null or empty text shows no toast, which keeps errors without a message silent.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.show(message);
        }
    }

    /**
     * Closes the page: the views and presenters call this when their work on the page is done, as
     * MagicTribeFragment hands it to its activity.
     */
    @Override
    public void closePage() {
        // Only finishes; the presenter is torn down later in onDestroy.
        finish();
    }

    /**
     * Shows the loading dialog, as MagicTribeFragment does; {@link #dismissLoadingDialog()}
     * dismisses it.
     */
    @Override
    public void showLoadingDialog() {
        // The loading dialog is built once, cannot be cancelled by back or an outside touch, and
        // is reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Calls are not counted: two shows and one dismiss still close the dialog.
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies the reputation a check-in or an action gained to the page's community member.
     */
    @Override
    public void handleMessage(CheckInResult result) {
        // Both the community and the id passed come from getPageContext, so the update targets
        // this page's community.
        getPageContext().updateReputation(getPageContext().getId(), result, true);
    }

    @NonNull
    @Override
    public final Observable<Boolean> requestPermissions(String... permissions) {
        // The permission result stream is ended at DESTROY.
        return getRxPermissions().request(permissions).compose(bindUntilDestroy());
    }

    @NonNull
    public final RxPermissions getRxPermissions() {
        // One RxPermissions per activity, created lazily on the first request.
        if (rxPermissions == null) {
            this.rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        // The stream terminates when lifecycleSubject emits the given event; other events pass
        // through unnoticed.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        // Ends the stream at DESTROY whichever callback subscribed it.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends at the event paired with the latest one: subscribed in onCreate it ends at DESTROY,
        // in onStart at STOP, in onResume at PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    /**
     * Hands the file at url to the system download manager, which shows its progress in a
     * notification; visibleInDownloadsUi also lists it in the Downloads app.
     */
    public void downloadFile(String url, boolean visibleInDownloadsUi) {
        // The notification shows while downloading and stays after completion;
        // DownloadManager.Request accepts only http and https urls and throws
        // IllegalArgumentException for others.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setVisibleInDownloadsUi(visibleInDownloadsUi);
        ((DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
    }

    //region Hooks

    /**
     * Read the screen's extras into its fields. Called first in onCreate.
     */
    protected void injectDependencies() {
    }

    /**
     * <p>Save instance member variables</p>
     */
    protected void saveState(Bundle bundle) {
    }

    /**
     * Restore member variables; the bundle is null on a fresh start.
     */
    protected void restoreState(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Get layout Id; 0 for none.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Whether the layout is shown under the title bar ({@link #getToolbar()}).
     */
    protected boolean hasToolbar() {
        // false by default: the layout becomes the content view and getToolbar returns null.
        return false;
    }

    /**
     * Whether the title bar shows its back button.
     */
    protected boolean hasBackButton() {
        // Read once in onCreate; changing it later does not change the shown button.
        return true;
    }

    /**
     * The title bar's title, 0 for none.
     */
    @StringRes
    public int getTitleResId() {
        return 0;
    }

    /**
     * The title bar's menu, 0 for none.
     */
    public int getToolbarMenuId() {
        return 0;
    }

    /**
     * Set up the title bar. Called after it is inflated, before {@link #initViews()}.
     */
    protected void initToolbar() {
    }

    /**
     * The status bar settings of the page; subclasses add to super's.
     */
    @NonNull
    protected ImmersionBar createImmersionBar() {
        ImmersionBar bar = ImmersionBar.with(this);
        // A translucent page gets a transparent status bar; otherwise the ImmersionBar defaults
        // apply.
        return isStatusBarTranslucent() ? bar.transparentStatusBar() : bar;
    }

    /**
     * Whether the page can be closed by swiping from the edge.
     */
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Whether the status bar is drawn over the page.
     */
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Prepare the views once the layout has been inflated.
     */
    protected void initViews() {
    }

    /**
     * Load mode: 1 fetches the member, 2 the community before {@link #bindEvents()} and
     * {@link #initData()} run; any other value runs them directly.
     */
    public int getLoadMode() {
        // The value comes from ViewDefaults; overriding it chooses whether onCreate waits for a
        // fetch.
        return ViewDefaults.getLoadMode(this);
    }

    /**
     * Bind events. Called once the data required by the load mode is ready.
     */
    protected void bindEvents() {
    }

    /**
     * init data
     */
    protected void initData() {
    }

    //endregion
}
