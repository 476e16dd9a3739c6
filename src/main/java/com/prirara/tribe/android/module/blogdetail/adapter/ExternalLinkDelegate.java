/*
 * Renders an external link row for a BlogLink: a fixed label, the link's title, and a click
 * anywhere on the row that calls the callback's showLoading.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogLinkBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogLink;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;

public class ExternalLinkDelegate extends BaseBlogDetailDelegate<BlogLink, BindingViewHolder<ItemBlogLinkBinding>> {

    public ExternalLinkDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemBlogLinkBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                        @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_link, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemBlogLinkBinding> holder, @NonNull BlogLink link) {
        ItemBlogLinkBinding binding = holder.binding;
        // The label is the same literal for every link; only the title changes per item.
        binding.linkLabel.setText("站外链接");
        binding.title.setText(link.linkTitle);
        // The handler passes no link data to the callback; a click only triggers showLoading.
        RxViews.clicks(binding.getRoot()).subscribe(v -> callback.showLoading());
    }
}
