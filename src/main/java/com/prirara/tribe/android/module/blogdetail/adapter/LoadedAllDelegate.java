/*
 * Renders the end-of-list row: a fixed literal prefix followed by the item's keyword. The
 * transparentBg flag, fixed at construction, decides whether the divider shows. It also decides
 * whether the item's noBackground flag affects the row color.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogCommentNoMoreBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.SearchItem;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class LoadedAllDelegate extends BaseBlogDetailDelegate<SearchItem, BindingViewHolder<ItemBlogCommentNoMoreBinding>> {
    /**
     * The two-argument constructor leaves this false, which hides the divider and lets
     * noBackground choose the color.
     */
    private boolean mTransparentBg = false;

    public LoadedAllDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    public LoadedAllDelegate(BlogDetailView callback, boolean transparentBg, Community config) {
        super(callback, config);
        mTransparentBg = transparentBg;
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemBlogCommentNoMoreBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                                 @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_no_more, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemBlogCommentNoMoreBinding> holder, @NonNull SearchItem item) {
        ItemBlogCommentNoMoreBinding binding = holder.binding;
        // The prefix is joined directly to item.keyword with no separator; by Java string
        // concatenation, a null keyword would appear as the text null.
        binding.loadedText.setText("已加载全部" + item.keyword);
        // The divider is visible only in transparent mode and gone otherwise.
        binding.dividerView.setVisibility(mTransparentBg ? View.VISIBLE : View.GONE);
        if (mTransparentBg) {
            binding.getRoot().setBackgroundColor(ResourceUtils.getColor(holder.mContext, R.color.transparent));
        } else {
            // Outside transparent mode, noBackground true gives color_f1f1f1 and false gives
            // color_19ffffff.
            binding.getRoot().setBackgroundColor(ResourceUtils.getColor(holder.mContext, item.noBackground ? R.color
                    .color_f1f1f1 : R.color.color_19ffffff));
        }
    }

}
