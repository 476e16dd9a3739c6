/*
 * Gives typed access to a section made of a RecyclerView and a TextView under a LinearLayout root.
 * The constructor maps the inflated tree into a three-slot array and keeps slots 0 to 2 as fields.
 * It then clears the root's layout tag, attaches itself to the root and schedules a first rebind.
 * No variables are bound, so the three rebind overrides only set, test and clear one flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_create_chat_member: the member grid and the view-all link.
 */
public class ItemCreateChatMemberBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers are positions in the array mapBindings returns: rv_create_chat at 1 and
        // tv_view_all_member at 2 feed the casts in the constructor.
        sViewsWithIds.put(R.id.rv_create_chat, 1);
        sViewsWithIds.put(R.id.tv_view_all_member, 2);
    }

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final RecyclerView rvCreateChat;

    @NonNull
    public final TextView tvViewAllMember;

    private long mDirtyFlags = -1;

    public ItemCreateChatMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 is the count of observed local fields, consistent with this class
        // declaring no bound variables.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.rvCreateChat = (RecyclerView) bindings[1];
        this.tvViewAllMember = (TextView) bindings[2];
        // The root is left untagged, so it can't pass the tag check in bind() again.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this guards mDirtyFlags, which hasPendingBindings and executeBindings read
        // and write under the same monitor.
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
    public static ItemCreateChatMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check stops a view from another layout being cast into this binding's RecyclerView
        // and TextView fields.
        if (!"layout/item_create_chat_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCreateChatMemberBinding(bindingComponent, view);
    }
}
