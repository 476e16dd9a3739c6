/*
 * Wraps the common error layout, a FrameLayout root holding an icon and a text view, and exposes
 * those two children as public fields. bind checks the root's layout tag before building a
 * binding. The constructor fills a three-slot array through mapBindings, casts each slot, clears
 * the root tag, registers itself on the root and schedules a first rebind. A single synchronized
 * flag records whether a rebind is still pending.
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
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class CommonErrorBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root; iv_icon and tv_content take slots 1 and 2, which matches the casts below
    // and the count of 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }
  // views
  @NonNull
  public final ImageView icon;
  @NonNull
  private final FrameLayout container;
  @NonNull
  public final TextView content;

  /**
   * -1 marks the binding dirty until the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public CommonErrorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.icon = (ImageView) bindings[1];
    this.container = (FrameLayout) bindings[0];
    // Clears the layout tag, so a second bind on this root throws.
    this.container.setTag(null);
    this.content = (TextView) bindings[2];
    setRootTag(root);
    // Must run last, after every field is assigned, because it schedules the rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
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
      // Cleared under the lock, so hasPendingBindings reports false until the next invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CommonErrorBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // A null tag fails this check too, because equals returns false for null, and the message then
    // ends in "null".
    if (!"layout/layout_common_error_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new CommonErrorBinding(component, root);
  }
}
