/*
 * Wraps the check-in guide layout, a RelativeLayout root holding an arrow image, a LinearLayout
 * and a guide text view. bind checks the root's layout tag first. The constructor has mapBindings
 * fill four slots, casts each one, clears the root tag and registers itself on the root. It then
 * schedules a first rebind; whether that rebind is still pending is kept in one synchronized flag.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.tribe.android.R;

public class GuideCheckinBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes =
      null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Root in slot 0, then arrow 1, guide_check_in_layout 2 and guide_text 3, so mapBindings is
    // given 3 + 1 = 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.arrow, 1);
    sViewsWithIds.put(R.id.guide_check_in_layout, 2);
    sViewsWithIds.put(R.id.guide_text, 3);
  }
  // views
  @NonNull
  public final ImageView arrow;
  @NonNull
  public final LinearLayout checkInLayout;
  @NonNull
  public final TextView guideText;
  @NonNull
  private final RelativeLayout container;

  /**
   * -1 means every bit is dirty until invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public GuideCheckinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The count of 4 must stay one above the highest slot, since bindings[3] is read below.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.arrow = (ImageView) bindings[1];
    this.checkInLayout = (LinearLayout) bindings[2];
    this.guideText = (TextView) bindings[3];
    this.container = (RelativeLayout) bindings[0];
    // Clearing the tag makes any later bind on this root fail its check.
    this.container.setTag(null);
    setRootTag(root);
    // Comes after all fields are assigned, since it schedules the rebind.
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
      // Swapped to 0 under the lock, so hasPendingBindings reports false until the next
      // invalidateAll.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @NonNull
  public static GuideCheckinBinding bind(@NonNull View root, @Nullable DataBindingComponent component) {
    // A null or foreign tag throws before any cast can fail on a wrong view tree.
    if (!"layout/layout_guide_checkin_0".equals(root.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
    }
    return new GuideCheckinBinding(component, root);
  }
}
