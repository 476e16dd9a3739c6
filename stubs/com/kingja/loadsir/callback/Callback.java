// Stand-in for LoadSir's Callback (com.kingja.loadsir.callback): a state page (loading, error...) built from a layout;
// a tap on it asks the OnReloadListener to load again.
package com.kingja.loadsir.callback;

import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** The layout of this state page. */
    public int getLayoutId() {
        return onCreateView();
    }
}
