/*
 * Outgoing text message: places item_msg_content_text inside the right frame. The text view is
 * styled once per holder, and MessageBinder.bindText writes the message's content data into it on
 * each bind. The base class is used as a raw type, so createContent receives a plain
 * ViewDataBinding and casts it to the text binding.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.Color;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentTextBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.DisplayUtil;

public class RightTextAdapter extends RightFrameAdapter {


    public RightTextAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected ContentHolder createContent(ViewDataBinding binding, MessageListener listener) {
        // The cast holds because getContentLayoutId inflates item_msg_content_text, whose
        // generated binding class is MsgContentTextBinding.
        return createTextHolder((MsgContentTextBinding) binding, listener);
    }

    protected RightTextViewHolder createTextHolder(MsgContentTextBinding binding, MessageListener listener) {
        return new RightTextViewHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    final static class RightTextViewHolder extends ContentHolder<MsgContentTextBinding> implements MessageBinder.TextBindable {

        /**
         * Converted from dp once per holder. The padding call puts rightPadding (10dp) on the left
         * and leftPadding (16dp) on the right, the mirror of the incoming bubble's 16dp left and
         * 10dp right.
         */
        private final int rightPadding;
        private final int verticalPadding;
        private final int leftPadding;

        @Override
        public MsgContentTextBinding getBinding() {
            return getTextBinding();
        }

        public RightTextViewHolder(MsgContentTextBinding binding, MessageListener listener) {
            super(binding);
            rightPadding = DisplayUtil.dpToPx(10);
            verticalPadding = DisplayUtil.dpToPx(12);
            leftPadding = DisplayUtil.dpToPx(16);
            // White text with selected set to false, where the left holder uses the title color
            // with selected set to true. This is set once because bindText only replaces the text.
            binding.text.setTextColor(Color.WHITE);
            binding.text.setSelected(false);
            binding.text.setPadding(rightPadding, verticalPadding, leftPadding, verticalPadding);
            // Long presses report the message field as it is at press time to onMessageLongClick;
            // the subscription is made once per holder.
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.text).subscribe(aVoid -> listener.onMessageLongClick(message));
        }

        @Override
        public void setMessage(Message message) {
            super.setMessage(message);
            MessageBinder.bindText(RightTextViewHolder.this, message);
        }

        public MsgContentTextBinding getTextBinding() {
            return binding;
        }
    }
}
