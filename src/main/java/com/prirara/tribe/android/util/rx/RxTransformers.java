/*
 * Builds the reusable RxTransformer objects that presenters compose onto API calls, each made from
 * small private parts. The on part switches threads, progress wraps the loading dialog, showErrors
 * reports to a MagicTribeView, ignoreErrors logs and completes, and pageStates drives StatefulView
 * pages. chain applies parts in the order given, the first nearest the source, and of pairs an
 * Observable version with a Flowable version, so every result works with either type. Many public
 * methods are aliases of a few combinations; none of them changes the items, only threads, view
 * side effects and how errors end.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BackNavigable;
import com.prirara.tribe.android.module.base.view.LoadMoreView;
import com.prirara.tribe.android.module.base.view.MagicTribeView;
import com.prirara.tribe.android.module.base.view.ReloadableView;
import com.prirara.tribe.android.module.base.view.StatefulView;
import com.prirara.tribe.android.util.ErrorMessageFactory;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.rx.transformer.base.RxTransformer;
import com.trello.rxlifecycle2.LifecycleProvider;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The transformers the presenters compose onto API calls: threads, progress, error messages,
 * page states and lifecycle. The ones that show an error to the user also end the stream there
 * (it completes without the error), so a subscriber needs no error callback of its own.
 */
public final class RxTransformers {

    private RxTransformers() {
        // Throwing here stops an instance from being created even through reflection.
        throw new AssertionError("no instance.");
    }

    // ---- threads

