/*
 * Adapts a Conversation into one row of a chat list. ChatItem supplies the item_chat layout and a
 * ChatHolder, which fills the title, notice, avatar and cover and forwards a tap on the whole row
 * to ChatListener. The Community passed to the constructor goes to the binder's base class, and
 * the holder reads pageContext.getMember() when it builds the title and avatar.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemChatBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.manager.Community;

public class ChatItem extends BaseBindingItemBinder {
    private final ChatListener listener;

    public ChatItem(Community c, ChatListener l) {
        super(c);
        this.listener = l;
    }

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        // Bridges the base class's untyped factory to the typed overload below; the cast assumes
        // that the item_chat layout always produces an ItemChatBinding.
        return createHolder((ItemChatBinding) binding);
    }

    @NonNull
    protected ChatHolder createHolder(ItemChatBinding binding) {
        return new ChatHolder(binding, pageContext, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat;
    }

    public interface ChatListener {
        void onChatClick(Conversation conversation);
    }

    static class ChatHolder extends BaseBindingHolder {

        @Override
        public void bindData(Object item) {
            bindChat((Conversation) item);
        }

        protected ChatHolder(ItemChatBinding binding, Community c, ChatListener l) {
            super(binding, c);
            // The subscription is made once per holder, and the handler reads mItem only when the
            // click happens, so it reports whichever conversation the holder carries at that
            // moment rather than one fixed at construction.
            RxViews.clicks(binding.getRoot())
                    .subscribe(ignored -> {
                        Conversation conversation = (Conversation) mItem;
                        l.onChatClick(conversation);
                    });
        }

        /**
         * The title and the avatar key are both computed from the conversation together with the
         * current member, not from the conversation alone.
         */
        public void bindChat(final Conversation item) {
            ((ItemChatBinding) binding).tvTitle.setText(item.getDisplayName(pageContext.getMember()));
            ((ItemChatBinding) binding).tvDescription.setText(item.conversationNotice);
            ImageLoader.loadAvatar(((ItemChatBinding) binding).ivAvatar, item.getPeerName(pageContext.getMember()));
            // The cover URL is plain string concatenation of coverImage and the size suffix, so a
            // null coverImage turns into the text "null" followed by the suffix.
            ImageLoader.loadCover(((ItemChatBinding) binding).ivCover, item.coverImage + QiniuImageUrls.size1280x640());
        }
    }
}
