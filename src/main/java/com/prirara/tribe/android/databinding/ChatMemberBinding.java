/*
 * Exposes the chat member picker's search field, its two icons and its two lists as typed fields.
 * The constructor maps the inflated tree into six slots, assigns each field by index, clears the
 * root tag and requests a first rebind. bind() checks the root's layout tag before constructing.
 * No variables are declared, so the dirty flag only records that a pass is due, and
 * executeBindings() just resets it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_chat_member: the picked members above a searchable member list.
 */
public class ChatMemberBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 index the array that mapBindings fills. The size passed in the constructor
        // (6) is the largest slot plus one for the root.
        sViewsWithIds.put(R.id.et_search, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.rv_search_list, 4);
        sViewsWithIds.put(R.id.rv_select_list, 5);
    }

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final TextView ivClear;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final RecyclerView rvSearchList;

    @NonNull
    public final RecyclerView rvSelectList;

    private long mDirtyFlags = -1;

    public ChatMemberBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etSearch = (EditText) bindings[1];
        // Slot 2 is cast to TextView, and this cast has to match the view type declared in the
        // layout, or construction fails.
        this.ivClear = (TextView) bindings[2];
        this.ivSearch = (ImageView) bindings[3];
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.rvSearchList = (RecyclerView) bindings[4];
        this.rvSelectList = (RecyclerView) bindings[5];
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set, because it marks the binding dirty and calls
        // requestRebind().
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
    public static ChatMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Also throws for a view with no tag, because equals on the string literal treats null as
        // a mismatch.
        if (!"layout/activity_chat_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatMemberBinding(bindingComponent, view);
    }
}
