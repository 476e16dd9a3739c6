/*
 * Holds three child views of a layout plus a private RelativeLayout root. They are looked up once
 * by mapBindings through the three-entry id table and cast into final fields. bind() lets
 * construction proceed only for a view carrying this layout's tag. The dirty-flag word is written
 * by invalidateAll(), read by hasPendingBindings() and cleared by executeBindings(), all under one
 * lock on this object.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class MsgFrameLeftBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The three ids and slots match the first three in MsgFrameRightBinding, which adds two
        // more. Here 3 ids plus the root give 4 slots.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
        sViewsWithIds.put(R.id.fl_content_container, 3);
    }

    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final ImageView avatar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final DrawableBoundsTextView nickname;
    private long mDirtyFlags = -1;

    public MsgFrameLeftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // collects the layout's views, indexed as in sViewsWithIds
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Slot 3 must hold a FrameLayout and slot 2 a DrawableBoundsTextView, or the cast throws
        // ClassCastException.
        this.contentContainer = (FrameLayout) bindings[3];
        // Typed as plain ImageView, so any ImageView subclass in the layout passes the cast.
        this.avatar = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the layout tag mapBindings has already consumed, so bind() on this view
        // afterwards fails its check.
        this.rootLayout.setTag(null);
        this.nickname = (DrawableBoundsTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static MsgFrameLeftBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A null tag also fails, since equals(null) is false.
        if (!"layout/item_msg_frame_left_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MsgFrameLeftBinding(component, view);
    }

    // marks everything dirty and requests a rebind
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1;
        }
        // Called outside the lock, so the lock is not held while the rebind is scheduled.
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
            // Nothing is written to any view; taking the word and zeroing it is the method's whole
            // effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
