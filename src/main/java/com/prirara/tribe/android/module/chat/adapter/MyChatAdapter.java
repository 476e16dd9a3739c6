/*
 * Binds each Conversation in the user's chat list to an item_my_chat row. The Community page
 * context passed to the adapter supplies the current member. The name, avatar and mute icon depend
 * on that member; the last message, time, unread badge and pinned background come from the
 * conversation itself. Taps and long presses on the row go to MyChatListener with the conversation
 * the holder currently shows.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemMyChatBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class MyChatAdapter extends BaseBindingItemBinder {

    private final MyChatListener listener;

    @NonNull
    @Override
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        return createViewHolder((ItemMyChatBinding) binding);
    }

    public MyChatAdapter(MyChatListener listener, Community pageContext) {
        // The page context is kept by the base binder and passed to every holder. Its getMember()
        // must be non-null whenever a row binds, because bindMyChat reads its id.
        super(pageContext);
        this.listener = listener;
    }

    @NonNull
    protected MyChatViewHolder createViewHolder(ItemMyChatBinding binding) {
        return new MyChatViewHolder(binding, pageContext, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_my_chat;
    }

    static class MyChatViewHolder extends BaseBindingHolder {

        protected MyChatViewHolder(ItemMyChatBinding binding, Community pageContext, MyChatListener listener) {
            super(binding, pageContext);
            // Both handlers cast mItem when the event fires, so they report the conversation from
            // the latest bind rather than one captured at creation.
            RxViews.clicks(binding.getRoot()).subscribe(aVoid -> listener.onItemClick((Conversation) mItem));
            com.jakewharton.rxbinding2.view.RxView.longClicks(binding.getRoot()).subscribe(aVoid -> listener.onItemLongClick((Conversation) mItem));
        }

        @Override
        public void bindData(Object data) {
            bindMyChat((Conversation) data);
        }

        /**
         * Each check below sets its views in both branches, so a recycled row carries nothing over
         * from the conversation it showed before.
         */
        public void bindMyChat(Conversation conversation) {
            ((ItemMyChatBinding) binding).tvName.setText(conversation.getDisplayName(pageContext.getMember()));
            ((ItemMyChatBinding) binding).tvLastMessage.setText(conversation.lastMessage);
            ((ItemMyChatBinding) binding).tvTime.setText(CountFormatter.format(conversation.lastMessagedAt));

            // Only the exact string Single gets a loaded avatar, center-cropped with no
            // background, keyed by getPeerName for the current member. Any other type, null
            // included, gets the group placeholder centered on its drawn background.
            if ("Single".equals(conversation.conversationType)) {
                ((ItemMyChatBinding) binding).ivAvatar.setBackground(null);
                ((ItemMyChatBinding) binding).ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoader.loadAvatar(((ItemMyChatBinding) binding).ivAvatar, conversation.getPeerName(pageContext.getMember()));
            } else {
                ((ItemMyChatBinding) binding).ivAvatar.setBackgroundResource(R.drawable.bg_conversation_group_avatar);
                ((ItemMyChatBinding) binding).ivAvatar.setScaleType(ImageView.ScaleType.CENTER);
                // The view is cleared before the static placeholder is set, which detaches the
                // previous row's image load from this view.
                ImageLoader.clear(((ItemMyChatBinding) binding).ivAvatar);
                ((ItemMyChatBinding) binding).ivAvatar.setImageResource(R.drawable.ic_conversation_group_avatar);
            }

            ((ItemMyChatBinding) binding).ivMute.setVisibility(conversation.isMutedBy(pageContext.getMember().id) ? View.VISIBLE : View.GONE);

            // The pinned or normal row background is applied whatever the unread count, as rows are
            // reused.
            if (conversation.unreadCount > 0) {
                ((ItemMyChatBinding) binding).unreadBadge.setVisibility(View.VISIBLE);
            } else {
                ((ItemMyChatBinding) binding).unreadBadge.setVisibility(View.GONE);
            }
            // For example, an unreadCount of 3 shows the badge, while 0 or any negative value
            // hides it. Pinned rows use the top background and all other rows use the normal one.
            if (conversation.pinned) {
                ((ItemMyChatBinding) binding).getRoot().setBackgroundResource(R.drawable.sel_bg_my_chat_top);
            } else {
                ((ItemMyChatBinding) binding).getRoot().setBackgroundResource(R.drawable.sel_bg_my_chat_normal);
            }
        }
    }

    /**
     * Both callbacks receive the Conversation bound to the row at the moment of the gesture.
     */
    public interface MyChatListener {
        void onItemClick(Conversation item);

        void onItemLongClick(Conversation item);
    }

}
