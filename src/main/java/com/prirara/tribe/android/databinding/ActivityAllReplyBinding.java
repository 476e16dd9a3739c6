/*
 * Holds typed references to the views of the activity_all_reply layout, so callers can reach them
 * without findViewById. bind() checks the layout tag, the constructor maps the views into a slot
 * array and picks each one out by index, and invalidateAll() then queues a rebind. No variables
 * are bound, so the dirty-flag bookkeeping only records whether a rebind is pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityAllReplyBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_comment, 1);
        sViewsWithIds.put(R.id.iv_pic, 2);
        sViewsWithIds.put(R.id.tv_comment, 3);
        sViewsWithIds.put(R.id.tv_publish, 4);
    }
    // views
    @NonNull
    public final TextView ivPic;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TintTextView tvComment;
    @NonNull
    public final TintTextView tvPublish;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work before its first
     * executeBindings().
     */
    private long mDirtyFlags = -1;

    public ActivityAllReplyBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivPic = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvComment = (RecyclerView) bindings[1];
        this.tvComment = (TintTextView) bindings[3];
        this.tvPublish = (TintTextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no bound variables, a single bit is enough to mark everything dirty.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and reset under the lock so that a concurrent invalidateAll() is not lost. The
            // copy goes unused because nothing is bound.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityAllReplyBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check stops a view inflated from a different layout from being bound; a mismatch
        // throws instead of casting the wrong views.
        if (!"layout/activity_all_reply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityAllReplyBinding(bindingComponent, view);
    }
}
