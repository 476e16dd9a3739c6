/*
 * Keeps references to the four views of the item_onboarding_member layout, one of which is a
 * MemberRoleTextView. bind checks the root's layout tag before the constructor runs mapBindings.
 * mapBindings fills slot 0 with the root and slots 1 to 4 with the views whose ids sViewsWithIds
 * lists. The constructor then marks the binding dirty; since there are no variables, each rebind
 * just resets the flags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

/**
 * Binding for item_onboarding_member. It has no variables and exposes 4 views.
 */
public class ItemOnboardingMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These slot numbers must match the casts in the constructor and stay below 5, the array
        // size passed to mapBindings.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_level, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.role_view, 4);
    }
    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final MemberRoleTextView roleView;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public ItemOnboardingMemberBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 5 is the root plus four id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivLevel = (ImageView) bindings[2];
        this.tvName = (TextView) bindings[3];
        // The cast throws ClassCastException if the view found for role_view is not a
        // MemberRoleTextView.
        this.roleView = (MemberRoleTextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues the first rebind, so hasPendingBindings stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag bit used; any nonzero value counts as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the lock shared with invalidateAll and executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the pending state. No view is updated because the layout declares no
            // variables.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemOnboardingMemberBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views not inflated as the root of item_onboarding_member, including views with
        // no tag.
        if (!"layout/item_onboarding_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.ItemOnboardingMemberBinding(bindingComponent, view);
    }
}
