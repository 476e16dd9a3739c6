/*
 * Keeps three child views of a layout, found through the id table, plus a private RelativeLayout
 * root. bind() guards construction with a tag check. The three dirty-flag methods share one lock
 * on this object, and the constructor leaves a rebind pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class MenuItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Three ids take slots 1 to 3 after the root at 0, giving the 4 slots requested from
        // mapBindings.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.v_divider, 3);
    }

    @NonNull
    public final ImageView icon;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final View divider;
    private long mDirtyFlags = -1;

    public MenuItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Each index read here must match the table above; a view of another type at that id makes
        // the cast throw ClassCastException.
        this.icon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The layout tag has already been read by mapBindings; clearing it makes a later bind() on
        // this view throw.
        this.rootLayout.setTag(null);
        this.title = (TextView) bindings[2];
        // Typed as plain View, so any view class under R.id.v_divider passes this cast.
        this.divider = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MenuItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // Any other tag, null included, throws RuntimeException before a binding is created.
        if (!"layout/item_menu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MenuItemBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // Called after the lock is released, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A new binding answers true here until executeBindings() has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
