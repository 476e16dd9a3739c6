/*
 * Looks up the two views of activity_base by id once and binds the included title bar through
 * ItemTitleNewBinding. Because this layout has no variables of its own, pending-binding checks and
 * binding passes are handed on to that title binding.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for activity_base: the title bar (item_title_new, included) above the frame that holds
 * the page's own layout. It has no variables.
 */
public class ActivityBaseBinding extends ViewDataBinding {
    /**
     * Null, so mapBindings leaves slot 1 as the include's plain root view, and the constructor
     * wraps that view itself.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.include_title, 1);
        sViewsWithIds.put(R.id.fl_content_container, 2);
    }
    // views
    @NonNull
    public final FrameLayout flContentContainer;
    @NonNull
    public final ItemTitleNewBinding includeTitle;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ActivityBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 slots: the root plus the two ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flContentContainer = (FrameLayout) bindings[2];
        // The included title bar is bound through its own binding class.
        this.includeTitle = ItemTitleNewBinding.bind((View) bindings[1], bindingComponent);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view, so it can be looked up from that view later.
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
            // The own flag is checked first. When it is clear, the answer comes from the title
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTitle.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after the flag is cleared, so the title binding's updates happen inside this
        // binding's pass.
        includeTitle.executePendingBindings();
    }

    @NonNull
    public static ActivityBaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from a different layout fails here with a RuntimeException, rather than
        // with a ClassCastException in the constructor.
        if (!"layout/activity_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseBinding(bindingComponent, view);
    }
}
