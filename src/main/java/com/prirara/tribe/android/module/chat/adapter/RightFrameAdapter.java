/*
 * Base binder for the user's own message rows. Like the left frame, it inflates
 * item_msg_frame_right, places a content layout chosen by the subclass into contentContainer and
 * pairs the frame holder with a content holder. Besides the avatar, nickname and level, the frame
 * shows send state. On each bind it hides the progress bar and error icon, then, depending on
 * message.status, either starts a timer for the progress bar or shows the error icon. The pending
 * timer is kept in the holder and disposed on rebind and on recycle.
 */
package com.prirara.tribe.android.module.chat.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.MsgFrameRightBinding;
import com.prirara.tribe.android.model.conversation.Message;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class RightFrameAdapter<ContentBinding extends ViewDataBinding, ContentVH extends MessageItem.ContentHolder<ContentBinding>> extends MessageItem<MsgFrameRightBinding, RightFrameAdapter.RightFrameViewHolder<ContentBinding, ContentVH>> {

    public RightFrameAdapter(MessageListener listener) {
        super(listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_msg_frame_right;
    }

    @Override
    protected RightFrameViewHolder<ContentBinding, ContentVH> createContentHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, MsgFrameRightBinding binding, MessageListener listener) {
        // The content view is attached to contentContainer at inflation; its binding type matches
        // ContentBinding only if getContentLayoutId returns a layout of that type.
        ContentVH contentHolder = createContent(DataBindingUtil.inflate(inflater, getContentLayoutId(), binding.contentContainer, true), listener);
        return new RightFrameViewHolder<>(binding, contentHolder, listener);
    }


    @LayoutRes
    abstract protected int getContentLayoutId();

    abstract protected ContentVH createContent(ContentBinding binding, MessageListener listener);


    final static class RightFrameViewHolder<ContentBinding extends ViewDataBinding, ContentVH extends ContentHolder<ContentBinding>> extends ContentFrameHolder {

        protected ContentVH contentHolder;

        /**
         * Timer behind the delayed progress bar for the current bind; it stays null until a
         * message with status -1 is bound.
         */
        private Disposable delayDisposable;

        @Override
        public void bindData(Object data) {
            bindMessage((Message) data);
        }

        protected RightFrameViewHolder(MsgFrameRightBinding binding, ContentVH contentHolder, MessageListener listener) {
            super(binding);
            this.contentHolder = contentHolder;
            // Avatar taps send the sender's id through onTextClick, and error-icon taps send the
            // whole message through onMessageClick. Both read mItem at tap time.
            RxViews.clicks(binding.avatar).subscribe(aVoid -> listener.onTextClick(((Message) mItem).sender.id));
            RxViews.clicks(binding.errorIcon).subscribe(aVoid -> listener.onMessageClick((Message) mItem));
            // Tints the indeterminate spinner once per holder, using the content holder's context.
            binding.sendingProgress.setIndeterminateTintList(ResourceUtils.getColorStateList(contentHolder.mContext, R.color.color_general_new));
        }

        /**
         * The nickname comes from nickName directly, whereas the left frame uses getDisplayName().
         */
        public void bindMessage(Message message) {
            ImageLoader.loadAvatar(((MsgFrameRightBinding) binding).avatar, message.sender.avatar);
            ((MsgFrameRightBinding) binding).nickname.setText(message.sender.nickName);
            ((MsgFrameRightBinding) binding).nickname.setCompoundDrawables(null, null, ImageUtils.getLevelDrawable(((MsgFrameRightBinding) binding).getRoot().getContext(), message.sender.level), null);
            contentHolder.setMessage(message);
            ((MsgFrameRightBinding) binding).errorIcon.setVisibility(View.GONE);
            ((MsgFrameRightBinding) binding).sendingProgress.setVisibility(View.GONE);
            // Disposing the previous timer first stops a delay started for an earlier message on
            // this reused view from showing the spinner over the new one.
            if (delayDisposable != null) delayDisposable.dispose();
            // Example: status -1 shows nothing for one second and then the spinner; -2 shows the
            // error icon at once. Any other value leaves both hidden, as reset above.
            switch (message.status) {
                case -1:
                    // the progress only appears after a one-second delay
                    delayDisposable = Observable.just(new Object()).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
                        ((MsgFrameRightBinding) binding).sendingProgress.setVisibility(View.VISIBLE);
                    });
                    break;
                case -2:
                    ((MsgFrameRightBinding) binding).errorIcon.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        protected void recycle() {
            super.recycle();
            // Also disposed when the view is recycled, so the timer cannot fire on a view that has
            // left the list.
            if (delayDisposable != null) delayDisposable.dispose();
        }
    }
}
