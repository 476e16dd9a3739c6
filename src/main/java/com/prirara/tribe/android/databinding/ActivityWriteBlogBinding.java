/*
 * Binds the blog editor layout onto WriteBlogBinding, which receives the mapped views through its
 * constructor rather than this class declaring view fields. The public constructor maps the tree
 * into thirteen slots and hands the array to a private constructor. That constructor casts each
 * slot into the parent's constructor arguments, binds the included title bar from slot 12, clears
 * the root tag and schedules a rebind. There are no variables, so the dirty flag only marks that a
 * pass is due.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

/**
 * Binding for activity_write_blog (layout).
 */
public class ActivityWriteBlogBinding extends WriteBlogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 to 12 follow the order of the casts passed to the superclass below, so changing
        // a slot here means moving the matching cast as well.
        sViewsWithIds.put(R.id.add_link_button, 1);
        sViewsWithIds.put(R.id.add_text_button, 2);
        sViewsWithIds.put(R.id.background_button, 3);
        sViewsWithIds.put(R.id.background_image, 4);
        sViewsWithIds.put(R.id.background_placeholder, 5);
        sViewsWithIds.put(R.id.editor_container, 6);
        sViewsWithIds.put(R.id.keyword_button, 7);
        sViewsWithIds.put(R.id.keyword_count, 8);
        sViewsWithIds.put(R.id.keyword_entry, 9);
        sViewsWithIds.put(R.id.pick_images_button, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
    }

    private long mDirtyFlags = -1L;

    public ActivityWriteBlogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java requires the superclass call to come first, so the array is built as an argument to
        // this(...) and reaches the private constructor already mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWriteBlogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , ItemTitleNewBinding.bind((View) bindings[12], bindingComponent)
            );
        // Clears the root layout's tag before setRootTag(root) registers this binding with the
        // root view.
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
        synchronized (this) {
            // Nothing is bound from data, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
