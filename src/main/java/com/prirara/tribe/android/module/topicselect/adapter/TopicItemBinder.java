/*
 * Binds Topic rows of the topic list: the binder supplies the item_topic layout and builds one
 * holder per binding, and the holder fills the icon, title and description, then styles the
 * trailing check view by mType. The mType given to the binder's constructor is passed to every
 * holder it creates, and each holder attaches the click listener once, when it is built. With type
 * 1 a topic is shown disabled with a level hint when the member's level is below its minLevel, or
 * disabled with a locked hint when the member's role is "User" and the topic is locked.
 */
package com.prirara.tribe.android.module.topicselect.adapter;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemTopicBinding;
import com.prirara.tribe.android.model.conversation.Topic;
import com.prirara.tribe.android.module.base.adapter.BaseBindingItemBinder;
import com.prirara.tribe.android.module.base.adapter.BindingItemBinder;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class TopicItemBinder extends BaseBindingItemBinder {

    private final OnTopicClickListener listener;
    private final int mType;

    @Override
    @NonNull
    protected BindingItemBinder.BindingViewHolder createHolder(ViewDataBinding binding) {
        return createHolder((ItemTopicBinding) binding);
    }

    public TopicItemBinder(Community pageContext, OnTopicClickListener listener, int type) {
        super(pageContext);
        this.listener = listener;
        this.mType = type;
    }

    @NonNull
    protected TopicItemHolder createHolder(ItemTopicBinding binding) {
        return new TopicItemHolder(binding, pageContext, listener, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_topic;
    }

    static class TopicItemHolder extends BaseBindingItemBinder.BaseBindingHolder {

        /**
         * Copied from the binder: 0 shows an arrow and hides both hints, 1 shows a selectable
         * check, and any other value changes none of the check and hint views.
         */
        private final int mType;

        @Override
        public void bindData(Object item) {
            bindTopic((Topic) item);
        }

        protected TopicItemHolder(ItemTopicBinding binding,
                                  Community pageContext,
                                  OnTopicClickListener listener,
                                  int type) {
            super(binding, pageContext);
            this.mType = type;

            // The handler reads mItem when the click happens, not when the holder is built, so the
            // listener receives the topic the holder shows at that moment.
            RxViews.clicks(binding.getRoot()).subscribe(aVoid -> {
                listener.onTopicClick((Topic) mItem);
            });
        }

        public void bindTopic(Topic topic) {
            ImageLoader.load(((ItemTopicBinding) binding).iconView, topic.imageUrl);
            ((ItemTopicBinding) binding).titleView.setText(topic.title);
            ((ItemTopicBinding) binding).descriptionView.setText(topic.description);

            // 0: plain list with arrows, 1: selectable list with locked topics disabled
            switch (mType) {
                case 0:
                    ((ItemTopicBinding) binding).checkView.setImageResource(R.drawable.ic_arrow_right);
                    ((ItemTopicBinding) binding).levelHintView.setVisibility(View.GONE);
                    ((ItemTopicBinding) binding).lockedHintView.setVisibility(View.GONE);
                    break;
                case 1:
                    ((ItemTopicBinding) binding).checkView.setImageResource(R.drawable.sel_ic_check);
                    ((ItemTopicBinding) binding).checkView.setSelected(topic.selected);
                    // The level test runs first, so a topic that is both locked and above the
                    // member's level shows only the level hint; e.g. member level 3 and minLevel 5
                    // disable the check and show the lv text formatted with 5.
                    if (pageContext.getMember().level < topic.minLevel) {
                        ((ItemTopicBinding) binding).checkView.setEnabled(false);
                        ((ItemTopicBinding) binding).levelHintView.setVisibility(View.VISIBLE);
                        ((ItemTopicBinding) binding).levelHintView
                                .setText(MagicTribeApplication.getContext().getString(R.string.lv, topic.minLevel));
                        ((ItemTopicBinding) binding).lockedHintView.setVisibility(View.GONE);
                    } else if ("User".equals(pageContext.getMember().role) && topic.locked) {
                        ((ItemTopicBinding) binding).checkView.setEnabled(false);
                        ((ItemTopicBinding) binding).levelHintView.setVisibility(View.GONE);
                        ((ItemTopicBinding) binding).lockedHintView.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemTopicBinding) binding).checkView.setEnabled(true);
                        ((ItemTopicBinding) binding).levelHintView.setVisibility(View.GONE);
                        ((ItemTopicBinding) binding).lockedHintView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the Topic of a tapped row, called from each holder's root-view click handler.
     */
    public interface OnTopicClickListener {
        void onTopicClick(Topic topic);
    }
}
