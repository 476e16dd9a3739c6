/*
 * Gives the chat profile screen typed access to its views: a CoordinatorLayout root holding an app
 * bar with a toolbar, header views, and a list below. The constructor maps the tree into fifteen
 * slots, assigns each field from its slot, clears the root tag and schedules a rebind. bind()
 * refuses any view that lacks this layout's tag. Nothing is bound from data, so executeBindings()
 * only clears the dirty flag that invalidateAll() sets.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

/**
 * Binding for activity_chat_profile: a collapsing header with the owner over the settings list.
 */
public class ChatProfileBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 14 follow id order, and each must match the index the constructor reads for
        // the matching field. The array size of 15 is the top slot plus the root.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.cover_image, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.iv_edit_profile, 5);
        sViewsWithIds.put(R.id.iv_level, 6);
        sViewsWithIds.put(R.id.ll_creator, 7);
        sViewsWithIds.put(R.id.rl_join, 8);
        sViewsWithIds.put(R.id.rv_profile, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.tv_join, 11);
        sViewsWithIds.put(R.id.tv_nickname, 12);
        sViewsWithIds.put(R.id.tv_role, 13);
        sViewsWithIds.put(R.id.v_divider_header, 14);
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextView back;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView ivEditProfile;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final LinearLayout llCreator;

    @NonNull
    private final CoordinatorLayout mBoundView0;

    @NonNull
    public final RelativeLayout rlJoin;

    @NonNull
    public final RecyclerView rvProfile;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final MemberRoleTextView tvRole;

    @NonNull
    public final View vDividerHeader;

    /**
     * Setting every bit with -1 makes hasPendingBindings() true from the start.
     */
    private long mDirtyFlags = -1;

    public ChatProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: slot 0 is the CoordinatorLayout root, and slots 1 to 14 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[1];
        this.back = (TextView) bindings[2];
        this.coverImage = (ImageView) bindings[3];
        this.ivAvatar = (ImageView) bindings[4];
        this.ivEditProfile = (TextView) bindings[5];
        this.ivLevel = (ImageView) bindings[6];
        this.llCreator = (LinearLayout) bindings[7];
        this.mBoundView0 = (CoordinatorLayout) bindings[0];
        this.rlJoin = (RelativeLayout) bindings[8];
        this.rvProfile = (RecyclerView) bindings[9];
        this.toolbar = (Toolbar) bindings[10];
        this.tvJoin = (TextView) bindings[11];
        this.tvNickname = (TextView) bindings[12];
        // Slot 13 is cast to MemberRoleTextView, so tv_role in the layout must be that widget
        // type.
        this.tvRole = (MemberRoleTextView) bindings[13];
        this.vDividerHeader = (View) bindings[14];
        // Clears the root's tag once the lookup is done, before setRootTag(root) attaches this
        // binding.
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
    public static ChatProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check is the only guard before fifteen casts; a root with the wrong tag, or with
        // no tag, throws here.
        if (!"layout/activity_chat_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatProfileBinding(bindingComponent, view);
    }
}
