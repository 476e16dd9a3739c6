/*
 * Incoming text message: places item_msg_content_text inside the left frame. The text view is
 * styled once per holder, and on each bind MessageBinder.bindText copies the message's content
 * data into it.
 */
package com.prirara.tribe.android.module.chat.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentTextBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;

public class LeftTextAdapter extends LeftFrameAdapter<MsgContentTextBinding, LeftTextAdapter.LeftTextViewHolder> {

    public LeftTextAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected LeftTextViewHolder createContent(MsgContentTextBinding binding, MessageListener listener) {
        return new LeftTextViewHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_text;
    }

    final static class LeftTextViewHolder extends ContentHolder<MsgContentTextBinding> implements MessageBinder.TextBindable {

        /**
         * Converted from dp once per holder. The text gets 16dp on the left, 12dp at the top and
         * bottom and 10dp on the right, so the incoming bubble has its wider inset on the left.
         */
        private final int rightPadding;
        private final int verticalPadding;
        private final int leftPadding;

        @Override
        public MsgContentTextBinding getBinding() {
            return getTextBinding();
        }

        public LeftTextViewHolder(MsgContentTextBinding binding, MessageListener listener) {
            super(binding);
            rightPadding = DisplayUtil.dpToPx(10);
            verticalPadding = DisplayUtil.dpToPx(12);
            leftPadding = DisplayUtil.dpToPx(16);
            // Styling happens once at creation because bindText only replaces the text, so every
            // later bind keeps this color, selected state and padding.
            binding.text.setTextColor(ResourceUtils.getColor(mContext, R.color.text_title_new));
            // This holder sets selected to true and RightTextViewHolder sets it to false; this is
            // one of the ways the two holders style the shared text layout differently.
            binding.text.setSelected(true);
            binding.text.setPadding(leftPadding, verticalPadding, rightPadding, verticalPadding);
            // Long presses report the message field as it is at press time to onMessageLongClick.
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.text).subscribe(aVoid -> listener.onMessageLongClick(message));
        }

        @Override
        public void setMessage(Message message) {
            super.setMessage(message);
            MessageBinder.bindText(LeftTextViewHolder.this, message);
        }

        public MsgContentTextBinding getTextBinding() {
            return binding;
        }
    }
}
