/*
 * Base for message row binders that wrap a type-specific content view inside a shared frame that
 * can show a timestamp. createMessageHolder inflates the subclass's content layout, asks the
 * subclass for a ContentFrameHolder, inflates item_msg_frame and places the content view inside
 * the frame's rootLayout. On bind, the frame sets its item, shows or hides the time, and passes
 * the same Message to the content holder. On detach, the frame calls the content holder's recycle
 * hook. Subclasses supply getLayoutId and createContentHolder.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.CountFormatter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binding is the content layout's binding type and VH is the content holder type; the holder
 * RecyclerView actually receives is always the MessageFrameHolder wrapper.
 */
public abstract class MessageItem<Binding extends ViewDataBinding, VH
        extends MessageItem.ContentFrameHolder> extends ItemViewBinder {
    private final MessageListener listener;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts rely on onCreateViewHolder having returned a MessageFrameHolder.
        bindMessage((MessageFrameHolder) holder, (Message) item);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createMessageHolder(inflater, parent);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        detachHolder((MessageFrameHolder) holder);
    }

    protected MessageItem(MessageListener listener) {
        this.listener = listener;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    @NonNull
    protected final MessageFrameHolder<Binding, VH> createMessageHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The content view is inflated without being attached; it gets a parent only when the
        // frame constructor adds it to rootLayout.
        Binding contentBinding = DataBindingUtil.inflate(inflater, getLayoutId(), parent, false);
        VH contentHolder = createContentHolder(inflater, parent, contentBinding, listener);
        // The frame is inflated after the content holder exists, because the frame holder's
        // constructor takes it.
        MsgFrameBinding frameBinding = DataBindingUtil.inflate(inflater, R.layout.item_msg_frame, parent, false);
        return new MessageFrameHolder<>(frameBinding, contentHolder, listener);
    }

    protected abstract VH createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, Binding binding, MessageListener listener);

    /**
     * setItem comes before bindMessage, so the frame's item is already current while binding runs.
     */
    protected final void bindMessage(@NonNull MessageFrameHolder<Binding, VH> holder, @NonNull Message message) {
        holder.setItem(message);
        holder.bindMessage(message);
    }

    /**
     * An override should keep both calls so that content holders still receive their recycle hook.
     */
    protected void detachHolder(@NonNull MessageFrameHolder<Binding, VH> holder) {
        super.onViewDetachedFromWindow(holder);
        holder.recycle();
    }

    static class MessageFrameHolder<Binding extends ViewDataBinding, FrameHolder extends ContentFrameHolder>
            extends BindingItemBinder.BindingViewHolder {

        private FrameHolder frameHolder;

        @Override
        public void bindData(Object item) {
            bindMessage((Message) item);
        }

        protected MessageFrameHolder(MsgFrameBinding binding, FrameHolder holder, MessageListener listener) {
            super(binding);
            frameHolder = holder;
            binding.rootLayout.addView(holder.itemView);
        }

        public void bindMessage(final Message message) {
            // showTime is decided on the Message itself. The frame only reads it and formats
            // updatedAt with CountFormatter.formatTime.
            if (message.showTime) {
                ((MsgFrameBinding) binding).time.setVisibility(View.VISIBLE);
                ((MsgFrameBinding) binding).time.setText(CountFormatter.formatTime(message.updatedAt));
            } else {
                ((MsgFrameBinding) binding).time.setVisibility(View.GONE);
            }
            // The content holder receives the same Message through setItem and then bindData, in
            // that order.
            frameHolder.setItem(message);
            frameHolder.bindData(message);
        }

        protected void recycle() {
            frameHolder.recycle();
        }
    }

    abstract static class ContentFrameHolder<Binding extends ViewDataBinding> extends BindingItemBinder.BindingViewHolder<Binding, Message> {

        protected ContentFrameHolder(Binding binding) {
            super(binding);
        }

        /**
         * Called from detachHolder through the frame; it does nothing unless a subclass overrides
         * it.
         */
        protected void recycle() {

        }
    }

    abstract static class ContentHolder<ContentBinding extends ViewDataBinding> extends RecyclerView.ViewHolder {
        protected Message message;
        protected final Context mContext;
        protected final ContentBinding binding;

        protected ContentHolder(ContentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.mContext = binding.getRoot().getContext();
        }

        protected void setMessage(Message message) {
            this.message = message;
        }
    }

    /**
     * Content holders receive this listener through createContentHolder, and the frame holder is
     * handed it as well.
     */
    public interface MessageListener {
        void onTextClick(String url);

        void onMessageClick(Message info);

        void onMessageLongClick(Message info);

        void onAvatarClick(Message info);
    }
}
