/*
 * Wraps an inflated comment-writing item and exposes its comment text, no-comment panel and
 * no-comment text as fields. bind() checks the root's layout tag and then calls the constructor.
 * The constructor collects the views with mapBindings(), clears the root tag, attaches the binding
 * to the root and marks it dirty. invalidateAll(), hasPendingBindings() and executeBindings()
 * share mDirtyFlags under the instance lock: the first sets it, the second reports whether it is
 * nonzero, and the last resets it to 0.
 */
package com.prirara.tribe.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import com.prirara.tribe.android.R;

public class ItemBlogWriteCommentBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array mapBindings() returns; slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.blog_comment, 1);
        sViewsWithIds.put(R.id.no_comment_layout, 2);
        sViewsWithIds.put(R.id.no_comment_text, 3);
    }

    @NonNull
    public final TextView blogComment;

    @NonNull
    private final LinearLayout mBoundView0;

    @NonNull
    public final RelativeLayout noCommentLayout;
    @NonNull
    public final TextView noCommentText;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call narrows this to 0x1.
     */
    private long mDirtyFlags = -1;

    public ItemBlogWriteCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);

        // Size 4 is the root at slot 0 plus the three ids above, so R.id.no_comment_text lands in
        // bindings[3].
        Object[] bindings = mapBindings(bindingComponent, root, 4,
                sIncludes, sViewsWithIds);

        this.blogComment = (TextView) bindings[1];

        this.mBoundView0 = (LinearLayout) bindings[0];
        // Must come after mapBindings(), which reads this tag. Once the tag is cleared, a later
        // bind() on the same view fails its tag check.
        this.mBoundView0.setTag(null);

        this.noCommentLayout = (RelativeLayout) bindings[2];
        this.noCommentText = (TextView) bindings[3];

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
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogWriteCommentBinding bind(@NonNull View layout, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails too, because the literal's equals(null) is false, and the
        // message then shows null.
        if (!"layout/item_blog_write_comment_0".equals(layout.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + layout.getTag());
        }

        return new ItemBlogWriteCommentBinding(bindingComponent, layout);
    }
}
