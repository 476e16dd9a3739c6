/*
 * Lets the community intro screen reach its views as typed fields, including a nested
 * ItemTitleNewBinding for the title bar. The constructor maps the tree into seven slots, wraps
 * slot 1 in its own binding, casts the other slots, clears the root tag and requests a rebind.
 * bind() rejects any view without this layout's marker tag. executeBindings() only resets the
 * single dirty bit.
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
import com.prirara.tribe.android.ui.widget.MagicButton;

/**
 * Binding for activity_community_intro: the title bar, the community's background, logo, name
 * and intro, and the join button. It has no variables.
 */
public class CommunityIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Values are slots in the bindings array, with 0 reserved for the root.
        sViewsWithIds.put(R.id.item_title_new, 1);
        sViewsWithIds.put(R.id.iv_background, 2);
        sViewsWithIds.put(R.id.iv_app_logo, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_intro, 5);
        sViewsWithIds.put(R.id.btn_join, 6);
    }
    // views
    @NonNull
    public final MagicButton btnJoin;
    /**
     * This field holds a child binding rather than a view. It is built from slot 1 by
     * ItemTitleNewBinding.bind, so that view must pass whatever checks that method makes.
     */
    @NonNull
    public final ItemTitleNewBinding itemTitleNew;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivBackground;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvIntro;
    @NonNull
    public final TextView tvName;

    /**
     * -1 sets all bits, so the binding starts dirty.
     */
    private long mDirtyFlags = -1L;

    public CommunityIntroBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the RelativeLayout root is at 0, and the six ids above are at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnJoin = (MagicButton) bindings[6];
        // The title bar becomes its own binding object, so its views are reached through
        // itemTitleNew rather than directly.
        this.itemTitleNew = ItemTitleNewBinding.bind((View) bindings[1], bindingComponent);
        this.ivAppLogo = (ImageView) bindings[3];
        this.ivBackground = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag carried the layout marker checked in bind(); it is cleared after lookup.
        this.rootLayout.setTag(null);
        this.tvIntro = (TextView) bindings[5];
        this.tvName = (TextView) bindings[4];
        setRootTag(root);
        // This is the last step, once every field is set, because it schedules the first binding
        // pass.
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
            // Only clears the flag, since nothing in this class is pushed into the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommunityIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag fails the equals test, so this throws before any slot is cast.
        if (!"layout/activity_community_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommunityIntroBinding(bindingComponent, view);
    }
}
