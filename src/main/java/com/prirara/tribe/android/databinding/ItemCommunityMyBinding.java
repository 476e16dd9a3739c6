/*
 * Binds a community card under a RelativeLayout root: a cover container and image, an enter button
 * of type MagicButton, a title, a logo image and an unread text. bind() validates the layout tag
 * and then constructs. The constructor fills seven slots, clears the root tag, attaches the
 * binding and calls invalidateAll(). mDirtyFlags is the shared state: invalidateAll() sets it to
 * 0x1, hasPendingBindings() reads it and executeBindings() zeroes it, all under the instance lock.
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

public class ItemCommunityMyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots follow these values, not field order: fl_cover is slot 1 and tv_unread is slot 6.
        sViewsWithIds.put(R.id.fl_cover, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.tv_enter_community, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_unread, 6);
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

    @NonNull
    public final TextView tvUnread;

    /**
     * -1 sets all bits; the constructor's invalidateAll() narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemCommunityMyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Seven slots: the root plus six mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds);

        // Cast to RelativeLayout; the view at fl_cover must be one, or this throws
        // ClassCastException.
        this.flCover = (RelativeLayout) bindings[1];

        this.ivCover = (ForegroundImageView) bindings[2];

        this.ivLogo = (ImageView) bindings[5];

        this.mBoundView0 = (RelativeLayout) bindings[0];
        // Clears the root's layout tag only after mapBindings() has used it; a repeat bind() on
        // this view then fails.
        this.mBoundView0.setTag(null);

        this.tvEnterCommunity = (MagicButton) bindings[3];

        this.tvTitle = (TextView) bindings[4];
        this.tvUnread = (TextView) bindings[6];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }

        // Called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings() runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            // Zeroes the flags; no view is touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCommunityMyBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // Requires an exact match; a null tag throws as well.
        if (!"layout/item_community_my_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemCommunityMyBinding(bindingComponent, layout);
    }
}
