/*
 * Wraps the change avatar guide layout, a RelativeLayout root holding an arrow image and a guide
 * text view, and exposes the two children. bind checks the root's layout tag before construction.
 * The constructor maps three slots through mapBindings, casts them, clears the root tag, registers
 * on the root and then requests a first rebind. Pending state lives in one dirty flag guarded by
 * the binding's lock.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideChangeAvatarBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // arrow maps to slot 1 and guide_text to slot 2; with the root in slot 0 that makes 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow, 1);
    sViewsWithIds.put(R.id.guide_text, 2);
  }
  // views
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final TextView guideText;
  @NonNull
  private final RelativeLayout container;

  /**
   * Starts fully dirty; the constructor's invalidateAll then sets it to 1.
   */
  private long mDirtyFlags = -1L;

  public GuideChangeAvatarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[1];
    this.guideText = (TextView) bindings[2];
    this.container = (RelativeLayout) bindings[0];
    // With the tag gone, the tag check in bind no longer matches this root.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until the next executeBindings.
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
      // Reading and clearing in one locked step keeps a concurrent invalidateAll from slipping
      // between them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static GuideChangeAvatarBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // A root without this exact tag, null included, raises a RuntimeException naming the tag
    // found.
    if (!"layout/layout_guide_change_avatar_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GuideChangeAvatarBinding(component, root);
  }
}
