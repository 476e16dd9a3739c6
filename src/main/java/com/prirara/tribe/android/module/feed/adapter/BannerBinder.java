/*
 * Binds a banner feed entry: the binder inflates the banner layout and gives each holder the
 * shared listener and community. The holder shows the wrapped blog's title and reports a tap
 * anywhere on the row. The click subscription is made once per holder in its constructor, while
 * the title is written on every bind.
 */
package com.prirara.tribe.android.module.feed.adapter;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedBannerBinding;
import com.prirara.tribe.android.module.feed.model.BannerBlog;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;

public class BannerBinder extends FeedBinder<ItemFeedBannerBinding, BannerBlog, BannerBinder.BannerHolder> {

    public BannerBinder(FeedListener listener, Community community) {
        super(listener, community);
    }

    @Override
    protected BannerBinder.BannerHolder createHolder(ItemFeedBannerBinding binding, Community community, FeedListener listener) {
        return new BannerBinder.BannerHolder(binding, community, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_banner;
    }

    static class BannerHolder extends FeedHolder<ItemFeedBannerBinding, BannerBlog> {

        @Override
        public void bindData(BannerBlog item) {
            bindItem((BannerBlog) item);
        }

        BannerHolder(ItemFeedBannerBinding binding, Community community, FeedListener listener) {
            super(binding, community, listener);

            // The lambda reads mItem when the tap fires, not when the holder is built, so a
            // recycled holder reports the blog bound to it at that moment.
            RxViews.clicks(binding.getRoot()).subscribe(v -> listener.onBannerClick(mItem.blog));

        }

        public void bindItem(BannerBlog item) {
            binding.tvTop.setText(item.blog.title);
        }
    }

}
