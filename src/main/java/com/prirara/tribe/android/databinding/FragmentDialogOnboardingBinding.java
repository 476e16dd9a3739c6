/*
 * Exposes the onboarding dialog's ViewPager and its next-button TextView inside a LinearLayout
 * root. bind() checks the root's marker tag, the constructor finds both views into a three-slot
 * array, clears the marker and marks the binding dirty. executeBindings reads and resets the dirty
 * flags under the instance lock and writes no view, since there are no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for fragment_dialog_onboarding. It has no variables and exposes 2 views.
 */
public class FragmentDialogOnboardingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.next_button, 2);
    }
    // views
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView nextButton;
    @NonNull
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1;

    public FragmentDialogOnboardingBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at 0, view_pager at 1, next_button at 2; nextButton is typed
        // TextView, so the view at that id must be a TextView or subclass.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.viewPager = (ViewPager) bindings[1];
        this.nextButton = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the marker bind() checked, so a second bind() on this root throws.
        this.rootLayout.setTag(null);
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
        // The flags are read and reset to 0 in one locked step; an invalidateAll arriving after
        // the reset sets the bit again and leaves the binding pending.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentDialogOnboardingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws for a null or non-marker tag, naming the tag found.
        if (!"layout/fragment_dialog_onboarding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.FragmentDialogOnboardingBinding(bindingComponent, view);
    }
}
