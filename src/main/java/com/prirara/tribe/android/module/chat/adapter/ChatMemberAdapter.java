/*
 * Binds one row per CheckStatusItem in a selectable member list. The binder inflates
 * item_chat_member and wraps each binding in a ChatMemberViewHolder. The holder shows the member's
 * avatar, display name and level badge, plus a check icon whose enabled and selected states follow
 * the item's checkStatus string. Taps on the row go to the ChatMemberListener given to the
 * constructor, carrying whichever item the holder bound last.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemChatMemberBinding;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.module.chat.entity.CheckStatusItem;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class ChatMemberAdapter extends BindingItemBinder {

    /**
     * Shared by every holder this binder creates and handed to each one in createViewHolder.
     */
    private final ChatMemberListener listener;

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        // The cast holds only because getLayoutId names item_chat_member, whose generated binding
        // class is ItemChatMemberBinding.
        return createViewHolder((ItemChatMemberBinding) binding);
    }

    public ChatMemberAdapter(ChatMemberListener listener) {
        this.listener = listener;
    }

    @NonNull
    protected ChatMemberViewHolder createViewHolder(ItemChatMemberBinding binding) {
        return new ChatMemberViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_member;
    }

    static class ChatMemberViewHolder extends BindingViewHolder {

        private final ChatMemberListener listener;
        /**
         * Set on every bind and read when a tap fires, so a reused holder reports its current
         * item; it stays null until the first bind.
         */
        private CheckStatusItem member;

        protected ChatMemberViewHolder(ItemChatMemberBinding binding, ChatMemberListener listener) {
            super(binding);
            this.listener = listener;
            // Subscribed once per holder at creation rather than on each bind, and the lambda
            // reads the member field at tap time instead of capturing an item.
            RxViews.clicks(binding.getRoot()).subscribe(aVoid -> this.listener.onMemberClick(member));
        }

        @Override
        public void bindData(Object data) {
            bindChatMember((CheckStatusItem) data);
        }

        public void bindChatMember(CheckStatusItem item) {
            this.member = item;
            ImageLoader.loadAvatar(((ItemChatMemberBinding) binding).ivAvatar, item.participant.member.avatar);
            // Unchecked keeps the row tappable with an empty check; CheckedDisable shows the check
            // but disables both the row and the icon; Checked shows the check and keeps the row
            // tappable. Any other value, null included, leaves the states a reused view had from
            // its previous bind.
            if ("Unchecked".equals(item.checkStatus)) {
                ((ItemChatMemberBinding) binding).getRoot().setEnabled(true);
                ((ItemChatMemberBinding) binding).ivCheck.setEnabled(true);
                ((ItemChatMemberBinding) binding).ivCheck.setSelected(false);
            } else if ("CheckedDisable".equals(item.checkStatus)) {
                ((ItemChatMemberBinding) binding).getRoot().setEnabled(false);
                ((ItemChatMemberBinding) binding).ivCheck.setEnabled(false);
                ((ItemChatMemberBinding) binding).ivCheck.setSelected(true);
            } else if ("Checked".equals(item.checkStatus)) {
                ((ItemChatMemberBinding) binding).getRoot().setEnabled(true);
                ((ItemChatMemberBinding) binding).ivCheck.setEnabled(true);
                ((ItemChatMemberBinding) binding).ivCheck.setSelected(true);
            }
            ((ItemChatMemberBinding) binding).tvNickname.setText(item.participant.member.getDisplayName());
            // setCompoundDrawables draws the badge only within bounds already set on the drawable,
            // unlike the WithIntrinsicBounds variant, so those bounds must come from
            // getLevelDrawable.
            Drawable drawable = ImageUtils.getLevelDrawable(((ItemChatMemberBinding) binding).getRoot().getContext(), item.participant.member.level);
            ((ItemChatMemberBinding) binding).tvNickname.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Receives the bound item on a row tap; rows bound as CheckedDisable have a disabled root, and
     * Android delivers no clicks from a disabled view.
     */
    public interface ChatMemberListener {
        void onMemberClick(CheckStatusItem item);
    }

}
