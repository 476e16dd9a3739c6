package com.prirara.tribe.android.databinding;

import android.binding.d;
import android.binding.j;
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
public class MsgFrameBinding extends j {

    @Nullable
    private static final j.b_2 sIncludes = null;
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

    public MsgFrameBinding(@NonNull d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // This clears the tag that bind() checked. It runs only after that check has passed.
        this.rootLayout.setTag(null);
        this.time = (TextView) bindings[1];
        e(root);
        ax();
    }

    @NonNull
    public static MsgFrameBinding bind(@NonNull View view, @Nullable d component) {
        // A view that is untagged or carries another layout's tag throws here.
        if (!"layout/item_msg_frame_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgFrameBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void ax() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        aA();
    }

    // whether any dirty flag is still set
    @Override
    public boolean ay() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // clears the dirty flags; this layout binds no variables
    @Override
    protected void aw() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked block keeps a concurrent ax() from
            // being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
