/*
 * Wraps item_blog_comment_footer, a LinearLayout root with three TextViews for time, praise and
 * reply, and exposes them as fields. The constructor maps 4 slots: the root at 0, then time,
 * praise and reply at 1, 2 and 3. It then clears the root's marker, attaches itself and marks
 * itself dirty. Afterwards only mDirtyFlags changes, under the instance lock: invalidateAll sets
 * it, executeBindings clears it. The text values are set by callers, not here.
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
 * Binding for item_blog_comment_footer.
 */
public class ItemBlogCommentFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the order listed: time at 1, praise at 2, reply at 3.
        sViewsWithIds.put(R.id.time_text, 1);
        sViewsWithIds.put(R.id.praise_text, 2);
        sViewsWithIds.put(R.id.reply_text, 3);
    }
    // views
    @NonNull
    public final TextView praiseText;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final TextView timeText;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Non-zero at start, so the binding reads as pending.
     */
    private long mDirtyFlags = -1;

    public ItemBlogCommentFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 4 is the root plus three id views, one more than the highest slot, 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Fields are filled by slot index, not declaration order; praise reads slot 2.
        this.praiseText = (TextView) bindings[2];
        this.replyText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's marker means a repeat bind() on this root throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, as there are no variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the next pass clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flag; no text is written by the pass.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogCommentFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the item_blog_comment_footer marker passes; any other tag, or null, throws.
        if (!"layout/item_blog_comment_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogCommentFooterBinding(bindingComponent, view);
    }
}
