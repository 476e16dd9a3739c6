/*
 * Binds the single header row at position 0, showing the community's icon and name and up to three
 * top members. The member list is the fragment's headerItems instance, passed unchanged to each
 * holder, so a holder reads the current contents every time it binds. Each holder sets its click
 * handlers once, in its constructor, and they look up the member by index when tapped.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemLeaderboardsHeaderBinding;
import com.prirara.tribe.android.databinding.LayoutLeaderboardsBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;

import java.util.List;

public class LeaderboardHeaderAdapter extends LeaderboardBaseAdapter {

    /**
     * Shared with the fragment, which refills it; this binder only reads it.
     */
    private final List<Member> topUsers;

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        // getLayoutId supplies the header layout, so the binding passed in here is expected to be
        // that layout's binding.
        return createViewHolder((ItemLeaderboardsHeaderBinding) binding);
    }

    public LeaderboardHeaderAdapter(Community pageContext, CommunityClickListener listener, String type, List<Member> topUsers) {
        super(pageContext, listener, type);
        this.topUsers = topUsers;
    }

    @NonNull
    protected HeaderViewHolder createViewHolder(ItemLeaderboardsHeaderBinding binding) {
        return new HeaderViewHolder(binding, pageContext, listener, mType, topUsers);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards_header;
    }

    static class HeaderViewHolder extends LeaderboardBaseAdapter.BaseLeaderboardViewHolder<ItemLeaderboardsHeaderBinding, Object> {

        private final List<Member> topUsers;

        HeaderViewHolder(ItemLeaderboardsHeaderBinding binding, Community pageContext, CommunityClickListener listener, String type, List<Member> topUsers) {
            super(binding, pageContext, listener, type);
            this.topUsers = topUsers;

            // The size checks guard empty slots; for example, with two top users, a tap on the
            // third avatar does nothing.
            RxViews.clicks(binding.firstAvatar).subscribe(ignored -> {
                if (this.topUsers.size() > 0) listener.onCommunityClick(this.topUsers.get(0).id);
            });
            RxViews.clicks(binding.secondAvatar).subscribe(ignored -> {
                if (this.topUsers.size() > 1) listener.onCommunityClick(this.topUsers.get(1).id);
            });
            RxViews.clicks(binding.thirdAvatar).subscribe(ignored -> {
                if (this.topUsers.size() > 2) listener.onCommunityClick(this.topUsers.get(2).id);
            });
        }

        @Override
        public void bindData(Object item) {
            // The item argument is only the placeholder and is not used; everything shown comes
            // from the page context and topUsers.
            ImageLoader.load(binding.avatar, pageContext.getCommunityModel().iconUrl, true, R.drawable.transparent_background);
            binding.name.setText(pageContext.getCommunityModel().name);

            int size = topUsers.size();
            // Slots are filled in rank order; with one member, only the first slot is bound and
            // made visible.
            if (size > 0) bindTopUser(binding.firstAvatar, binding.firstLayout, binding.firstInfo, topUsers.get(0));
            if (size > 1) bindTopUser(binding.secondAvatar, binding.secondLayout, binding.secondInfo, topUsers.get(1));
            if (size > 2) bindTopUser(binding.thirdAvatar, binding.thirdLayout, binding.thirdInfo, topUsers.get(2));
        }

        private void bindTopUser(ImageView avatar, RelativeLayout layout, LayoutLeaderboardsBinding infoBinding, Member member) {
            // Shows both the info block and the avatar layout, so a slot becomes visible only once
            // a member is bound to it.
            infoBinding.getRoot().setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            infoBinding.nameText.setText(member.getDisplayName());
            infoBinding.subtitleText.setText(member.getLevelTitle(pageContext.getCommunityModel()));
            infoBinding.reputationView.setReputation(member.reputation);
            infoBinding.levelIcon.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(), member.level));
            // The stat text follows the page's type through getStatText.
            infoBinding.statText.setText(getStatText(member));
            ImageLoader.load(avatar, member.avatar);
        }
    }
}
