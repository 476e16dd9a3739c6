/*
 * Holds the views of one grid cell: a FrameLayout, a ForegroundImageView, two ImageViews, a
 * nickname TextView and the LinearLayout root. mapBindings fills a six-slot array from the
 * inflated tree, with the root first. The constructor casts each slot into a field, then tags the
 * root and requests an initial rebind. No data is bound, so rebinds only toggle one dirty bit.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.commit451.foregroundviews.ForegroundImageView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_create_chat_member_grid: one member cell, or an invite/delete cell.
 */
public class ItemCreateChatMemberGridBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 must stay in step with the casts of bindings[1] to bindings[5]. If the
        // layout gives one of these ids a different view type, that cast fails with
        // ClassCastException.
        sViewsWithIds.put(R.id.fl_avatar, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.iv_operation, 4);
        sViewsWithIds.put(R.id.tv_nickname, 5);
    }

    @NonNull
    public final FrameLayout flAvatar;

    @NonNull
    public final ForegroundImageView ivAvatar;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivOperation;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvNickname;

    private long mDirtyFlags = -1;

    public ItemCreateChatMemberGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six is root slot 0 plus the five views with ids, one more than the highest slot number,
        // 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.flAvatar = (FrameLayout) bindings[1];
        this.ivAvatar = (ForegroundImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[3];
        this.ivOperation = (ImageView) bindings[4];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.tvNickname = (TextView) bindings[5];
        // The root's layout tag is wiped after mapping. bind() depends on that tag, so it can
        // succeed only once per inflated view.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            // There are no bound views to refresh.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemCreateChatMemberGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_create_chat_member_grid passes. Any other tag, including
        // null, throws before construction starts.
        if (!"layout/item_create_chat_member_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateChatMemberGridBinding(bindingComponent, view);
    }
}
