/*
 * Exposes every view of an item_notification row, including the RelativeLayout root as the public
 * layoutItem. The other views are avatar and ivType ImageViews, name, time and content TextViews,
 * and an unread indicator typed as a plain View. bind checks the root's marker before
 * construction. The constructor maps a seven-slot array, casts each slot, clears the marker and
 * registers the binding on the root. With no variables, executeBindings only resets the dirty
 * flag.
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
 * Binding for item_notification: sender avatar and name, type icon, text, time and an unread dot.
 */
public class ItemNotificationBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * The puts fix slots 1 to 6; for example iv_type goes to slot 4 and is cast to ImageView. The
     * root is slot 0 and has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.iv_type, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.unread_indicator, 6);
    }

    @NonNull
    public final RelativeLayout layoutItem;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final ImageView ivType;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View unreadIndicator;

    private long mDirtyFlags = -1L;

    public ItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Slot 0 is the root itself, so layoutItem and the root argument are the same view.
        this.layoutItem = (RelativeLayout) bindings[0];
        this.avatar = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvTime = (TextView) bindings[3];
        this.ivType = (ImageView) bindings[4];
        this.tvContent = (TextView) bindings[5];
        this.unreadIndicator = (View) bindings[6];
        // Clearing the tag on layoutItem clears the root's marker, because both are the same view.
        this.layoutItem.setTag(null);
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemNotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than "layout/item_notification_0", null included, throws.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationBinding(bindingComponent, view);
    }
}
