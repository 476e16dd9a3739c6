/*
 * Wraps one item_autocomplete row, a LinearLayout root holding a keyword TextView and a delete
 * TextView, and exposes both. The constructor maps 3 slots and casts them into fields: keyword at
 * 1, delete at 2, root at 0. It then clears the root's marker, attaches itself to the root and
 * raises the dirty bit. invalidateAll and executeBindings set and clear that bit under the
 * instance lock, and hasPendingBindings reads it. Click handling and text are left to callers.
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

/**
 * Binding for item_autocomplete, one recent keyword with its delete button. It has no variables.
 */
public class ItemAutocompleteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.tv_keyword, 1);
        // The delete button takes slot 2, the highest index in the 3-slot array.
        sViewsWithIds.put(R.id.btn_delete, 2);
    }
    // views
    @NonNull
    public final TextView btnDelete;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvKeyword;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemAutocompleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 3 must cover the highest slot, 2, plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Reads slot 2, even though this field is declared first; the index alone links field and
        // view.
        this.btnDelete = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        // Slot 1 holds the keyword view.
        this.tvKeyword = (TextView) bindings[1];
        setRootTag(root);
        // Starts dirty and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
            mDirtyFlags = 0x1L;
        }
        // Requested outside the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports whether a pass is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing under the lock is the entire pass, as nothing is bound.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemAutocompleteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root bound once already has a null tag, so bind() fails on it a second time.
        if (!"layout/item_autocomplete_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAutocompleteBinding(bindingComponent, view);
    }
}
