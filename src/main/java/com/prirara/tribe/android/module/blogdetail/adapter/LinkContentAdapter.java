/*
 * Renders a QuoteItem's block as rich text with links inside a content frame row.
 * ContentFrameAdapter drives creation and binding through createContentHolder and bindContent,
 * which forward to createLinkHolder and bindLink so subclasses can override them. Binding passes
 * the item's blogData, two true flags and the shared callback to TextStyleUtils, which formats the
 * text into the holder's link TextView.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogContentLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.QuoteItem;
import com.prirara.tribe.android.module.writeblog.util.TextStyleUtils;
import com.prirara.tribe.android.util.manager.Community;

public class LinkContentAdapter extends ContentFrameAdapter<QuoteItem, LinkContentAdapter.LinkViewHolder> {
    public LinkContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @Override
    protected LinkViewHolder createContentHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkHolder(inflater, parent);
    }

    @Override
    protected void bindContent(LinkViewHolder holder, QuoteItem item) {
        bindLink(holder, item);
    }

    protected LinkViewHolder createLinkHolder(LayoutInflater inflater, ViewGroup parent) {
        return new LinkViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_link, parent, false));
    }

    protected void bindLink(LinkViewHolder holder, QuoteItem item) {
        TextStyleUtils.applyRichTextWithLinks(holder.binding.tvLink, item.blogData, true, true, callback);
    }

    static class LinkViewHolder extends ContentFrameAdapter.ContentHolder {
        /**
         * Kept so bindLink can reach tvLink directly, since the frame base is only given the root
         * view.
         */
        private ItemBlogContentLinkBinding binding;

        public LinkViewHolder(ItemBlogContentLinkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
