/*
 * Binds the member grid of a chat together with two action cells. Each ChatItem's viewType decides
 * whether the shared item_create_chat_member_grid view shows a member (avatar, name and level), an
 * invite button or a delete button. The holder resets padding, image, foreground, label and level
 * visibility on every bind because one view may be reused for any of the three kinds. Taps on the
 * avatar view go to the MemberActionListener: onAvatarClick with the member id, onInvite or
 * onDelete.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCreateChatMemberGridBinding;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.entity.ChatItem;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class MemberGridAdapter extends BindingItemBinder {

    private final MemberActionListener listener;

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createViewHolder((ItemCreateChatMemberGridBinding) binding);
    }

    public MemberGridAdapter(MemberActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected MemberGridViewHolder createViewHolder(ItemCreateChatMemberGridBinding binding) {
        return new MemberGridViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat_member_grid;
    }

    static class MemberGridViewHolder extends BindingViewHolder {

        private final MemberActionListener listener;
        /**
         * A 12.5dp inset around the invite and delete icons. The member branch sets padding back
         * to zero so that a view reused from an action cell does not shrink a photo.
         */
        private final int avatarPadding = DisplayUtil.dpToPx(12.5f);

        protected MemberGridViewHolder(ItemCreateChatMemberGridBinding binding, MemberActionListener listener) {
            super(binding);
            this.listener = listener;
        }

        @Override
        public void bindData(Object data) {
            bindItem((ChatItem) data);
        }

        public void bindItem(ChatItem item) {
            // Matched as exact strings. A viewType other than member, add or delete leaves the
            // view exactly as its previous bind set it.
            if ("member".equals(item.viewType)) {
                // Held in a local only for the level lookup; the other lines read the same object
                // through item.participant.member.
                Member member = item.participant.member;
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setVisibility(View.VISIBLE);
                ((ItemCreateChatMemberGridBinding) binding).ivLevel.setVisibility(View.VISIBLE);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setPadding(0, 0, 0, 0);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setForeground(ResourceUtils.getDrawable(R.drawable.sel_fg_avatar));
                ImageLoader.loadAvatar(((ItemCreateChatMemberGridBinding) binding).ivAvatar, item.participant.member.avatar);
                ((ItemCreateChatMemberGridBinding) binding).tvNickname.setText(item.participant.member.getDisplayName());
                ((ItemCreateChatMemberGridBinding) binding).ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(((ItemCreateChatMemberGridBinding) binding).getRoot().getContext(), member.level));
                // Avatar taps report the id of this item's member through onAvatarClick.
                RxViews.clicks(((ItemCreateChatMemberGridBinding) binding).ivAvatar).subscribe(aVoid -> listener.onAvatarClick(item.participant.member.id));
            } else if ("add".equals(item.viewType)) {
                ((ItemCreateChatMemberGridBinding) binding).ivLevel.setVisibility(View.GONE);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setImageResource(R.drawable.sel_ic_chat_data_add);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setForeground(ResourceUtils.getDrawable(R.drawable.bg_chat_member_operation));
                ((ItemCreateChatMemberGridBinding) binding).tvNickname.setText(R.string.invite);
                // The invite cell hides the level badge and insets its icon by avatarPadding.
                // ivAvatar visibility is not set here, so it keeps its last value, and the member
                // branch sets that to VISIBLE.
                RxViews.clicks(((ItemCreateChatMemberGridBinding) binding).ivAvatar).subscribe(aVoid -> listener.onInvite());
            } else if ("delete".equals(item.viewType)) {
                ((ItemCreateChatMemberGridBinding) binding).ivLevel.setVisibility(View.GONE);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setImageResource(R.drawable.sel_ic_chat_data_reduce);
                ((ItemCreateChatMemberGridBinding) binding).ivAvatar.setForeground(ResourceUtils.getDrawable(R.drawable.bg_chat_member_operation));
                ((ItemCreateChatMemberGridBinding) binding).tvNickname.setText(R.string.delete);
                // The delete cell is set up the same way as the invite cell but with its own icon
                // and label; taps call onDelete.
                RxViews.clicks(((ItemCreateChatMemberGridBinding) binding).ivAvatar).subscribe(aVoid -> listener.onDelete());
            }
        }
    }

    /**
     * Receives the three kinds of tap from the grid. Only member cells carry an id; invite and
     * delete cells carry no data.
     */
    public interface MemberActionListener {

        void onInvite();

        void onDelete();

        void onAvatarClick(String memberId);
    }
}
