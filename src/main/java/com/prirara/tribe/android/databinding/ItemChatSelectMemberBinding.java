/*
 * Binds a member row for selection, with an avatar and a nickname inside a LinearLayout root.
 * bind() checks the layout tag. Then the constructor maps three slots, clears the root tag,
 * attaches the binding and sets the dirty flag through invalidateAll(). mDirtyFlags is shared by
 * invalidateAll(), hasPendingBindings() and executeBindings(), and each of them touches it under
 * the instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemChatSelectMemberBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_avatar takes slot 1 and tv_nickname slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_nickname, 2);
    }

    @NonNull
    public final ForegroundImageView ivAvatar;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvNickname;

    /**
     * -1 sets every bit; the constructor's invalidateAll() narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemChatSelectMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Size 3 matches the root plus the two mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds);

        this.ivAvatar = (ForegroundImageView) bindings[1];

        this.mBoundView0 = (LinearLayout) bindings[0];
        // Runs after mapBindings(), so the layout tag was available during mapping. A second
        // bind() on this view is then refused.
        this.mBoundView0.setTag(null);

        this.tvNickname = (TextView) bindings[2];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, and the lock makes this write visible
            // to hasPendingBindings().
            mDirtyFlags = 0x1L;
        }

        // Requested outside the lock, so the lock is not held during the call.
        requestRebind();
    }

    /**
     * True from construction onward until executeBindings() clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Sets the flags to 0; no view is changed.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChatSelectMemberBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this exact string, null included, throws RuntimeException.
        if (!"layout/item_chat_select_member_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemChatSelectMemberBinding(bindingComponent, layout);
    }
}
