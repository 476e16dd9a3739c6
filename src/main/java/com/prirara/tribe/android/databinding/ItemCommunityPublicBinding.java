/*
 * Binds a community card inside a RelativeLayout root: a cover container and image, an enter
 * MagicButton, a logo and a title. bind() checks the layout tag. Then the constructor fills six
 * slots, clears the root tag, attaches the binding and calls invalidateAll(). invalidateAll() sets
 * mDirtyFlags to 0x1, hasPendingBindings() tests it and executeBindings() clears it, and each step
 * runs under the instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commit451.foregroundviews.ForegroundImageView;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MagicButton;

public class ItemCommunityPublicBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Here iv_logo is slot 4 and tv_title is slot 5.
        sViewsWithIds.put(R.id.fl_cover, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_enter_community, 3);
        sViewsWithIds.put(R.id.iv_logo, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
    }

    @NonNull
    public final RelativeLayout flCover;

    @NonNull
    public final ForegroundImageView ivCover;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    private final RelativeLayout mBoundView0;

    @NonNull
    public final MagicButton tvEnterCommunity;

    @NonNull
    public final TextView tvTitle;

    /**
     * -1 fills every bit; the constructor's invalidateAll() replaces this with 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemCommunityPublicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Six slots: the root plus five mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds);

        this.flCover = (RelativeLayout) bindings[1];

        this.ivCover = (ForegroundImageView) bindings[2];

        // ivLogo reads slot 4, which matches the map above.
        this.ivLogo = (ImageView) bindings[4];

        this.mBoundView0 = (RelativeLayout) bindings[0];
        // Done after mapBindings(); once the tag is cleared, bind() on the same view fails the tag
        // check.
        this.mBoundView0.setTag(null);

        this.tvEnterCommunity = (MagicButton) bindings[3];

        this.tvTitle = (TextView) bindings[5];

        setRootTag(root);

        invalidateAll();
    }

    /**
     * Sets bit 0x1 under the lock and calls requestRebind() once the lock is released.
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
            // Any set bit means a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Resets the flags to 0 without updating any view.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommunityPublicBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // A null or any other tag throws RuntimeException.
        if (!"layout/item_community_public_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemCommunityPublicBinding(bindingComponent, layout);
    }
}
