/*
 * Renders a blog's keyword tags as a wrapping row of chips inside the detail list. Holder creation
 * builds a nested RecyclerView with a row-direction FlexboxLayoutManager and a BlogKeywordAdapter
 * that shares the delegate's callback, and stores that adapter in a BlogItemHolder. Each bind only
 * recolours divider and label for the background style and hands the BlogExtra to the stored
 * adapter. The nested list is therefore built once per holder and only refilled when the holder is
 * reused.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogKeywordsBinding;
import com.prirara.tribe.android.module.blogdetail.BlogItemHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.list.BlogKeywordAdapter;
import com.prirara.tribe.android.module.blogdetail.model.BlogExtra;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class KeywordsContentAdapter extends BaseBlogDetailDelegate<BlogExtra, RecyclerView.ViewHolder> {

    public KeywordsContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createKeywordsHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull BlogExtra data) {
        // The cast holds because createKeywordsHolder is this delegate's only holder source and
        // returns a BlogItemHolder.
        bindKeywords(((BlogItemHolder) holder), data);
    }

    @NonNull
    protected BlogItemHolder createKeywordsHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemBlogKeywordsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_keywords, parent, false);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(binding.getRoot().getContext(), FlexDirection.ROW, DisplayUtil.dp2px(10f));
        // Layout manager and adapter are attached once here; later binds reuse them instead of
        // rebuilding the nested list.
        binding.rvKeywords.setLayoutManager(flexboxLayoutManager);
        BlogKeywordAdapter keywordAdapter = new BlogKeywordAdapter(callback);
        binding.rvKeywords.setAdapter(keywordAdapter);
        return new BlogItemHolder<>(binding, keywordAdapter);
    }

    protected void bindKeywords(@NonNull BlogItemHolder holder, @NonNull BlogExtra data) {
        ItemBlogKeywordsBinding binding = (ItemBlogKeywordsBinding) holder.binding;
        // Null or empty selects the plain colours; any text selects the with_bg variants.
        boolean hasBg = !TextUtils.isEmpty(data.background);
        binding.divider.setBackgroundColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.detail_divider_line_with_bg : R.color.detail_divider_line));
        binding.tvLabel.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.detail_text_block_label_with_bg : R.color.detail_text_block_label));
        // The whole BlogExtra goes to the adapter given to the holder at creation, because
        // BlogKeywordAdapter reads both the keywords and the background from it.
        holder.blogItem.setData(data);
    }
}
