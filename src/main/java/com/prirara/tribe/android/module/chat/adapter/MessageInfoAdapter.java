/*
 * Binds informational chat rows, which use the item_msg_info layout directly with no frame or
 * content split. On each bind the holder writes the message's content data into the layout's
 * single text view.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemMsgInfoBinding;
import com.prirara.tribe.android.model.conversation.Message;

public class MessageInfoAdapter extends MessageItem<ItemMsgInfoBinding, MessageInfoAdapter.MessageInfoViewHolder> {

    public MessageInfoAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_info;
    }

    @Override
    protected MessageInfoViewHolder createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, ItemMsgInfoBinding binding, MessageListener listener) {
        // Builds the holder straight from the inflated binding; unlike the left and right frames,
        // nothing is inflated into a content container.
        return new MessageInfoViewHolder(binding, listener);
    }

    static class MessageInfoViewHolder extends ContentFrameHolder {

        protected MessageInfoViewHolder(ItemMsgInfoBinding binding, MessageListener listener) {
            super(binding);
        }

        @Override
        public void bindData(Object data) {
            bindMessage((Message) data);
        }

        /**
         * Replaces the text on every bind, so a reused row never keeps a previous message's text.
         */
        public void bindMessage(Message message) {
            ((ItemMsgInfoBinding) binding).text.setText(message.content.data);
        }
    }
}
