/*
 * Gives typed access to a reply row in the blog comment list. The row holds a top spacer, a reply
 * container, a name line with role and level views, the content text, and a nested
 * TouchyRecyclerView. The constructor maps the tree once into a nine-slot array and casts each
 * slot into its field. It then clears the root's marker tag, stores this binding on the root and
 * requests a first pass. The layout binds no variables, so that pass only resets the dirty flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.prirara.tribe.android.ui.widget.TouchyRecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

/**
 * Binding for item_blog_comment_reply_new.
 */
public class ItemBlogCommentReplyNewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The ids are numbered 1 to 8 in layout order; each number is the array index the
        // constructor reads, so reordering entries here means changing the casts to match.
        sViewsWithIds.put(R.id.top_space, 1);
        sViewsWithIds.put(R.id.reply_container, 2);
        sViewsWithIds.put(R.id.name_layout, 3);
        sViewsWithIds.put(R.id.name_text, 4);
        sViewsWithIds.put(R.id.role_view, 5);
        sViewsWithIds.put(R.id.level_image, 6);
        sViewsWithIds.put(R.id.content_text, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
    // views
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TouchyRecyclerView recyclerView;
    @NonNull
    public final LinearLayout replyContainer;
    @NonNull
    public final MemberRoleTextView roleView;
    @NonNull
    public final View topSpace;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemBlogCommentReplyNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots hold the eight ids listed above plus the root at index 0, for example
        // name_text at 4 and recycler_view at 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentText = (TextView) bindings[7];
        this.levelImage = (ImageView) bindings[6];
        this.nameLayout = (LinearLayout) bindings[3];
        this.nameText = (TextView) bindings[4];
        // The slot at index 8 must hold a TouchyRecyclerView, not a plain RecyclerView, or this
        // cast throws when the row is created.
        this.recyclerView = (TouchyRecyclerView) bindings[8];
        this.replyContainer = (LinearLayout) bindings[2];
        this.roleView = (MemberRoleTextView) bindings[5];
        this.topSpace = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The marker tag has already been checked by bind, so it is cleared from the root to leave
        // the tag free.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requesting a pass right away makes hasPendingBindings true until the first
        // executeBindings, even though that pass writes nothing.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is changed under this object's lock, so an invalidate from one thread and a
            // binding pass on another cannot interleave on it.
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
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemBlogCommentReplyNewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag throws a RuntimeException whose message shows the tag found,
        // or "null" when there is none.
        if (!"layout/item_blog_comment_reply_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBlogCommentReplyNewBinding(bindingComponent, view);
    }
}
