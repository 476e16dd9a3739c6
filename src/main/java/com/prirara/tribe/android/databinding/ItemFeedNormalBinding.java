/*
 * Gathers a compact feed row: a FrameLayout with two ImageViews, title, content, like and comment
 * TextViews, a LottieAnimationView, and the LinearLayout root. mapBindings walks the inflated tree
 * into a nine-slot array, with the root at slot 0 and each view with an id at the slot given in
 * sViewsWithIds. The constructor reads every field back by slot number, untags the root and queues
 * a rebind. No variables are bound, so the rebind methods keep only one dirty bit under the
 * instance lock.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.R;

/**
 * Binding for item_feed_normal.
 */
public class ItemFeedNormalBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot order differs from the field order below: tv_comment is slot 8 but tv_content
        // is slot 5. Edits must keep these numbers and the bindings[] indices in the constructor
        // in agreement.
        sViewsWithIds.put(R.id.fl_image, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.iv_video_icon, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_like, 6);
        sViewsWithIds.put(R.id.v_like_anim, 7);
        sViewsWithIds.put(R.id.tv_comment, 8);
    }
    // views
    @NonNull
    public final FrameLayout flImage;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivVideoIcon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLike;
    @NonNull
    public final LottieAnimationView vLikeAnim;
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1;

    public ItemFeedNormalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 is slot 0 for the root plus eight views with ids, one above the highest slot, 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.flImage = (FrameLayout) bindings[1];
        this.ivImage = (ImageView) bindings[2];
        this.ivVideoIcon = (ImageView) bindings[3];
        this.title = (TextView) bindings[4];
        // Reads slot 8, assigned to tv_comment above; a wrong index would put a different view in
        // this field, or fail the cast.
        this.tvComment = (TextView) bindings[8];
        this.tvContent = (TextView) bindings[5];
        this.tvLike = (TextView) bindings[6];
        // The view with id v_like_anim must be a LottieAnimationView, or this cast throws
        // ClassCastException.
        this.vLikeAnim = (LottieAnimationView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // With its layout tag removed, the root can't be passed to bind() again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit that is ever set; hasPendingBindings treats any nonzero value as
            // pending.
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
            // There are no expressions to evaluate, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemFeedNormalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag ties the view to item_feed_normal; any other tag, including null, is rejected
        // with a RuntimeException.
        if (!"layout/item_feed_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFeedNormalBinding(bindingComponent, view);
    }
}
