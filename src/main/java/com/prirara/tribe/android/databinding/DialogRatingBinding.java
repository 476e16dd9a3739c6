/*
 * Exposes the RatingBar of dialog_rating through a public field under a private LinearLayout root.
 * bind checks the root's marker tag before constructing. The constructor has mapBindings fill a
 * two-slot array, casts the root and the rating bar, and records itself on the root. With no
 * variables, invalidateAll and executeBindings only set and clear the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.prirara.tribe.android.R;

/**
 * Holds the rating bar of the dialog_rating layout.
 */
public class DialogRatingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table is built in the static block, so it is ready before any constructor passes it
        // to mapBindings; rating_bar takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rating_bar, 1);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RatingBar ratingBar;
    private long mDirtyFlags = -1;

    public DialogRatingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The marker is cleared right after the root cast, so bind would reject this root if
        // called again.
        this.rootLayout.setTag(null);
        // The cast requires rating_bar to be a RatingBar or subclass; otherwise construction fails
        // with ClassCastException.
        this.ratingBar = (RatingBar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogRatingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/dialog_rating_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRatingBinding(bindingComponent, view);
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
        // For example, the flag is -1 after construction, 1 after invalidateAll and 0 once
        // executeBindings has run; only the last gives false.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
