/*
 * Binds layout_upgrade, exposing the Button with id btn_download while keeping the LinearLayout
 * root private. bind() checks the root's marker tag. The constructor then maps both views into a
 * 2-slot array, clears the tag and schedules a rebind. executeBindings() only resets mDirtyFlags.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prirara.tribe.android.R;

/**
 * Binding for layout_upgrade: the update message and its download button.
 */
public class LayoutUpgradeBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  /**
   * btn_download takes slot 1 and the root slot 0, which gives the array size of 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_download, 1);
  }
  // views
  @NonNull
  public final Button btnDownload;
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Nonzero until executeBindings() runs. The initial -1 sets all bits.
   */
  private long mDirtyFlags = -1L;

  public LayoutUpgradeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    // Throws ClassCastException if the view with id btn_download is not a Button.
    this.btnDownload = (Button) bindings[1];
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write consistent with reads in hasPendingBindings() from other threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static LayoutUpgradeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Because equals is called on the literal, a null tag fails the check with RuntimeException.
    if (!"layout/layout_upgrade_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutUpgradeBinding(bindingComponent, view);
  }
}
