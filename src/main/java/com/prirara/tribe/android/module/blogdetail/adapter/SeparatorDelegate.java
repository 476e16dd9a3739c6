/*
 * Draws a block separator between sections of the blog detail. Its color depends on whether the
 * BlogBackground item carries a background value.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogSeparateBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogBackground;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class SeparatorDelegate extends BaseBlogDetailDelegate<BlogBackground,
        BindingViewHolder<ItemBlogSeparateBinding>> {

    public SeparatorDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemBlogSeparateBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                           @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_separate, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemBlogSeparateBinding> holder,
                                    @NonNull BlogBackground item) {
        ItemBlogSeparateBinding binding = holder.binding;
        // TextUtils.isEmpty treats both null and the empty string as no background, so either one
        // leads to the plain divider color.
        boolean noBackground = TextUtils.isEmpty(item.background);
        // For example, a null background gives detail_divider_block, and any non-empty value gives
        // detail_divider_block_with_bg.
        binding.separatorView.setBackgroundColor(
                ResourceUtils.getColor(holder.mContext,
                        noBackground ? R.color.detail_divider_block :
                                R.color.detail_divider_block_with_bg));
    }

}
