/*
 * Hands LoadSir the common loading layout as the view for this page state; LoadSir inflates it
 * when the state is shown.
 */
package com.prirara.tribe.android.util.loadsir;

import com.kingja.loadsir.callback.Callback;
import com.prirara.tribe.android.R;

/**
 * The page shown while content loads.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.layout_common_loading;
    }
}
