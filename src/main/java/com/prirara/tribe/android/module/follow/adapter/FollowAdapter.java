/*
 * Binds Member objects to follow-list rows and turns row taps into calls on a FollowItemListener.
 * Each FollowViewHolder gets the page context, the listener and the isMine flag. The holder
 * subscribes its click streams once, in its constructor, and reads the bound item at tap time, so
 * a recycled holder acts on the member it currently shows. bindUser picks which follow control to
 * show from the member's followed and mutual flags.
 */
package com.prirara.tribe.android.module.follow.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFollowBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.rx.RxViews;

/**
 * 关注/粉丝列表适配器
 */
public class FollowAdapter extends BaseBindingItemBinder {

  private final FollowItemListener listener;
  private final boolean isMine;

  @NonNull
  @Override protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
    // The cast assumes the binding comes from the item_follow layout returned by getLayoutId.
    return createHolder((ItemFollowBinding) binding);
  }

  public FollowAdapter(Community community, FollowItemListener listener, boolean isMine) {
    super(community);
    this.listener = listener;
    this.isMine = isMine;
  }

  @NonNull
  protected FollowViewHolder createHolder(ItemFollowBinding binding) {
    return new FollowViewHolder(binding, pageContext, listener, isMine);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_follow;
  }

  /////////////////////////////////////////////////////////////////////////
  // View Holder
  /////////////////////////////////////////////////////////////////////////

  static class FollowViewHolder extends BaseBindingHolder {

    private final boolean isMine;

    FollowViewHolder(ItemFollowBinding binding, Community community, FollowItemListener listener, boolean isMine) {
      super(binding, community);

      this.isMine = isMine;

      // The row, the user-info area and the name all open the same profile. mItem is read when the
      // tap happens, not when the holder is created.
      RxViews.clicks(((ItemFollowBinding) binding).getRoot())
          .subscribe(ignored -> listener.openProfile(((Member) mItem).id));

      RxViews.clicks(((ItemFollowBinding) binding).userInfoView)
          .subscribe(ignored -> listener.openProfile(((Member) mItem).id));

      RxViews.clicks(((ItemFollowBinding) binding).tvName)
          .subscribe(ignored -> listener.openProfile(((Member) mItem).id));

      RxViews.clicks(((ItemFollowBinding) binding).tvFollow)
          .subscribe(ignored -> {

            // The choice uses the followed flag of the bound member at tap time. The listener gets
            // the layout position and uses it as an index into its own list.
            if (((Member) mItem).followed) {
              listener.onUnfollowClick(getLayoutPosition());
            } else {
              listener.onFollowClick(getLayoutPosition());
            }
          });
    }

    @Override public void bindData(Object o) {
      bindUser((Member) o);
    }

    /**
     * Every branch sets the visibility of both tvFollow and followedView, because holders are
     * reused and would otherwise keep the previous row's state. In order: a row whose id matches
     * pageContext's member hides both; not followed shows an unselected add-follow button; mutual
     * shows a selected both-follow button; followed but not mutual shows followedView with no
     * button when isMine, otherwise an unselected already-follow button. user.id is dereferenced,
     * so it must be non-null.
     */
    public void bindUser(Member user) {
      ImageLoader.loadImage(((ItemFollowBinding) binding).ivAvatar, user.avatar);
      ((ItemFollowBinding) binding).tvName.setText(user.getDisplayName());

      // 显示等级
      ((ItemFollowBinding) binding).ivLevel
          .setImageDrawable(ImageUtils.getLevelDrawable(((ItemFollowBinding) binding).getRoot().getContext(), user.level));

      // 如果是自己
      if (user.id.equals(pageContext.getMember().id)) {
        ((ItemFollowBinding) binding).tvFollow.setVisibility(View.GONE);
        ((ItemFollowBinding) binding).followedView.setVisibility(View.GONE);
      } else if (!user.followed) { // 未关注 显示关注按钮
        ((ItemFollowBinding) binding).tvFollow.setText(R.string.add_follow);
        ((ItemFollowBinding) binding).tvFollow.setSelected(false);
        ((ItemFollowBinding) binding).tvFollow.setVisibility(View.VISIBLE);
        ((ItemFollowBinding) binding).followedView.setVisibility(View.GONE);
      } else if (user.mutual) { // 同时关注 显示同时关注按钮
        ((ItemFollowBinding) binding).tvFollow.setText(R.string.both_follow);
        ((ItemFollowBinding) binding).tvFollow.setSelected(true);
        ((ItemFollowBinding) binding).tvFollow.setVisibility(View.VISIBLE);
        ((ItemFollowBinding) binding).followedView.setVisibility(View.GONE);
      } else if (isMine) { // 自己的列表，已关注但没有同时关注
        ((ItemFollowBinding) binding).tvFollow.setVisibility(View.GONE);
        ((ItemFollowBinding) binding).followedView.setVisibility(View.VISIBLE);
      } else {
        ((ItemFollowBinding) binding).tvFollow.setText(R.string.already_follow);
        ((ItemFollowBinding) binding).tvFollow.setSelected(false);
        ((ItemFollowBinding) binding).tvFollow.setVisibility(View.VISIBLE);
        ((ItemFollowBinding) binding).followedView.setVisibility(View.GONE);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Follow Item Listener
  /////////////////////////////////////////////////////////////////////////

  public interface FollowItemListener {

    void openProfile(String uid);

    void onFollowClick(int position);

    void onUnfollowClick(int position);
  }
}
