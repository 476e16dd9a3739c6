/*
 * Binds the activity_photo_wall layout to typed fields for its photo grid, empty-state layout and
 * bottom bar, under a private RelativeLayout root. bind() checks the layout tag, and the
 * constructor resolves the four id-carrying views from a five-slot array. The dirty-flag methods
 * only track whether a rebind is pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class ActivityPhotoWallBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_layout, 1);
        sViewsWithIds.put(R.id.bottom_text, 2);
        sViewsWithIds.put(R.id.photo_grid, 3);
        sViewsWithIds.put(R.id.photo_empty_layout, 4);
    }
    // views
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TintTextView bottomText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout photoEmptyLayout;
    @NonNull
    public final RecyclerView photoGrid;

    /**
     * -1 sets every bit, so hasPendingBindings() reports true from construction until the flags
     * are cleared.
     */
    private long mDirtyFlags = -1;

    public ActivityPhotoWallBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomText = (TintTextView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root view occupies slot 0 rather than having an id entry; its tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        this.photoEmptyLayout = (LinearLayout) bindings[4];
        this.photoGrid = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because there are no variables. requestRebind() then asks the
            // base class to schedule a binding pass.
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
            // Reading and clearing under one lock keeps a concurrent invalidateAll() from being lost. The
            // copy goes unused.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityPhotoWallBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view not tagged for this layout, including an untagged one, throws before any cast
        // is attempted.
        if (!"layout/activity_photo_wall_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ActivityPhotoWallBinding(bindingComponent, view);
    }
}
