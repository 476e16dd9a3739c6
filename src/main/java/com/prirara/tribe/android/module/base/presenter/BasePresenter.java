/*
 * One no-argument method per page lifecycle step, which the page calls as it reaches that step.
 */
package com.prirara.tribe.android.module.base.presenter;

/**
 * Page lifecycle calls that MagicTribeActivity, MagicTribeFragment and MagicTribeDialogFragment
 * forward to their presenter.
 */
public interface BasePresenter {

    void create();

    void start();

    void resume();

    void pause();

    void stop();

    void destroy();
}
