/*
 * Outgoing image message: places item_msg_content_image inside the right frame and draws it
 * through MessageBinder.bindImage, the same way the incoming image row does inside its own frame.
 * The base class is used as a raw type, so createContent receives a plain ViewDataBinding and
 * casts it.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgContentImageBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.rx.RxViews;

public class RightImageAdapter extends RightFrameAdapter {

    public RightImageAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected ContentHolder createContent(ViewDataBinding binding, MessageListener listener) {
        // The cast holds because getContentLayoutId inflates item_msg_content_image, whose
        // generated binding class is MsgContentImageBinding.
        return createImageHolder((MsgContentImageBinding) binding, listener);
    }

    /**
     * A typed factory that a subclass can override to supply its own image holder.
     */
    protected RightImageViewHolder createImageHolder(MsgContentImageBinding binding, MessageListener listener) {
        return new RightImageViewHolder(binding, listener);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.item_msg_content_image;
    }

    final static class RightImageViewHolder extends ContentHolder<MsgContentImageBinding> implements MessageBinder.ImageBindable {

        public RightImageViewHolder(MsgContentImageBinding binding, MessageListener listener) {
            super(binding);
            // Subscribed once per holder. A tap reaches onAvatarClick with the current message
            // only if message.canPreview() is true.
            RxViews.clicks(binding.image).subscribe(aVoid -> {
                if (message.canPreview()) listener.onAvatarClick(message);
            });
        }

        @Override
        public void setMessage(Message message) {
            super.setMessage(message);
            // Runs on every bind after the base setMessage, so each reused holder reloads the
            // image for its new message.
            MessageBinder.bindImage(RightImageViewHolder.this, message);
        }

        @Override
        public MsgContentImageBinding getBinding() {
            return getImageBinding();
        }

        public MsgContentImageBinding getImageBinding() {
            return binding;
        }
    }
}
