/*
 * Binds one member row below the header: rank, avatar, name, level icon and the stat for the
 * page's type. Tapping a row passes the bound member's id to the listener, and the fragment turns
 * that into navigation.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemLeaderboardsBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class LeaderboardItemAdapter extends LeaderboardBaseAdapter {

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        return createViewHolder((ItemLeaderboardsBinding) binding);
    }

    public LeaderboardItemAdapter(Community pageContext, CommunityClickListener listener, String type) {
        super(pageContext, listener, type);
    }

    @NonNull
    protected ItemViewHolder createViewHolder(ItemLeaderboardsBinding binding) {
        return new ItemViewHolder(binding, pageContext, listener, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards;
    }

    static class ItemViewHolder extends LeaderboardBaseAdapter.BaseLeaderboardViewHolder {

        @Override
        public void bindData(Object item) {
            bindUser((Member) item);
        }

        /**
         * The click handler is set once and reads mItem when tapped; the cast assumes the holder
         * has been bound to a Member.
         */
        protected ItemViewHolder(ItemLeaderboardsBinding binding, Community pageContext,
                                 CommunityClickListener listener, String type) {
            super(binding, pageContext, listener, type);

            RxViews.clicks(binding.getRoot()).subscribe(ignored -> {
                listener.onCommunityClick(((Member) mItem).id);
            });
        }

        /**
         * The rank comes from the layout position: the first row sits at position 1, right after
         * the header, which gives rank 4, and position 5 gives rank 8.
         */
        public void bindUser(Member member) {
            // Position 0 is the header, which already shows the first three ranks
            ((ItemLeaderboardsBinding) binding).rankText.setText(String.valueOf(getLayoutPosition() + 3));
            ImageLoader.load(((ItemLeaderboardsBinding) binding).avatar, member.avatar);
            ((ItemLeaderboardsBinding) binding).nameText.setText(member.getDisplayName());
            ((ItemLeaderboardsBinding) binding).levelIcon.setImageDrawable(ImageUtils.getLevelDrawable(((ItemLeaderboardsBinding) binding).getRoot().getContext(), member.level));
            ((ItemLeaderboardsBinding) binding).statText.setText(getStatText(member));
        }
    }
}
