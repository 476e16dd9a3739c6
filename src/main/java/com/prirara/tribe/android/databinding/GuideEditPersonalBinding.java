/*
 * Wraps the edit personal guide layout, a RelativeLayout root holding an arrow image and a guide
 * text view, both exposed publicly. bind accepts the root only when its tag names this layout. The
 * constructor then maps three views through mapBindings, casts them, clears the root tag,
 * registers on the root and requests a first rebind. One synchronized flag records whether that
 * rebind is pending.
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

public class GuideEditPersonalBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, arrow is 1 and guide_text is 2, giving the count of 3.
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
   * Fully dirty at first so pending work is reported even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public GuideEditPersonalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[1];
    this.guideText = (TextView) bindings[2];
    this.container = (RelativeLayout) bindings[0];
    // After this, bind on the same root throws because its tag no longer matches.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    // Schedules executeBindings for a later frame; it does not bind immediately.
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
      // Both steps happen inside the lock so no invalidateAll is lost between the read and the
      // reset.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static GuideEditPersonalBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // Throws with the actual tag in the message when it is null or names another layout.
    if (!"layout/layout_guide_edit_personal_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GuideEditPersonalBinding(component, root);
  }
}
