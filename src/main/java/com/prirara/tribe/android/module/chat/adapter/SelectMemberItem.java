/*
 * Renders one selectable participant row with an avatar and display name, and reports a tap on the
 * row, with the bound Participant, to SelectMemberListener. The binder passes its listener into
 * each holder it creates.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemChatSelectMemberBinding;
import com.prirara.tribe.android.model.conversation.Participant;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class SelectMemberItem extends BindingItemBinder {
    private final SelectMemberListener listener;

    public SelectMemberItem(SelectMemberListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemChatSelectMemberBinding) binding);
    }

    @NonNull
    protected SelectMemberHolder createHolder(ItemChatSelectMemberBinding binding) {
        return new SelectMemberHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_select_member;
    }

    public interface SelectMemberListener {
        void onMemberSelected(Participant participant);
    }

    static class SelectMemberHolder extends BindingViewHolder {

        /**
         * May be null; the click handler checks it before calling.
         */
        SelectMemberListener listener;

        @Override
        public void bindData(Object item) {
            bindMember((Participant) item);
        }

        protected SelectMemberHolder(ItemChatSelectMemberBinding binding, SelectMemberListener listener) {
            super(binding);
            this.listener = listener;
        }

        public void bindMember(final Participant item) {
            // item.member is dereferenced without a check, so every Participant bound here needs a
            // member.
            ImageLoader.loadAvatar(((ItemChatSelectMemberBinding) binding).ivAvatar, item.member.avatar);
            ((ItemChatSelectMemberBinding) binding).tvNickname.setText(item.member.getDisplayName());
            // The subscription made during this bind captures this Participant, so its callback
            // reports the item bound at that time.
            RxViews.clicks(((ItemChatSelectMemberBinding) binding).getRoot())
                    .subscribe(ignored -> {
                        if (listener != null) {
                            listener.onMemberSelected(item);
                        }
                    });
        }
    }
}
