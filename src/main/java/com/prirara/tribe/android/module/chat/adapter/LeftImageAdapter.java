/*
 * Incoming image message: places item_msg_content_image inside the left frame and draws it on each
 * bind through MessageBinder.bindImage.
 */
package com.prirara.tribe.android.module.chat.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentImageBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.rx.RxViews;

public class LeftImageAdapter extends LeftFrameAdapter<MsgContentImageBinding, LeftImageAdapter.LeftImageViewHolder> {

    public LeftImageAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected LeftImageViewHolder createContent(MsgContentImageBinding binding, MessageListener listener) {
        return new LeftImageViewHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    final static class LeftImageViewHolder extends ContentHolder<MsgContentImageBinding> implements MessageBinder.ImageBindable {

        public LeftImageViewHolder(MsgContentImageBinding binding, MessageListener listener) {
            super(binding);
            // Subscribed once per holder. A tap reaches onAvatarClick with the current message
            // only when message.canPreview() is true; otherwise the tap is dropped.
            RxViews.clicks(binding.image).subscribe(aVoid -> {
                if (message.canPreview()) listener.onAvatarClick(message);
            });
        }

        @Override
        public MsgContentImageBinding getBinding() {
            // Satisfies ImageBindable so MessageBinder can reach the image view without knowing
            // this holder class.
            return getImageBinding();
        }

        @Override
        protected void setMessage(Message message) {
            super.setMessage(message);
            // Runs on every bind after the base setMessage, so each reused holder reloads the
            // image for its new message.
            MessageBinder.bindImage(LeftImageViewHolder.this, message);
        }

        public MsgContentImageBinding getImageBinding() {
            return binding;
        }
    }
}
