/*
 * Wraps the common loading layout, a FrameLayout root holding a MaterialProgressBar and a text
 * view, and exposes both children publicly. bind accepts a root only if its tag names this layout.
 * The constructor then maps the three views through mapBindings, casts them, clears the root tag,
 * registers on the root and requests a first rebind. Pending work is tracked by one dirty flag,
 * guarded by the binding's own lock.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommonLoadingBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // pv_loading goes to slot 1 and tv_content to slot 2; slot 0 is the root, giving the 3 passed
    // to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pv_loading, 1);
    sViewsWithIds.put(R.id.tv_content, 2);
  }
  // views
  @NonNull
  private final FrameLayout container;
  @NonNull
  public final MaterialProgressBar loading;
  @NonNull
  public final TextView content;

  /**
   * All bits set at first, so the binding reports pending work until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  public CommonLoadingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.container = (FrameLayout) bindings[0];
    // Clears the layout tag; a second bind on this root then throws.
    this.container.setTag(null);
    this.loading = (MaterialProgressBar) bindings[1];
    this.content = (TextView) bindings[2];
    setRootTag(root);
    // Placed after all assignments because it triggers the rebind request.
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
    // Nonzero means a rebind has been requested but executeBindings has not yet consumed it.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Swapped out under the lock so an invalidateAll from another thread is never lost between
      // the read and the reset.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static CommonLoadingBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // Rejects a root whose tag is missing or belongs to another layout; the exception message
    // includes the tag actually found.
    if (!"layout/layout_common_loading_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new CommonLoadingBinding(component, root);
  }
}
