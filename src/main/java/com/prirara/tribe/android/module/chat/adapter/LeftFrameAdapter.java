/*
 * Base binder for incoming message rows. It inflates item_msg_frame_left as the outer frame, then
 * inflates a layout chosen by the subclass into the frame's contentContainer and has the subclass
 * wrap it in a ContentHolder. On each bind the frame holder draws the sender's avatar, display
 * name and level badge, then passes the Message to the content holder. A subclass therefore
 * supplies only a content layout id and a content holder factory.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameLeftBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public abstract class LeftFrameAdapter<ContentBinding extends ViewDataBinding, ContentVH extends MessageItem.ContentHolder<ContentBinding>> extends MessageItem<MsgFrameLeftBinding, LeftFrameAdapter.LeftFrameViewHolder<ContentBinding, ContentVH>> {

    public LeftFrameAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_left;
    }

    @Override
    protected LeftFrameViewHolder<ContentBinding, ContentVH> createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, MsgFrameLeftBinding binding, MessageListener listener) {
        // With attachToParent set to true, the content view is added to contentContainer
        // immediately. The binding passed to createContent matches ContentBinding only if
        // getContentLayoutId returns a layout of that binding type.
        ContentVH contentHolder = createContent(DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentContainer, true), listener);
        return new LeftFrameViewHolder<>(binding, contentHolder, listener);
    }

    @LayoutRes
    abstract protected int getContentLayoutId();

    abstract protected ContentVH createContent(ContentBinding binding, MessageListener listener);


    final static class LeftFrameViewHolder<ContentBinding extends ViewDataBinding, ContentVH extends ContentHolder<ContentBinding>> extends ContentFrameHolder {

        protected ContentVH contentHolder;

        @Override
        public void bindData(Object data) {
            bindMessage((Message) data);
        }

        protected LeftFrameViewHolder(MsgFrameLeftBinding binding, ContentVH contentHolder, MessageListener listener) {
            super(binding);
            this.contentHolder = contentHolder;
            // Avatar taps send the sender's id through onTextClick. mItem is read at tap time, so
            // a reused holder reports the message it currently shows.
            RxViews.clicks(binding.avatar).subscribe(aVoid -> listener.onTextClick(((Message) mItem).sender.id));
        }

        public void bindMessage(Message message) {
            ImageLoader.loadAvatar(((MsgFrameLeftBinding) binding).avatar, message.sender.avatar);
            ((MsgFrameLeftBinding) binding).nickname.setText(message.sender.getDisplayName());
            ((MsgFrameLeftBinding) binding).nickname.setCompoundDrawables(null, null, ImageUtils.getLevelDrawable(((MsgFrameLeftBinding) binding).getRoot().getContext(), message.sender.level), null);
            // The frame fields are set first, then the body is handed to the content holder the
            // subclass created.
            contentHolder.setMessage(message);
        }
    }
}
