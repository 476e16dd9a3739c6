/*
 * Wraps the "know" button guide layout, a RelativeLayout root with a single guide text view, which
 * is exposed as a public field. bind checks the root's layout tag first. The constructor has
 * mapBindings fill two slots, casts them, clears the root tag, registers on the root and requests
 * a first rebind. One synchronized dirty flag tracks whether that rebind is pending.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideKnowButtonBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Only guide_text has an id slot, 1, so with the root in slot 0 mapBindings needs 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_text, 1);
  }
  // views
  @NonNull
  public final TextView guideText;
  @NonNull
  private final RelativeLayout container;

  /**
   * -1 keeps the binding pending until executeBindings first clears it.
   */
  private long mDirtyFlags = -1L;

  public GuideKnowButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
    this.guideText = (TextView) bindings[1];
    this.container = (RelativeLayout) bindings[0];
    // Once cleared, the root no longer passes bind's tag check.
    this.container.setTag(null);
    setRootTag(root);
    // Last step, so the rebind it schedules sees both fields set.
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
      // Cleared under the lock; hasPendingBindings then stays false until invalidateAll is called.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static GuideKnowButtonBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // Rejects a missing or wrong tag with a RuntimeException that shows what was found.
    if (!"layout/layout_guide_know_button_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GuideKnowButtonBinding(component, root);
  }
}
