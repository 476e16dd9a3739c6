/*
 * Holds typed references to two TextViews, bioText and emptyView, inside a FrameLayout root
 * inflated from fragment_personal_bio. The constructor maps 3 slots: the root at 0, bio_text at 1
 * and empty_view at 2. It then clears the root's marker tag and starts the binding dirty.
 * mDirtyFlags, guarded by the instance lock, is the only mutable state; invalidateAll sets bit 0x1
 * and requests a rebind, and executeBindings zeroes it. Callers choose which TextView to show;
 * nothing here sets visibility.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for fragment_personal_bio: the bio text, or the empty view.
 */
public class FragmentPersonalBioBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the bindings array; 0 stays reserved for the root.
        sViewsWithIds.put(R.id.bio_text, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    @NonNull
    public final TextView bioText;

    @NonNull
    public final TextView emptyView;

    @NonNull
    private final FrameLayout mBoundView0;

    /**
     * Begins as all ones, so the first hasPendingBindings call is true.
     */
    private long mDirtyFlags = -1;

    public FragmentPersonalBioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: root, bio text and empty view.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.bioText = (TextView) bindings[1];
        this.emptyView = (TextView) bindings[2];
        this.mBoundView0 = (FrameLayout) bindings[0];
        // Removes the layout marker from the root so a later bind() on it fails the tag check.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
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
            // Read under the same lock that writes the flag, so a 64-bit value is never seen
            // half-updated.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock ends the pending state; no views are touched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPersonalBioBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag is the fragment_personal_bio marker and throws otherwise.
        if (!"layout/fragment_personal_bio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalBioBinding(bindingComponent, view);
    }
}
