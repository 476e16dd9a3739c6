/*
 * Connects the web page screen's views and one bindable value, the title string, to the layout.
 * setTitle() stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll()
 * sets bit 0x2 instead. executeBindings() copies and clears the flags under the lock, then writes
 * mTitle into tvTitle when either bit is set. A full invalidation therefore also reapplies the
 * current title. bind() checks the root's layout tag before construction.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import im.delight.android.webview.AdvancedWebView;

/**
 * Binding for activity_webview: a title bar with the page title and a refresh button over the
 * web view. The variable title fills the title text.
 */
public class ActivityWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.refresh_button, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    // views
    @NonNull
    public final TextView refreshButton;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final AdvancedWebView webView;
    // variables
    @Nullable
    private String mTitle;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivityWebviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root is at 0, and the title, refresh button and web view are at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.refreshButton = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.webView = (AdvancedWebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is title, 0x2 the rest.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setTitle(@Nullable String title) {
        // The value is stored before the flag is set, so the pass started by requestRebind() reads
        // the new title.
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a setTitle() call that arrives
            // mid-pass sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers both bits. After setTitle() the flags are 0x1 and after
        // invalidateAll() they are 0x2; either way, flags & 0x3 is nonzero, so the text is
        // refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tvTitle.setText(mTitle);
        }
    }

    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
