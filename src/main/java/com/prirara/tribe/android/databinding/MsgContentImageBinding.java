package com.prirara.tribe.android.databinding;

import android.binding.d;
import android.binding.j;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.commit451.foregroundviews.ForegroundImageView;

/**
 * Holds the item_msg_content_image layout, whose root is the only bound view.
 */
public class MsgContentImageBinding extends j {

    @Nullable
    private static final j.b_2 sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ForegroundImageView image;
    private long mDirtyFlags = -1;

    public MsgContentImageBinding(@NonNull d bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views; the root is the only one
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (ForegroundImageView) bindings[0];
        this.image.setTag(null);
        e(root);
        ax();
    }

    @NonNull
    public static MsgContentImageBinding bind(@NonNull View view, @Nullable d component) {
        // A missing tag fails the same way as a wrong one, since equals(null) is false.
        if (!"layout/item_msg_content_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgContentImageBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void ax() {
        synchronized (this) {
            // The flags are set under the lock that ay() and aw() also take.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
