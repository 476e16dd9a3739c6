/*
 * Renders a plain rich-text block of a blog inside a content frame row for DividerItem entries.
 * ContentFrameAdapter calls createContentHolder and bindContent, which forward to createTextHolder
 * and bindText. Binding picks the text colour from the item's background field and then lets
 * TextStyleUtils apply the block's styled text to the single TextView.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogContentTextBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.DividerItem;
import com.prirara.tribe.android.module.writeblog.util.TextStyleUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class TextContentAdapter extends ContentFrameAdapter<DividerItem, TextContentAdapter.TextViewHolder> {

    public TextContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @Override
    protected TextViewHolder createContentHolder(LayoutInflater inflater, ViewGroup parent) {
        return createTextHolder(inflater, parent);
    }

    @Override
    protected void bindContent(TextViewHolder holder, DividerItem item) {
        bindText(holder, item);
    }

    protected TextViewHolder createTextHolder(LayoutInflater inflater, ViewGroup parent) {
        return new TextViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_text, parent, false));
    }

    protected void bindText(TextViewHolder holder, DividerItem item) {
        ItemBlogContentTextBinding binding = holder.binding;
        boolean hasBg = TextUtils.isEmpty(item.background);
        // Worked case: a null or empty background makes hasBg true and gives color_666666; any
        // other value gives white.
        binding.tvText.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.color_666666 : android.R.color.white));
        TextStyleUtils.applyRichText(binding.tvText, item.blogData);
    }

    static class TextViewHolder extends ContentFrameAdapter.ContentHolder {
        /**
         * Held so bindText can reach tvText directly, since the frame base is only given the root
         * view.
         */
        private ItemBlogContentTextBinding binding;

        public TextViewHolder(ItemBlogContentTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
