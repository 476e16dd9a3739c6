/*
 * Binds activity_keyword_edit by mapping keyword_input, add_button and keyword_list to slots 1 to
 * 3 under the LinearLayout root, then exposes them as typed fields. No variables exist, so binding
 * passes only clear the dirty flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_keyword_edit.
 */
public class ActivityKeywordEditBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.keyword_input, 1);
        sViewsWithIds.put(R.id.add_button, 2);
        // The highest slot is 3, hence 4 array entries in the constructor.
        sViewsWithIds.put(R.id.keyword_list, 3);
    }
    // views
    @NonNull
    public final TextView addButton;
    @NonNull
    public final EditText keywordInput;
    @NonNull
    public final RecyclerView keywordList;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ActivityKeywordEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 4 is the root plus three ids. Each cast must match the layout's view class, or
        // construction throws a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addButton = (TextView) bindings[2];
        this.keywordInput = (EditText) bindings[1];
        this.keywordList = (RecyclerView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked. setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One flag bit. requestRebind schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings has run once after invalidation.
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
    public static ActivityKeywordEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_keyword_edit_0 is accepted; anything else throws.
        if (!"layout/activity_keyword_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKeywordEditBinding(bindingComponent, view);
    }
}
