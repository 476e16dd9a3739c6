/*
 * Binds one member search result row. The binder inflates item_member and builds a
 * MemberViewHolder, whose constructor wires follow, row and avatar taps to MemberActions once.
 * bindMember fills avatar, name, level icon and role, and chooses which follow control to show.
 * The detach and recycle overrides only cast the holder and pass it to the base handling.
 */
package com.prirara.tribe.android.module.search.adapter2;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MemberItemBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

/**
 *   subItemBinder
 *
 */

public class MemberBinder extends BaseMemberBinder {
    public static final String TAG = MemberBinder.class.getSimpleName();

    public MemberBinder(MemberActions actions, Community pageContext) {
        super(actions, pageContext);
    }

    @Override
    protected BaseMemberHolder newHolder(ViewDataBinding binding, Community pageContext, MemberActions actions) {
        // The cast makes the call resolve to the MemberItemBinding overload below rather than back
        // to this method.
        return newHolder((MemberItemBinding) binding, pageContext, actions);   //子item 创建
    }

    protected MemberViewHolder newHolder(MemberItemBinding binding, Community pageContext, MemberActions actions) {
        return new MemberViewHolder(binding, pageContext, actions);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_member;  //  item layout
    }


    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((MemberViewHolder) holder);
    }

    protected void detachHolder(@NonNull MemberViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleHolder((MemberViewHolder) holder);
    }

    protected void recycleHolder(@NonNull MemberViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public static class MemberViewHolder extends BaseMemberHolder {

        protected MemberViewHolder(MemberItemBinding binding, Community pageContext, MemberActions actions) {
            super(binding, pageContext, actions);
            //  点击事件绑定
            RxViews.clicks(binding.followButton).subscribe(click -> actions.onFollowClick((Member) mItem));
            // Subscribed once per holder. Each lambda reads mItem when the tap happens, so after
            // the holder is rebound, the callbacks receive the member it now shows.
            RxViews.clicks(binding.getRoot()).subscribe(click -> actions.onItemClick((Member) mItem));
            RxViews.clicks(binding.avatar).subscribe(click -> actions.onAvatarClick((Member) mItem));
        }


        @Override
        public void bindData(Object item) {
            bindMember((Member) item);// bind成员
        }

        public void bindMember(Member member) {
            // Each bind sets every view and visibility, since holders are reused and a previous
            // member's state would otherwise remain.
            ImageLoader.load(((MemberItemBinding) binding).avatar, member.avatar);
            ((MemberItemBinding) binding).nickname.setText(member.getDisplayName());
            ((MemberItemBinding) binding).levelIcon.setImageDrawable(ImageUtils.getLevelDrawable(((MemberItemBinding) binding).getRoot().getContext(),
                    member.level));
            ((MemberItemBinding) binding).role.setRole(member.role);
            // The signed-in member's own row shows neither the followed icon nor the follow
            // button. Other rows show exactly one of the two, picked by member.followed.
            if (TextUtils.equals(member.id, pageContext.getMember().id)) {
                ((MemberItemBinding) binding).followedIcon.setVisibility(View.GONE);
                ((MemberItemBinding) binding).followButton.setVisibility(View.GONE);
            } else {
                if (member.followed) {
                    ((MemberItemBinding) binding).followedIcon.setVisibility(View.VISIBLE);
                    ((MemberItemBinding) binding).followButton.setVisibility(View.GONE);
                } else {
                    ((MemberItemBinding) binding).followButton.setVisibility(View.VISIBLE);
                    ((MemberItemBinding) binding).followedIcon.setVisibility(View.GONE);
                }
            }

            // Visibility follows the text setRole produced, so a role that yields no text hides
            // the view instead of leaving an empty gap.
            if (((MemberItemBinding) binding).role.getText().length() > 0) {
                ((MemberItemBinding) binding).role.setVisibility(View.VISIBLE);
            } else {
                ((MemberItemBinding) binding).role.setVisibility(View.GONE);
            }
            ((MemberItemBinding) binding).nickname.requestLayout();
        }
    }
}
