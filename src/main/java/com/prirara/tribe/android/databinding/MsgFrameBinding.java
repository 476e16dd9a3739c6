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
 * Holds the item_msg_frame layout. Unlike the other bindings here, it exposes its root layout
 * publicly next to the time view.
 */
public class MsgFrameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only tv_time is mapped, at slot 1, so the count passed below is 2: that slot plus the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_time, 1);
    }

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView time;
    private long mDirtyFlags = -1;

    public MsgFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // This clears the tag that bind() checked. It runs only after that check has passed.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MsgFrameBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view that is untagged or carries another layout's tag throws here.
        if (!"layout/item_msg_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgFrameBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    // whether any dirty flag is still set
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Taking the flags and zeroing them in one locked block keeps a concurrent invalidateAll() from
            // being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
