/*
 * Wraps a view inflated from item_follow and gives callers typed references to its six views with
 * ids, while the LinearLayout root stays private. bind checks the root's layout marker tag and
 * then calls the constructor. The constructor maps the view tree into a seven-slot array, clears
 * the marker, registers the binding on the root and marks it dirty. No variables are bound, so a
 * rebind only clears the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_follow: one member row with its follow state.
 */
public class ItemFollowBinding extends ViewDataBinding {
    /**
     * No included layouts are declared, so mapBindings finds views only through the ids registered
     * below.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
     * the six ids take slots 1 to 6 and the array size passed in the constructor must be 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.followed_view, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.iv_level, 3);
        sViewsWithIds.put(R.id.tv_follow, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.user_info_view, 6);
    }

    @NonNull
    public final TextView followedView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final LinearLayout userInfoView;

    /**
     * Starts at -1 with all bits set, so hasPendingBindings already reports work before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ItemFollowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.followedView = (TextView) bindings[1];
        this.ivAvatar = (ImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[3];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.tvFollow = (TextView) bindings[4];
        this.tvName = (TextView) bindings[5];
        this.userInfoView = (LinearLayout) bindings[6];
        // Clears the layout marker that bind checked, once mapBindings has finished reading the
        // tree's tags.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFollowBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must equal "layout/item_follow_0" exactly; a null tag, or the tag of any other
        // layout, fails equals and throws before any binding is created.
        if (!"layout/item_follow_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFollowBinding(bindingComponent, view);
    }
}
