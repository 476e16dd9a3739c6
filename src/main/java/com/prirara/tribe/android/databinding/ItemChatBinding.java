/*
 * Holds the views of a chat card item inside a CardView root: cover image, avatar, title and
 * description. bind() verifies that the root carries the expected layout tag before constructing.
 * Dirty state lives in mDirtyFlags, guarded by the instance lock. The constructor ends by calling
 * invalidateAll(), so a fresh binding reports pending work until executeBindings() clears it.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemChatBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_description, 4);
    }

    @NonNull
    public final ForegroundImageView ivAvatar;

    @NonNull
    public final ForegroundImageView ivCover;

    @NonNull
    private final CardView mBoundView0;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Every bit is set at first; the constructor's invalidateAll() call narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemChatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class that this binding watches no observable fields.
        super(bindingComponent, root, 0);

        // Five slots: the CardView root at 0 and the four ids above at 1 to 4, so
        // R.id.tv_description fills bindings[4].
        Object[] bindings = mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds);

        // Each cast must match the view's real type in the layout; a mismatch throws
        // ClassCastException here.
        this.ivAvatar = (ForegroundImageView) bindings[2];

        this.ivCover = (ForegroundImageView) bindings[1];

        this.mBoundView0 = (CardView) bindings[0];
        // Clears the root's layout tag only after mapBindings() has used it, so a second bind() on
        // this view is rejected.
        this.mBoundView0.setTag(null);

        this.tvDescription = (TextView) bindings[4];
        this.tvTitle = (TextView) bindings[3];

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Sets the flag under the lock, then calls requestRebind() only after the lock is released.
     */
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
            // Returns true right after construction, because the flags then hold 0x1.
            return mDirtyFlags != 0;
        }
    }

    /**
     * Reads and clears the flags in one locked step, so hasPendingBindings() returns false until invalidateAll() runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChatBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly this string. A null or any other tag throws RuntimeException
        // before any view is mapped.
        if (!"layout/item_chat_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemChatBinding(bindingComponent, layout);
    }
}
