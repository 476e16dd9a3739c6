/*
 * Binds Member items into onboarding member rows for a recycler list and relies on the base binder
 * for the bind path. Each bind loads the avatar, then sets the level badge drawable from the
 * member's level, the display name and the role view.
 */
package com.prirara.tribe.android.module.main.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemOnboardingMemberBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;

public class OnboardingMemberAdapter
    extends BindingItemBinder<ItemOnboardingMemberBinding, Member, OnboardingMemberAdapter.MemberViewHolder> {

  @NonNull @Override
  protected MemberViewHolder createHolder(ItemOnboardingMemberBinding binding) {
    return createItemHolder((ItemOnboardingMemberBinding) binding);
  }

  @NonNull protected MemberViewHolder createItemHolder(ItemOnboardingMemberBinding binding) {
    return new MemberViewHolder(binding);
  }

  @Override protected int getLayoutId() {
    return R.layout.item_onboarding_member;
  }

  static class MemberViewHolder
      extends BindingViewHolder<ItemOnboardingMemberBinding, Member> {

    /**
     * Adds no listeners and changes no layout, so all per-row work happens in bindMember on each
     * bind.
     */
    protected MemberViewHolder(ItemOnboardingMemberBinding binding) {
      super(binding);
    }

    @Override public void bindData(Member o) {
      bindMember((Member) o);
    }

    public void bindMember(Member item) {
      ImageLoader.load(binding.ivAvatar, item.avatar);

      // The context comes from the bound root view, so the badge lookup uses the row's own
      // context.
      Drawable drawable =
          ImageUtils.getLevelDrawable(binding.getRoot().getContext(), item.level);
      binding.ivLevel.setImageDrawable(drawable);
      binding.tvName.setText(item.getDisplayName());
      binding.roleView.setRole(item.role);
    }
  }
}
