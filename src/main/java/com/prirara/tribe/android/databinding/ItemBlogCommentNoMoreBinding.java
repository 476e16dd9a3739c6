/*
 * Maps the views of the blog comment "no more" row, a loaded text and a divider inside a
 * LinearLayout, into final fields. The views are filled in once in the constructor from the array
 * that mapBindings builds by id. After that the binding only tracks a dirty flag. Since the layout
 * binds no variables, requestRebind leads to an executeBindings that just resets the flag, and
 * every view stays as inflated until callers change it through the public fields.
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
 * Binding for item_blog_comment_no_more.
 */
public class ItemBlogCommentNoMoreBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loaded_text, 1);
        // The divider ends up at bindings[2] and the loaded text at bindings[1]; the size 3 passed
        // to mapBindings counts these two plus the root.
        sViewsWithIds.put(R.id.divider_view, 2);
    }
    // views
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView loadedText;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogCommentNoMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots cover ids 1 and 2 plus the root at 0; if a larger index were added to
        // sViewsWithIds without raising this count, it would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dividerView = (View) bindings[2];
        this.loadedText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Nothing is written to the views; clearing the flag is the whole pass, and it makes
            // hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogCommentNoMoreBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag is exactly this layout marker can be bound; anything else throws
        // before any view is mapped.
        if (!"layout/item_blog_comment_no_more_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogCommentNoMoreBinding(bindingComponent, view);
    }
}