    public static <T> RxTransformer<T> applySchedulers() {
        // Every io variant returns the same combination: the source is subscribed on io and its
        // results are observed on the main thread.
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> ioToMain() {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> ioTransformer() {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> schedulersTransformer() {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> applyCommon() {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> head() {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> ioToMain(MagicTribeView view) {
        return on(Schedulers.io());
    }

    public static <T> RxTransformer<T> computationToMain(MagicTribeView view) {
        // Uses the computation scheduler, which is sized for CPU-bound work, not for blocking I/O.
        return on(Schedulers.computation());
    }

    /**
     * io to main, and an error only logged.
     */
    public static <T> RxTransformer<T> ioToMainQuietly() {
        // ignoreErrors comes after the thread switch, so the error is logged on the main thread
        // and the subscriber sees only completion.
        return chain(RxTransformers.<T>on(Schedulers.io()), RxTransformers.<T>ignoreErrors());
    }

    public static <T> RxTransformer<T> noOpTransformer() {
        // Returns the upstream itself, so composing it changes nothing; bindToView and pageStates
        // fall back to it.
        return of(upstream -> upstream, upstream -> upstream);
    }

    public static <T> RxTransformer<T> itemsTransformer() {
        return on(Schedulers.computation());
    }

    // ---- errors

    /**
     * Logs an error and completes instead.
     */
    public static <T> RxTransformer<T> ignoreErrors() {
        // doOnError comes first so the error is logged before onErrorResumeNext swaps it for an
        // empty source, and the subscriber then gets onComplete with no item; for example, a
        // request that times out logs the exception and completes.
        return of(upstream -> upstream.doOnError(e -> Logger.error("RxTransformers", e)).onErrorResumeNext(Observable.<T>empty()),
                upstream -> upstream.doOnError(e -> Logger.error("RxTransformers", e)).onErrorResumeNext(Flowable.<T>empty()));
    }

    public static <T> RxTransformer<T> handleErrors() {
        return ignoreErrors();
    }

    public static <T> RxTransformer<T> tail() {
        return ignoreErrors();
    }

    /**
     * Returns to the main thread, shows an error on the view and completes instead.
     */
    public static <T> RxTransformer<T> handleError(MagicTribeView view) {
        // toMain moves only the emissions, not the subscription, so the upstream keeps its own
        // threads while showErrorsAndEnd runs on main, where the view can be touched.
        return chain(RxTransformers.<T>toMain(), RxTransformers.<T>showErrorsAndEnd(view));
    }

    public static <T> RxTransformer<T> errorTransformer(MagicTribeView view) {
        return handleError(view);
    }

    public static <T> RxTransformer<T> withErrorHandling(MagicTribeView view) {
        return handleError(view);
    }

    public static <T> RxTransformer<T> attachViewErrors(MagicTribeView view) {
        return handleError(view);
    }

    public static <T> RxTransformer<T> handleNetworkErrors(MagicTribeView view) {
        return handleError(view);
    }

    /**
     * main thread, then the error shown on the view, without ending it.
     */
    public static <T> RxTransformer<T> attachToView(MagicTribeView view) {
        // Errors are shown and still reach the subscriber, which must handle onError, since RxJava
        // reports an unhandled error as OnErrorNotImplementedException; without a scheduler of its
        // own, the source is subscribed on main by progress.
        return chain(RxTransformers.<T>progress(view), RxTransformers.<T>showErrors(view));
    }

    // ---- progress dialog and errors

    public static <T> RxTransformer<T> actionTransformer(MagicTribeView view) {
        // From the source outward, on subscribes on io and delivers on main, progress shows the
        // dialog, and showErrorsAndEnd reports and completes. doFinally passes a signal on before
        // it runs, so on failure the error is shown and the subscriber completes before the dialog
        // closes.
        return chain(RxTransformers.<T>on(Schedulers.io()), RxTransformers.<T>progress(view),
                RxTransformers.<T>showErrorsAndEnd(view));
    }

    public static <T> RxTransformer<T> forAction(MagicTribeView view) {
        return actionTransformer(view);
    }

    public static <T> RxTransformer<T> withProgress(MagicTribeView view) {
        return actionTransformer(view);
    }

    public static <T> RxTransformer<T> withLoading(MagicTribeView view) {
        return actionTransformer(view);
    }

    public static <T> RxTransformer<T> loadingTransformer(MagicTribeView view) {
        return actionTransformer(view);
    }

    public static <T> RxTransformer<T> handleLoading(MagicTribeView view) {
        return actionTransformer(view);
    }

    public static <T> RxTransformer<T> attachView(MagicTribeView view) {
        return actionTransformer(view);
    }

    /**
     * Like actionTransformer, without the progress dialog.
     */
    public static <T> RxTransformer<T> withoutProgress(MagicTribeView view) {
        return chain(RxTransformers.<T>on(Schedulers.io()), RxTransformers.<T>showErrorsAndEnd(view));
    }

    // ---- pages

    /**
     * A page load: content or the error page on a StatefulView, else the error message.
     */
    public static <T> RxTransformer<T> forLoad(MagicTribeView view) {
        // pageStates comes before showErrorsAndEnd, so an error first switches to the error page,
        // then shows the message, then completes. showContent runs for each item, so a load that
        // completes with no items calls neither showContent nor showErrorPage.
        return chain(RxTransformers.<T>on(Schedulers.io()), RxTransformers.<T>pageStates(view),
                RxTransformers.<T>showErrorsAndEnd(view));
    }

    public static <T> RxTransformer<T> listTransformer(MagicTribeView view) {
        return forLoad(view);
    }

    public static <T> RxTransformer<T> handleLoadError(MagicTribeView view) {
        return forLoad(view);
    }

    public static <T> RxTransformer<T> withLoadingPage(ReloadableView view) {
        // There is no showErrors here, so after the error page is shown the error still reaches
        // the subscriber; a ReloadableView that is not a StatefulView gets no page changes at all.
        return chain(RxTransformers.<T>on(Schedulers.io()), RxTransformers.<T>pageStates(view));
    }

    /**
     * Shows the view's refresh indicator while the request runs.
     */
    public static <T> RxTransformer<T> backNavigableTransformer(BackNavigable view) {
        // Built like progress: showBack runs on main at subscription and hideBack after
        // completion, error or dispose, while errors pass through unchanged.
        return chain(RxTransformers.<T>on(Schedulers.io()),
                of(upstream -> upstream.doOnSubscribe(d -> view.showBack()).subscribeOn(AndroidSchedulers.mainThread())
                                .doFinally(view::hideBack),
                        upstream -> upstream.doOnSubscribe(s -> view.showBack()).subscribeOn(AndroidSchedulers.mainThread())
                                .doFinally(view::hideBack)));
    }

    public static <T> RxTransformer<T> bindBackNavigable(BackNavigable view) {
        return backNavigableTransformer(view);
    }

    public static <T> RxTransformer<T> withBackNavigation(BackNavigable view) {
        return backNavigableTransformer(view);
    }

    public static <T> RxTransformer<T> pageTransformer(BackNavigable view) {
        return backNavigableTransformer(view);
    }

    public static <T> RxTransformer<T> bindRefresh(BackNavigable view) {
        return backNavigableTransformer(view);
    }

    public static <T> RxTransformer<T> bindLoadMore(LoadMoreView view) {
        return on(Schedulers.io());
    }

    // ---- lifecycle

    /**
     * Ends the stream with the lifecycle of a view that provides one (RxLifecycle); otherwise
     * leaves it as it is.
     */
    @SuppressWarnings("unchecked")
    public static <T> RxTransformer<T> bindToView(Object view) {
        // RxLifecycle's bindToLifecycle returns a LifecycleTransformer, which is both an
        // Observable and a Flowable transformer, so the same call fills both slots of of; the raw
        // cast is why the unchecked warning is suppressed. Any other object, null included, gets
        // the no-op.
        if (view instanceof LifecycleProvider) {
            return of(((LifecycleProvider) view).<T>bindToLifecycle(), ((LifecycleProvider) view).<T>bindToLifecycle());
        }
        return noOpTransformer();
    }

    public static <T> RxTransformer<T> bindView(Object view) {
        return bindToView(view);
    }

    public static <T> RxTransformer<T> bindFragment(Object fragment) {
        return bindToView(fragment);
    }

    // ---- parts

    private static <T> RxTransformer<T> on(Scheduler scheduler) {
        // subscribeOn picks where the source runs and observeOn where items reach downstream; with
        // io, a request runs on an io thread and its onNext arrives on main.
        return of(upstream -> upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()),
                upstream -> upstream.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()));
    }

    private static <T> RxTransformer<T> toMain() {
        return of(upstream -> upstream.observeOn(AndroidSchedulers.mainThread()),
                upstream -> upstream.observeOn(AndroidSchedulers.mainThread()));
    }

    private static <T> RxTransformer<T> progress(MagicTribeView view) {
        // The view is touched on the main thread even when a later subscribeOn moves the
        // subscription elsewhere.
        return of(upstream -> upstream.doOnSubscribe(d -> view.showLoadingDialog()).subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(view::dismissLoadingDialog),
                upstream -> upstream.doOnSubscribe(s -> view.showLoadingDialog()).subscribeOn(AndroidSchedulers.mainThread())
                        .doFinally(view::dismissLoadingDialog));
    }

    private static <T> RxTransformer<T> showErrors(MagicTribeView view) {
        // ErrorMessageFactory turns the exception into the text shown with it, and doOnError
        // leaves the error in the stream for the parts that follow.
        return of(upstream -> upstream.doOnError(e -> view.showError(e, ErrorMessageFactory.parseError(e))),
                upstream -> upstream.doOnError(e -> view.showError(e, ErrorMessageFactory.parseError(e))));
    }

    /**
     * For chains that are on the main thread already.
     */
    private static <T> RxTransformer<T> showErrorsAndEnd(MagicTribeView view) {
        // showErrors has to come before ignoreErrors; in the other order the error would be gone
        // before the view saw it.
        return chain(RxTransformers.<T>showErrors(view), RxTransformers.<T>ignoreErrors());
    }

    private static <T> RxTransformer<T> pageStates(Object view) {
        if (!(view instanceof StatefulView)) {
            return noOpTransformer();
        }
        StatefulView page = (StatefulView) view;
        return of(upstream -> upstream.doOnNext(t -> page.showContent()).doOnError(e -> page.showErrorPage()),
                upstream -> upstream.doOnNext(t -> page.showContent()).doOnError(e -> page.showErrorPage()));
    }

    @SafeVarargs
    private static <T> RxTransformer<T> chain(RxTransformer<T>... parts) {
        // compose applies the parts in array order, so chain(a, b) equals
        // upstream.compose(a).compose(b): a wraps the source and b sits nearest the subscriber. An
        // empty array returns the upstream unchanged.
        return of(upstream -> {
            Observable<T> result = upstream;
            for (RxTransformer<T> part : parts) {
                result = result.compose(part);
            }
            return result;
        }, upstream -> {
            Flowable<T> result = upstream;
            for (RxTransformer<T> part : parts) {
                result = result.compose(part);
            }
            return result;
        });
    }

    private static <T> RxTransformer<T> of(ObservableTransformer<T, T> observable, FlowableTransformer<T, T> flowable) {
        // The Flowable overload uses the flowable transformer and the Observable overload uses the
        // observable one; Java chooses between them by the static type passed to compose.
        return new RxTransformer<T>() {
            @Override
            public Publisher<T> transform(Flowable<T> upstream) {
                return flowable.apply(upstream);
            }

            @Override
            public ObservableSource<T> transform(Observable<T> upstream) {
                return observable.apply(upstream);
            }
        };
    }
}
