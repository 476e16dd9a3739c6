/*
 * Binds a chat creation form under a LinearLayout root: a cover image with an add icon and
 * add-picture text, plus title and intro EditTexts. bind() checks the root's layout tag before
 * constructing. The constructor maps six slots, clears that tag, attaches itself to the root and
 * calls invalidateAll(). Only invalidateAll(), hasPendingBindings() and executeBindings() touch
 * mDirtyFlags, and always under the instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemCreateChatBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers come from these values: et_intro is slot 5 and iv_cover is slot 1.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_add, 2);
        sViewsWithIds.put(R.id.tv_add_pic, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.et_intro, 5);
    }

    @NonNull
    public final EditText etIntro;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final ImageView ivAdd;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvAddPic;

    /**
     * Starts with all bits set; the constructor's invalidateAll() sets it to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemCreateChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Six slots: the root plus five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);

        // Each cast must match the layout's view type, or it throws ClassCastException.
        this.etIntro = (EditText) bindings[5];
        this.etTitle = (EditText) bindings[4];
        this.ivAdd = (ImageView) bindings[2];
        this.ivCover = (ImageView) bindings[1];

        this.mBoundView0 = (LinearLayout) bindings[0];
        // After mapping, the root drops its layout tag, so a repeat bind() on it is refused.
        this.mBoundView0.setTag(null);

        this.tvAddPic = (TextView) bindings[3];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x1 under the lock; requestRebind() runs after the lock is
            // released.
            mDirtyFlags = 0x1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True right after construction.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Clears the flags in one locked step, so hasPendingBindings() turns false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCreateChatBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Only this exact tag passes; a null tag throws too.
        if (!"layout/item_create_chat_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemCreateChatBinding(bindingComponent, layout);
    }
}
