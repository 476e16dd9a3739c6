/*
 * Hands LoadSir the same common error layout that ErrorCallback uses, but as a separate state
 * class, so the two states can be shown and told apart on their own.
 */
package com.prirara.tribe.android.util.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.prirara.tribe.android.R;

/**
 * The page that offers to load again; a tap on it reloads.
 */
public class RetryCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_common_error;
    }
}
