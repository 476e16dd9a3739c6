/*
 * Gives typed access to the header of a blog post. The views are a title, an avatar and nickname,
 * a role view and level image, a time text and a follow button, all under a LinearLayout root. The
 * constructor maps the tree once into eight slots and casts each into a final field. It then
 * stores this binding on the root and requests a pass. No variables are bound, so that pass only
 * clears mDirtyFlags; filling the header is left to the callers.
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
import com.prirara.tribe.android.ui.widget.MemberRelationTextView;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

/**
 * Binding for item_blog_header.
 */
public class ItemBlogHeaderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids get indexes 1 to 7 in this order, for example iv_avatar at 2 and follow_button
        // at 7; the constructor's casts read exactly these indexes.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nickname, 3);
        sViewsWithIds.put(R.id.role_view, 4);
        sViewsWithIds.put(R.id.iv_level, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.follow_button, 7);
    }
    // views
    @NonNull
    public final MemberRelationTextView followButton;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLevel;
    @NonNull
    public final MemberRoleTextView roleView;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvTime;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots cover the seven mapped ids plus the root at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Index 7 must hold a MemberRelationTextView and index 4 a MemberRoleTextView; a plain
        // TextView in either place makes construction throw a ClassCastException.
        this.followButton = (MemberRelationTextView) bindings[7];
        this.ivAvatar = (ImageView) bindings[2];
        this.ivLevel = (ImageView) bindings[5];
        this.roleView = (MemberRoleTextView) bindings[4];
        this.title = (TextView) bindings[1];
        this.tvNickname = (TextView) bindings[3];
        this.tvTime = (TextView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag has already served bind's check, so the root is cleared before this
        // binding is stored on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks the one pending pass; hasPendingBindings reports true until
            // executeBindings sets 0.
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
    public static ItemBlogHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatch throws before construction, so no header fields are ever filled from a view
        // of another layout.
        if (!"layout/item_blog_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogHeaderBinding(bindingComponent, view);
    }
}
