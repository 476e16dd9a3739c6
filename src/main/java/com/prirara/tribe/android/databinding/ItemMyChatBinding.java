/*
 * Gives typed access to six views of an item_my_chat row: avatar and mute ImageViews, name,
 * last-message and time TextViews, and an unread badge typed as a plain View. bind checks the
 * root's marker before construction. The constructor maps a seven-slot array, casts each slot,
 * clears the marker on the private RelativeLayout root and registers the binding. No variables are
 * bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_my_chat: one conversation row.
 */
public class ItemMyChatBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots follow the put order below, 1 to 6, with 0 kept for the root. The constructor's casts
     * depend on this order; for example tv_time is read from slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_mute, 2);
        sViewsWithIds.put(R.id.tv_last_message, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.unread_badge, 6);
    }

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivMute;

    @NonNull
    private final RelativeLayout mBoundView0;

    @NonNull
    public final TextView tvLastMessage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View unreadBadge;

    private long mDirtyFlags = -1;

    public ItemMyChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus six ids.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivMute = (ImageView) bindings[2];
        this.mBoundView0 = (RelativeLayout) bindings[0];
        this.tvLastMessage = (TextView) bindings[3];
        this.tvName = (TextView) bindings[4];
        this.tvTime = (TextView) bindings[5];
        this.unreadBadge = (View) bindings[6];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single dirty bit, since there are no variables.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemMyChatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws a RuntimeException that includes the tag it found.
        if (!"layout/item_my_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyChatBinding(bindingComponent, view);
    }
}
