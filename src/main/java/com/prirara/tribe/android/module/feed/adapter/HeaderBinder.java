/*
 * Draws the feed header row, which has a hot link and big/small image-layout toggles. Tapping a
 * toggle stores the choice through FeedImageTypes for the current feed type and member id, updates
 * which toggle is selected, and notifies the listener. On bind, the stored choice is read back to
 * restore the selection for SMART, ATTENTION and LATEST feeds. The hot link is visible only for
 * SMART.
 */
package com.prirara.tribe.android.module.feed.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedHeaderBinding;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.model.FeedTypeWrapper;
import com.prirara.tribe.android.module.feed.mvp.FeedImageTypes;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;

import android.support.annotation.NonNull;
import android.view.View;

public class HeaderBinder extends FeedBinder<ItemFeedHeaderBinding, FeedTypeWrapper, HeaderBinder.HeaderHolder> {

    public HeaderBinder(FeedListener listener, Community community) {
        super(listener, community);
    }

    @NonNull
    @Override
    protected HeaderHolder createHolder(ItemFeedHeaderBinding binding, Community community, FeedListener listener) {
        return new HeaderHolder(binding, community, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_header;
    }

    static class HeaderHolder extends FeedHolder<ItemFeedHeaderBinding, FeedTypeWrapper> {

        @Override
        public void bindData(FeedTypeWrapper item) {
            bindItem((FeedTypeWrapper) item);
        }

        protected HeaderHolder(ItemFeedHeaderBinding binding, Community community, FeedListener listener) {
            super(binding, community, listener);
        }

        /**
         * Subscriptions are made on each bind rather than in the constructor because the toggle
         * handlers need this item's feedType.
         */
        public void bindItem(FeedTypeWrapper item) {

            RxViews.clicks(binding.tvHot).subscribe(v -> listener.onHeaderClick());
            RxViews.clicks(binding.ivBigImage).subscribe(v -> {
                // The choice is saved per feed type and member, so each feed and each user keep
                // their own layout.
                FeedImageTypes.setImageType(item.feedType, "big", pageContext.getMember().id);
                selectBig();
                listener.onBigClick();
            });
            RxViews.clicks(binding.ivSmallImage).subscribe(v -> {
                FeedImageTypes.setImageType(item.feedType, "small", pageContext.getMember().id);
                selectSmall();
                listener.onSmallClick();
            });

            switch (item.feedType) {
                case SMART:
                case ATTENTION:
                case LATEST:
                    // A stored value other than "big" or "small" leaves both toggles unchanged.
                    // Feed types outside these three skip the restore and leave the hot link's
                    // visibility as it was.
                    String imageType = FeedImageTypes.getImageType(item.feedType, pageContext.getMember().id);
                    switch (imageType) {
                        case "big":
                            selectBig();
                            break;
                        case "small":
                            selectSmall();
                            break;
                    }

                    binding.tvHot.setVisibility(item.feedType == FeedType.SMART ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        /**
         * selectBig and selectSmall each select one toggle and clear the other.
         */
        private void selectBig() {
            binding.ivBigImage.setSelected(true);
            binding.ivSmallImage.setSelected(false);
        }

        private void selectSmall() {
            binding.ivBigImage.setSelected(false);
            binding.ivSmallImage.setSelected(true);
        }
    }

}
