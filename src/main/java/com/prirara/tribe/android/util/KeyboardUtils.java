/*
 * Opens and closes the soft keyboard through the view's InputMethodManager, and can tie closing to
 * the start of a list drag.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Focuses the view and opens the keyboard on it.
     */
    public static void showKeyboard(View view) {
        // Focus comes first because the input method shows only for the view that has focus.
        view.requestFocus();
        // SHOW_IMPLICIT is a request that the system may decline, unlike SHOW_FORCED.
        getInputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        // The window token is enough here, so the view need not have focus.
        getInputMethodManager(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Closes the keyboard as soon as the user drags the list.
     */
    public static void hideKeyboardOnScroll(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // Only a drag by the user closes it; a scroll started by code, or a fling that is
                // settling, does not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(view);
                }
            }
        });
    }

    private static InputMethodManager getInputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
