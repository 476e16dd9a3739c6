// Stand-in for LoadSir's LoadService (com.kingja.loadsir.core): puts the target view in a FrameLayout in its parent and
// swaps between the content and the page of a Callback class.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService {

    private final View target;
    private final FrameLayout container;
    private final Callback.OnReloadListener onReloadListener;
    private View callbackView;

    LoadService(View target, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.onReloadListener = onReloadListener;
        this.container = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeView(target);
            parent.addView(container, index, params);
        }
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback;
        try {
            // Any Callback with a no-argument constructor is built anew on each call here; LoadSir
            // only shows callbacks added to its builder and throws for any other.
            callback = callbackClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + callbackClass, e);
        }
        removeCallbackView();
        callbackView = LayoutInflater.from(target.getContext()).inflate(callback.getLayoutId(), container, false);
        callbackView.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onReload(v);
            }
        });
        container.addView(callbackView);
        target.setVisibility(View.INVISIBLE);
    }

    public void showSuccess() {
        removeCallbackView();
        target.setVisibility(View.VISIBLE);
    }

    private void removeCallbackView() {
        if (callbackView != null) {
            container.removeView(callbackView);
            callbackView = null;
        }
    }
}
