/*
 * Wraps the blog like guide layout, a RelativeLayout root holding a LinearLayout and a guide text
 * view, both exposed publicly. bind checks the root's layout tag, then the constructor maps three
 * views, casts them, clears the root tag and registers on the root. A first rebind is requested at
 * the end, and one synchronized flag records whether it is still pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideBlogLikeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Same ids and slots as GuideBlogCollectionBinding; only the layout tag checked in bind tells
    // the two bindings apart.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_like_layout, 1);
    sViewsWithIds.put(R.id.guide_text, 2);
  }
  // views
  @NonNull
  public final LinearLayout likeLayout;
  @NonNull
  public final TextView guideText;
  @NonNull
  private final RelativeLayout container;

  /**
   * Every bit set initially, so work counts as pending until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public GuideBlogLikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.likeLayout = (LinearLayout) bindings[1];
    this.guideText = (TextView) bindings[2];
    this.container = (RelativeLayout) bindings[0];
    // Clearing the tag means bind would reject this root on a second attempt.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Defers executeBindings to a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroed inside the lock so a concurrent invalidateAll is either consumed here or leaves the
      // binding pending.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static GuideBlogLikeBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // Throws for a null or mismatched tag, so a root inflated from a different layout never
    // reaches the casts in the constructor.
    if (!"layout/layout_guide_blog_like_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GuideBlogLikeBinding(component, root);
  }
}
