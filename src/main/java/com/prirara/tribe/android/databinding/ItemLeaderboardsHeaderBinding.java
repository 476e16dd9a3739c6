/*
 * Wraps an item_leaderboards_header view and exposes the header's avatar and name. For each of
 * three places it also exposes a RelativeLayout, an avatar ImageView and a nested
 * LayoutLeaderboardsBinding. The constructor maps the tree into a twelve-slot array, casts the
 * plain views and passes the views in slots 5, 8 and 11 to LayoutLeaderboardsBinding.bind, so each
 * place's info gets its own binding object. Construction ends by storing this binding on the root
 * and scheduling a rebind, which only clears the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Binding for item_leaderboards_header: the community's icon and name and the top three members,
 * each an avatar in its own layout and an included layout_leaderboards. It has no variables.
 */
public class ItemLeaderboardsHeaderBinding extends ViewDataBinding {
    /**
     * Null even though three nested bindings exist: their roots are found by id like any other
     * view and are bound separately in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.name, 2);
        // The ids come in groups of three per place (layout, avatar, info). First, second and
        // third therefore take slots 3 to 5, 6 to 8 and 9 to 11.
        sViewsWithIds.put(R.id.first_layout, 3);
        sViewsWithIds.put(R.id.first_avatar, 4);
        sViewsWithIds.put(R.id.first_info, 5);
        sViewsWithIds.put(R.id.second_layout, 6);
        sViewsWithIds.put(R.id.second_avatar, 7);
        sViewsWithIds.put(R.id.second_info, 8);
        sViewsWithIds.put(R.id.third_layout, 9);
        sViewsWithIds.put(R.id.third_avatar, 10);
        sViewsWithIds.put(R.id.third_info, 11);
    }
    // views
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final ImageView firstAvatar;
    /**
     * Built from slot 5 with LayoutLeaderboardsBinding.bind instead of a cast, so callers get a
     * binding object rather than a bare view.
     */
    @NonNull
    public final LayoutLeaderboardsBinding firstInfo;
    @NonNull
    public final RelativeLayout firstLayout;
    @NonNull
    public final TextView name;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView secondAvatar;
    @NonNull
    public final LayoutLeaderboardsBinding secondInfo;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final ImageView thirdAvatar;
    @NonNull
    public final LayoutLeaderboardsBinding thirdInfo;
    @NonNull
    public final RelativeLayout thirdLayout;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public ItemLeaderboardsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root at 0 plus eleven ids, and the highest slot, third_info at 11,
        // sets the size.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.firstAvatar = (ImageView) bindings[4];
        // Each nested binding is built with the same DataBindingComponent as this one.
        this.firstInfo = LayoutLeaderboardsBinding.bind((View) bindings[5], bindingComponent);
        this.firstLayout = (RelativeLayout) bindings[3];
        this.name = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.secondAvatar = (ImageView) bindings[7];
        this.secondInfo = LayoutLeaderboardsBinding.bind((View) bindings[8], bindingComponent);
        this.secondLayout = (RelativeLayout) bindings[6];
        this.thirdAvatar = (ImageView) bindings[10];
        this.thirdInfo = LayoutLeaderboardsBinding.bind((View) bindings[11], bindingComponent);
        this.thirdLayout = (RelativeLayout) bindings[9];
        setRootTag(root);
        // invalidateAll comes last, so the rebind it schedules runs only after all twelve slots
        // have been assigned to fields.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit, because there are no variables to track.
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
            // Clears only this binding's flag; this method does not call into firstInfo,
            // secondInfo or thirdInfo.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLeaderboardsHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly "layout/item_leaderboards_header_0"; a null tag
        // also throws.
        if (!"layout/item_leaderboards_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLeaderboardsHeaderBinding(bindingComponent, view);
    }
}
