/*
 * Shared base for the leaderboard binders. It keeps the click listener and the type string for
 * subclasses, and its holder turns a member into the stat text for that type. The three accepted
 * type strings match the ones the pager adapter passes, so each page shows a different reputation
 * figure.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.manager.Community;

public abstract class LeaderboardBaseAdapter<Binding extends ViewDataBinding, T, VH extends LeaderboardBaseAdapter.BaseLeaderboardViewHolder<Binding, T>>
        extends BaseBindingItemBinder<Binding, T, VH> {

    protected final CommunityClickListener listener;
    protected final String mType;

    LeaderboardBaseAdapter(Community pageContext, CommunityClickListener listener, String type) {
        super(pageContext);
        this.listener = listener;
        this.mType = type;
    }

    static abstract class BaseLeaderboardViewHolder<Binding extends ViewDataBinding, T>
            extends BaseBindingItemBinder.BaseBindingHolder<Binding, T> {

        protected final String mType;

        /**
         * This holder does not store the listener; subclasses use it directly in the click
         * handlers they set up in their own constructors.
         */
        BaseLeaderboardViewHolder(Binding binding, Community pageContext, CommunityClickListener listener, String type) {
            super(binding, pageContext);
            mType = type;
        }

        protected String getStatText(Member member) {
            String statText;
            // mType must not be null, because a switch on a null String throws
            // NullPointerException; any unrecognized type gives an empty stat.
            switch (mType) {
                case "24hours":
                    statText = CountFormatter.formatCount(member.reputation24Hours);
                    break;
                case "7days":
                    statText = CountFormatter.formatCount(member.reputation7Days);
                    break;
                case "halloffame":
                    // The hall-of-fame page uses the total reputation and its own formatter, while
                    // the two time-period pages use formatCount.
                    statText = CountFormatter.formatReputation(member.reputation);
                    break;
                default:
                    statText = "";
            }
            return statText;
        }
    }

    public interface CommunityClickListener {
        void onCommunityClick(String communityId);
    }
}
