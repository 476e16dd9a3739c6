/*
 * Wraps the fragment_personal_comment tree: a FrameLayout root around a LinearLayout container,
 * two TextViews for adding an image and writing a comment, and a RecyclerView inside a
 * SwipeRefreshLayout. The constructor has mapBindings fill 6 slots, the root at 0 and the five ids
 * at 1 to 5, and casts each slot into its field. It then clears the root's marker, attaches itself
 * to the root and marks itself dirty. Only mDirtyFlags changes after construction, always under
 * the instance lock. A rebind pass clears the flag and binds nothing, because the layout declares
 * no variables.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for fragment_personal_comment: the comment wall with its write bar.
 */
public class FragmentPersonalCommentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots run 1 to 5 in the order the ids are listed here; each must appear once, or two
        // fields would receive the same view.
        sViewsWithIds.put(R.id.add_image, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.write_comment, 5);
    }

    @NonNull
    public final TextView addImage;

    @NonNull
    public final LinearLayout container;

    @NonNull
    private final FrameLayout mBoundView0;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView writeComment;

    /**
     * All bits are set, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1;

    public FragmentPersonalCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 6 equals the highest slot, 5, plus one for the root at slot 0.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.addImage = (TextView) bindings[1];
        // The container is typed LinearLayout here; if the layout's view is another class, this
        // cast throws.
        this.container = (LinearLayout) bindings[2];
        this.mBoundView0 = (FrameLayout) bindings[0];
        this.recyclerView = (RecyclerView) bindings[3];
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        this.writeComment = (TextView) bindings[5];
        // Root tag cleared after lookup, so this root cannot be passed to bind() again.
        this.mBoundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned inside the lock because the 64-bit field is also read by
            // hasPendingBindings.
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
            // The pass clears the flag; with no variables there is nothing else to apply.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentPersonalCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the fragment_personal_comment marker passes; any other tag, including null, throws.
        if (!"layout/fragment_personal_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalCommentBinding(bindingComponent, view);
    }
}
