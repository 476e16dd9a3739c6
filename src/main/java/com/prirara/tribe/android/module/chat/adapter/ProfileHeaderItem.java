/*
 * Renders the name and intro header of a chat profile from a Conversation, showing both texts only
 * when the conversation has a name.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemChatProfileHeaderBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;

/**
 * Takes no listener; the header only displays data.
 */
public class ProfileHeaderItem extends BindingItemBinder {

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemChatProfileHeaderBinding) binding);
    }

    @NonNull
    protected HeaderHolder createHolder(ItemChatProfileHeaderBinding binding) {
        return new HeaderHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_profile_header;
    }

    static class HeaderHolder extends BindingViewHolder {

        @Override
        public void bindData(Object item) {
            bindInfo((Conversation) item);
        }

        protected HeaderHolder(ItemChatProfileHeaderBinding binding) {
            super(binding);
        }

        public void bindInfo(final Conversation info) {
            // TextUtils.isEmpty treats null and zero-length names alike. Without a name the intro
            // is hidden too, even when conversationNotice has text; for example, a null name with
            // notice "Hi" shows neither view.
            if (!TextUtils.isEmpty(info.name)) {
                ((ItemChatProfileHeaderBinding) binding).tvName.setVisibility(View.VISIBLE);
                ((ItemChatProfileHeaderBinding) binding).tvIntro.setVisibility(View.VISIBLE);
                ((ItemChatProfileHeaderBinding) binding).tvName.setText(info.name);
                ((ItemChatProfileHeaderBinding) binding).tvIntro.setText(info.conversationNotice);
            } else {
                ((ItemChatProfileHeaderBinding) binding).tvName.setVisibility(View.GONE);
                ((ItemChatProfileHeaderBinding) binding).tvIntro.setVisibility(View.GONE);
            }
        }
    }
}
