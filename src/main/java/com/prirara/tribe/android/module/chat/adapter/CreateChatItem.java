/*
 * Renders the editable header of a chat form, with a cover picker and title and intro fields
 * seeded from a Conversation. Cover taps and text edits flow back out through CreateChatListener
 * as a click signal and plain strings, so the item never writes to the Conversation itself. The
 * holder subscribes to its views once in its constructor, and bindInfo only refreshes what they
 * show.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemCreateChatBinding;
import com.prirara.tribe.android.model.conversation.Conversation;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.prirara.tribe.android.util.rx.RxViews;

public class CreateChatItem extends BindingItemBinder {
    private final CreateChatListener listener;

    public CreateChatItem(CreateChatListener l) {
        this.listener = l;
    }

    @NonNull
    @Override
    protected BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemCreateChatBinding) binding);
    }

    @NonNull
    protected CreateChatHolder createHolder(ItemCreateChatBinding binding) {
        return new CreateChatHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_create_chat;
    }

    public interface CreateChatListener {
        void onAddClick();

        void onNameChanged(String name);

        void onIntroChanged(String intro);
    }

    static class CreateChatHolder extends BindingViewHolder {

        @Override
        public void bindData(Object item) {
            bindInfo((Conversation) item);
        }

        protected CreateChatHolder(ItemCreateChatBinding binding, CreateChatListener listener) {
            super(binding);
            // A tap on the cover, whether it is empty or already shows a picture, asks for a new
            // one through onAddClick.
            RxViews.clicks(binding.ivCover)
                    .subscribe(ignored -> listener.onAddClick());
            // RxTextView.textChanges emits the current text when subscribed and again on every
            // change, including the setText calls in bindInfo. So onNameChanged fires when data is
            // bound as well as when the user types. The text is read from the view instead of from
            // s.
            RxTextView.textChanges(binding.etTitle).subscribe(s -> listener.onNameChanged(binding.etTitle.getText().toString()));
            RxTextView.textChanges(binding.etIntro).subscribe(s -> listener.onIntroChanged(binding.etIntro.getText().toString()));
        }

        public void bindInfo(final Conversation item) {
            // A blank cover (null or whitespace, per StringUtils2.isBlank) shows the add-picture
            // hint and icon. Otherwise the hint is hidden and the cover is loaded.
            if (StringUtils2.isBlank(item.coverImage)) {
                ((ItemCreateChatBinding) binding).tvAddPic.setVisibility(View.VISIBLE);
                ((ItemCreateChatBinding) binding).ivAdd.setVisibility(View.VISIBLE);
            } else {
                ((ItemCreateChatBinding) binding).tvAddPic.setVisibility(View.GONE);
                ((ItemCreateChatBinding) binding).ivAdd.setVisibility(View.GONE);
                // The size suffix is appended to the stored URL before loading, the same way
                // ChatItem builds its cover URL.
                ImageLoader.loadCover(((ItemCreateChatBinding) binding).ivCover, item.coverImage + QiniuImageUrls.size1280x640());
            }
            ((ItemCreateChatBinding) binding).etTitle.setText(item.name);
            ((ItemCreateChatBinding) binding).etIntro.setText(item.conversationNotice);
            // Keep the parent list from stealing scroll gestures inside the intro field
            ((ItemCreateChatBinding) binding).etIntro.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself after the parent has been told not to intercept.
                return false;
            });
        }
    }
}
