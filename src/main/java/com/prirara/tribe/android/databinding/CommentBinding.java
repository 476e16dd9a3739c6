/*
 * Holds typed references to the views of one comment item, including an ExpandableTextView for the
 * comment text and a nested TouchyRecyclerView. The constructor maps the inflated item into eleven
 * slots, assigns each field, clears the root tag and marks the binding dirty. bind() checks the
 * item's layout tag first. There are no variables, so a rebind pass only clears the flag.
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
import com.prirara.tribe.android.ui.widget.ExpandableTextView;
import com.prirara.tribe.android.ui.widget.MemberRoleTextView;

/**
 * Binding for item_blog_comment_new.
 */
public class CommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots run from 1 to 10 in this order, and the constructor reads each field from the same
        // index; slot 0 is left for the LinearLayout root.
        sViewsWithIds.put(R.id.top_space, 1);
        sViewsWithIds.put(R.id.avatar_image, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.role_view, 4);
        sViewsWithIds.put(R.id.level_image, 5);
        sViewsWithIds.put(R.id.delete_button, 6);
        sViewsWithIds.put(R.id.content_container, 7);
        sViewsWithIds.put(R.id.comment_content, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.divider_line, 10);
    }
    // views
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ExpandableTextView commentContent;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final ImageView deleteButton;
    @NonNull
    public final View dividerLine;
    @NonNull
    public final ImageView levelImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TouchyRecyclerView recyclerView;
    @NonNull
    public final MemberRoleTextView roleView;
    @NonNull
    public final View topSpace;
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with all bits set; invalidateAll() then narrows it to 0x1, the only bit used.
     */
    private long mDirtyFlags = -1;

    public CommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven is the highest slot, 10, plus one for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatarImage = (ImageView) bindings[2];
        this.commentContent = (ExpandableTextView) bindings[8];
        this.contentContainer = (LinearLayout) bindings[7];
        this.deleteButton = (ImageView) bindings[6];
        this.dividerLine = (View) bindings[10];
        this.levelImage = (ImageView) bindings[5];
        this.nameText = (TextView) bindings[3];
        // Slot 9 is cast to TouchyRecyclerView, so the layout must declare that widget under
        // recycler_view.
        this.recyclerView = (TouchyRecyclerView) bindings[9];
        this.roleView = (MemberRoleTextView) bindings[4];
        this.topSpace = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the marker tag that bind() checked, before setRootTag(root) registers this
        // binding on the item's root.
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
            // There is nothing to bind, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The marker names item_blog_comment_new, so only views inflated from that layout pass
        // this check.
        if (!"layout/item_blog_comment_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommentBinding(bindingComponent, view);
    }
}
