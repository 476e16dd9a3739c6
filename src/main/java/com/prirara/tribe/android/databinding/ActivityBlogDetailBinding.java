/*
 * Finds the 21 views of activity_blog_detail that have ids in one pass and keeps them as fields.
 * There are no variables, so the dirty flag only records whether the first rebind is still
 * pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.prirara.tribe.android.R;

/**
 * Binding for activity_blog_detail.
 */
public class ActivityBlogDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array. Slots start at 1 because slot 0 holds
        // the root.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.ll_toolbar_author, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.tv_author_name, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        sViewsWithIds.put(R.id.iv_more, 9);
        sViewsWithIds.put(R.id.toolbar_divider, 10);
        sViewsWithIds.put(R.id.view_no_cover_bg, 11);
        sViewsWithIds.put(R.id.iv_cover, 12);
        sViewsWithIds.put(R.id.ll_bottom, 13);
        sViewsWithIds.put(R.id.tv_write_comment, 14);
        sViewsWithIds.put(R.id.ll_comment_action, 15);
        sViewsWithIds.put(R.id.iv_comment, 16);
        sViewsWithIds.put(R.id.tv_comment_count, 17);
        sViewsWithIds.put(R.id.ll_collect_action, 18);
        sViewsWithIds.put(R.id.iv_collect, 19);
        sViewsWithIds.put(R.id.tv_collect, 20);
        // 21 is the highest slot, so the array built in the constructor needs 22 entries.
        sViewsWithIds.put(R.id.fab_like, 21);
    }
    // views
    @NonNull
    public final FloatingActionButton fabLike;
    @NonNull
    public final ImageView ivAvatar;
    /**
     * ivBack, ivMore and ivShare are TextViews, matching the casts in the constructor, so code
     * using them cannot treat them as ImageViews.
     */
    @NonNull
    public final TextView ivBack;
    @NonNull
    public final ImageView ivCollect;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView ivMore;
    @NonNull
    public final TextView ivShare;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llCollectAction;
    @NonNull
    public final LinearLayout llCommentAction;
    @NonNull
    public final LinearLayout llToolbarAuthor;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout toolbar;
    /**
     * toolbarDivider and viewNoCoverBg are kept as plain Views.
     */
    @NonNull
    public final View toolbarDivider;
    @NonNull
    public final TextView tvAuthorName;
    @NonNull
    public final TextView tvCollect;
    @NonNull
    public final TextView tvCommentCount;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWriteComment;
    @NonNull
    public final View viewNoCoverBg;
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * -1 sets every bit, so the binding counts as dirty until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    public ActivityBlogDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 22 is the root plus 21 ids. Each cast below must match the view class in the layout, or
        // construction fails with a ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.fabLike = (FloatingActionButton) bindings[21];
        this.ivAvatar = (ImageView) bindings[5];
        this.ivBack = (TextView) bindings[3];
        this.ivCollect = (ImageView) bindings[19];
        this.ivComment = (ImageView) bindings[16];
        this.ivCover = (ImageView) bindings[12];
        this.ivMore = (TextView) bindings[9];
        this.ivShare = (TextView) bindings[8];
        this.llBottom = (LinearLayout) bindings[13];
        this.llCollectAction = (LinearLayout) bindings[18];
        this.llCommentAction = (LinearLayout) bindings[15];
        this.llToolbarAuthor = (LinearLayout) bindings[4];
        this.recyclerView = (RecyclerView) bindings[1];
        this.toolbar = (RelativeLayout) bindings[2];
        this.toolbarDivider = (View) bindings[10];
        this.tvAuthorName = (TextView) bindings[6];
        this.tvCollect = (TextView) bindings[20];
        this.tvCommentCount = (TextView) bindings[17];
        this.tvTitle = (TextView) bindings[7];
        this.tvWriteComment = (TextView) bindings[14];
        this.viewNoCoverBg = (View) bindings[11];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the layout marker from the root's tag, now that bind has checked it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag, because with no variables there is nothing finer to track.
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag. There are no expressions to evaluate, so no view is ever
            // written here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBlogDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be exactly layout/activity_blog_detail_0. Otherwise a RuntimeException
        // names the tag that was found.
        if (!"layout/activity_blog_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBlogDetailBinding(bindingComponent, view);
    }
}
