/*
 * Wraps the fragment_onboarding_message tree, a LinearLayout root holding an avatar ImageView and
 * two TextViews, and exposes the three children as final fields. mapBindings fills 4 slots, the
 * root at 0 and the ids at 1 to 3, and the constructor casts each slot to its field. The
 * constructor then clears the root's marker tag and registers the binding on the root. A single
 * dirty bit, set by invalidateAll and cleared by executeBindings under the instance lock, tracks
 * whether a rebind is pending. No variables are bound.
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

/**
 * Binding for fragment_onboarding_message. It has no variables and exposes 3 views.
 */
public class FragmentOnboardingMessageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 3 follow the order below; a new id would need slot 4 and a count of 5 in the
        // constructor.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_message, 3);
    }
    // views
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Non-zero from the start, so the binding counts as pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public FragmentOnboardingMessageBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 4 is one root plus three id views, matching the highest slot, 3, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.tvName = (TextView) bindings[2];
        this.tvMessage = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The marker is removed so it cannot be mistaken for a live layout tag later; a repeat
        // bind() on this root now throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than binding inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns false only after executeBindings has zeroed the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing is the only work, since there are no variable values to push into the views.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentOnboardingMessageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag string must match exactly; a root with no tag gives a message ending in "null".
        if (!"layout/fragment_onboarding_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.prirara.tribe.android.databinding.FragmentOnboardingMessageBinding(bindingComponent, view);
    }
}
