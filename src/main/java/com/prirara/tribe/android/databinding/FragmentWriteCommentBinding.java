/*
 * Wraps the fragment_write_comment tree: an EditText for the comment, a RecyclerView of images,
 * and TextViews for picking an image and publishing, all under a LinearLayout root. The
 * constructor maps 5 slots and assigns fields by slot number rather than in declaration order. It
 * then clears the root's marker and marks the binding dirty. The one dirty bit is set by
 * invalidateAll and cleared by executeBindings, both under the instance lock. The pass binds
 * nothing, because the layout has no variables.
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
 * Binding for fragment_write_comment.
 */
public class FragmentWriteCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot numbers here decide which array index each field reads; ivPickImage is slot 3 and
        // rvImages slot 2.
        sViewsWithIds.put(R.id.et_comment, 1);
        sViewsWithIds.put(R.id.rv_images, 2);
        sViewsWithIds.put(R.id.iv_pick_image, 3);
        sViewsWithIds.put(R.id.tv_publish, 4);
    }
    // views
    @NonNull
    public final EditText etComment;
    @NonNull
    public final TextView ivPickImage;
    @NonNull
    public final RecyclerView rvImages;
    @NonNull
    public final TextView tvPublish;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * All bits on, so the binding counts as pending from the start.
     */
    private long mDirtyFlags = -1;

    public FragmentWriteCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0, then comment field, image list, pick button and publish button at
        // 1 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etComment = (EditText) bindings[1];
        // Reads slot 3 even though it is assigned before slot 2; only the index ties field to
        // view.
        this.ivPickImage = (TextView) bindings[3];
        this.rvImages = (RecyclerView) bindings[2];
        this.tvPublish = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker, so bind() on this root would now fail.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty bit and requests the first pass.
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
            // Checked under the lock because the long field is written from invalidateAll and
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag; no view values change.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWriteCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly the fragment_write_comment marker.
        if (!"layout/fragment_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWriteCommentBinding(bindingComponent, view);
    }
}
