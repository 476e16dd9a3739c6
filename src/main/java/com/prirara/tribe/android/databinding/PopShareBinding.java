/*
 * Gives callers the six TextViews of a pop_share tree, five option rows and a cancel row, under a
 * private LinearLayout root. bind() checks the root's marker tag. The constructor maps the six ids
 * into a 7-slot array, clears the tag, attaches the binding to the root and schedules a rebind.
 * With no variables, a rebind only moves mDirtyFlags from 0x1 to 0.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

/**
 * Holds the views of the pop_share layout: five share options and the cancel row.
 */
public class PopShareBinding extends ViewDataBinding {

    /**
     * Null because there are no nested layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block below. The options take slots 1 to 5, cancel takes slot 6 and
     * the root takes slot 0.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_share_option1, 1);
        sViewsWithIds.put(R.id.tv_share_option2, 2);
        sViewsWithIds.put(R.id.tv_share_option3, 3);
        sViewsWithIds.put(R.id.tv_share_option4, 4);
        sViewsWithIds.put(R.id.tv_share_option5, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvShareOption1;
    @NonNull
    public final TextView tvShareOption2;
    @NonNull
    public final TextView tvShareOption3;
    @NonNull
    public final TextView tvShareOption4;
    @NonNull
    public final TextView tvShareOption5;
    @NonNull
    public final TextView tvCancel;
    /**
     * All bits are set at first, so hasPendingBindings() is true until the first
     * executeBindings().
     */
    private long mDirtyFlags = -1;

    public PopShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots hold the root plus six ids. A view under one of these ids that is not a
        // TextView makes its cast throw ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() checked, now that lookup is done.
        this.rootLayout.setTag(null);
        this.tvShareOption1 = (TextView) bindings[1];
        this.tvShareOption2 = (TextView) bindings[2];
        this.tvShareOption3 = (TextView) bindings[3];
        this.tvShareOption4 = (TextView) bindings[4];
        this.tvShareOption5 = (TextView) bindings[5];
        this.tvCancel = (TextView) bindings[6];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PopShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because equals is called on the literal, a null tag throws RuntimeException here, not
        // NullPointerException.
        if (!"layout/pop_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopShareBinding(bindingComponent, view);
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
}
