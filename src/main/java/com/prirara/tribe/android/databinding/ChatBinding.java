/*
 * Binds the chat screen layout to a subclass of ActivityChatMemberBinding by resolving all 25
 * views once, when the binding is built. The public constructor has mapBindings fill a 25-slot
 * array from the root view tree, using the static id table to decide which slot each identified
 * view lands in. The private constructor casts each slot to its view type and hands the views to
 * the superclass. It then clears the root layout's tag, attaches the binding to the root and marks
 * it dirty. Pending state is one synchronized long: invalidateAll sets it, hasPendingBindings
 * tests it and executeBindings clears it.
 */
package com.prirara.tribe.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.prirara.tribe.android.R;

public class ChatBinding extends ActivityChatMemberBinding {
  /**
   * No included sub-layouts, so mapBindings has no nested bindings to build.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so ids
    // take slots 1 to 24; for example et_content maps to 4, so bindings[4] is later cast to
    // EditText.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_background, 1);
    sViewsWithIds.put(R.id.ll_bottom, 2);
    sViewsWithIds.put(R.id.iv_pic, 3);
    sViewsWithIds.put(R.id.et_content, 4);
    sViewsWithIds.put(R.id.tv_content_placeholder, 5);
    sViewsWithIds.put(R.id.iv_send, 6);
    sViewsWithIds.put(R.id.title_layout, 7);
    sViewsWithIds.put(R.id.iv_title_background, 8);
    sViewsWithIds.put(R.id.back_image, 9);
    sViewsWithIds.put(R.id.iv_chat_profile, 10);
    sViewsWithIds.put(R.id.title, 11);
    sViewsWithIds.put(R.id.top_view, 12);
    sViewsWithIds.put(R.id.iv_background_cover, 13);
    sViewsWithIds.put(R.id.srl_message, 14);
    sViewsWithIds.put(R.id.rv_message, 15);
    sViewsWithIds.put(R.id.rl_invitation, 16);
    sViewsWithIds.put(R.id.iv_avatar_invitation, 17);
    sViewsWithIds.put(R.id.tv_confirm_invitation, 18);
    sViewsWithIds.put(R.id.tv_title_invitation, 19);
    sViewsWithIds.put(R.id.rl_join, 20);
    sViewsWithIds.put(R.id.iv_avatar, 21);
    sViewsWithIds.put(R.id.tv_join, 22);
    sViewsWithIds.put(R.id.tv_title, 23);
    sViewsWithIds.put(R.id.tv_description, 24);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public ChatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count of 25 must be at least one more than the highest slot in sViewsWithIds, because
    // the private constructor reads up to bindings[24].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  private ChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the slot given in sViewsWithIds and each argument position must match
    // the superclass constructor; a wrong index yields a ClassCastException or the wrong view in a
    // field. bindings[0] is the root, cast to FixedRelativeLayout.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[4]
        , (com.commit451.foregroundviews.ForegroundImageView) bindings[21]
        , (com.commit451.foregroundviews.ForegroundImageView) bindings[17]
        , (com.prirara.tribe.android.ui.widget.chat.ScreenHeightForegroundImageView) bindings[1]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (com.commit451.foregroundviews.ForegroundImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (com.prirara.tribe.android.ui.widget.fixed.FixedRelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.support.v7.widget.RecyclerView) bindings[15]
        , (com.prirara.tribe.android.ui.widget.chat.TouchSwipeRefreshLayout) bindings[14]
        , (android.widget.TextView) bindings[11]
        , (android.widget.FrameLayout) bindings[7]
        , (android.view.View) bindings[12]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[19]
        );
    // Runs only after the superclass has stored every view; invalidateAll comes last so the first
    // rebind is scheduled once all fields are set.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true; 1 replaces the initial all-bits value.
        mDirtyFlags = 1L;
    }
    // requestRebind schedules executeBindings for a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True from construction until executeBindings first runs, and again after each
      // invalidateAll.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing in one locked step means a concurrent invalidateAll either lands before
    // and is consumed here, or lands after and leaves the binding pending again.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
