/*
 * Binds a chat member row: a check image, an avatar and a nickname text inside a RelativeLayout
 * root. The constructor maps the views, clears the root's layout tag, attaches itself to the root
 * and calls invalidateAll(), which sets mDirtyFlags and requests a rebind. executeBindings() later
 * resets the flags. bind() is the entry point, and it validates the layout tag first.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.commit451.foregroundviews.ForegroundImageView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.drawablebounds.DrawableBoundsTextView;

public class ItemChatMemberBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * R.id.iv_check takes slot 1, iv_avatar slot 2 and tv_nickname slot 3; slot 0 belongs to the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
    }

    @NonNull
    public final ForegroundImageView ivAvatar;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    private final RelativeLayout mBoundView0;

    @NonNull
    public final DrawableBoundsTextView tvNickname;

    /**
     * -1 sets all 64 bits; the constructor's invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemChatMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Size 4 is the root plus the three mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);

        this.ivAvatar = (ForegroundImageView) bindings[2];

        this.ivCheck = (ImageView) bindings[1];

        this.mBoundView0 = (RelativeLayout) bindings[0];
        // Clearing the tag must follow mapBindings(), which relies on it. Afterwards a second
        // bind() on this view is rejected.
        this.mBoundView0.setTag(null);

        this.tvNickname = (DrawableBoundsTextView) bindings[3];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so any earlier bits are replaced by 0x1.
            mDirtyFlags = 0x1L;
        }

        // Called outside the synchronized block, so the lock is not held while the rebind is
        // requested.
        requestRebind();
    }

    /**
     * True while any flag bit is set. It reads under the same lock that invalidateAll() and executeBindings() write under,
     * so it never sees a half-finished update.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemChatMemberBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_chat_member_0".equals(layout.getTag())) {
            // Thrown for any tag other than the exact layout string, including null.
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemChatMemberBinding(bindingComponent, layout);
    }
}
