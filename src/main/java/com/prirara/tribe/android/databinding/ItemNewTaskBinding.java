/*
 * Maps an item_new_task row into a check icon, a title, an arrow and a nested
 * LayoutClickTipBinding built from the view with id pulse. bind checks the root's marker, and then
 * the constructor fills a five-slot array and casts three slots. It passes slot 4 to
 * LayoutClickTipBinding.bind, clears the marker on the private LinearLayout root and marks the
 * binding dirty. Rebinds only clear the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_new_task. It has no variables and exposes 4 views.
 */
public class ItemNewTaskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 follow the put order; pulse in slot 4 is the view handed to
     * LayoutClickTipBinding.bind.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.arrow, 3);
        sViewsWithIds.put(R.id.pulse, 4);
    }
    // views
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView arrow;
    /**
     * Holds a nested binding rather than a view, so callers reach the pulse layout's views through
     * that binding's own fields.
     */
    @NonNull
    public final LayoutClickTipBinding pulse;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ItemNewTaskBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.checkIcon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.arrow = (ImageView) bindings[3];
        // Uses the same DataBindingComponent as this binding.
        this.pulse = LayoutClickTipBinding.bind((View) bindings[4], bindingComponent);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Reading and clearing happen under one lock. A concurrent invalidateAll either lands
        // before and is cleared by this pass, or lands after and schedules a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemNewTaskBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_new_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ItemNewTaskBinding(bindingComponent, view);
    }
}
