/*
 * Renders the comment section header for a CountItem: a line with the comment count and, when the
 * count is zero, a placeholder for no comments. The item's background string switches the text
 * colors and the placeholder icon between grey and white variants.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogWriteCommentBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.CountItem;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class WriteCommentDelegate extends BaseBlogDetailDelegate<CountItem, BindingViewHolder<ItemBlogWriteCommentBinding>> {

    public WriteCommentDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemBlogWriteCommentBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                                @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_write_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemBlogWriteCommentBinding> holder, @NonNull CountItem item) {
        ItemBlogWriteCommentBinding binding = holder.binding;
        // Only a count of exactly zero shows the placeholder: count 0 makes it visible, and count
        // 5 hides it with GONE so it takes no space.
        binding.noCommentLayout.setVisibility(item.count == 0 ? View.VISIBLE : View.GONE);

        // The count is formatted into blog_comment through the application context rather than the
        // holder's context.
        binding.blogComment.setText(MagicTribeApplication.getContext().getString(R.string.blog_comment, item.count));
        // A null or empty background gives grey text and the ic_no_attention icon; any other value
        // gives white text and ic_no_attention_white. Both branches set every property so a
        // recycled holder is fully restyled.
        if (TextUtils.isEmpty(item.background)) {
            binding.blogComment.setTextColor(ResourceUtils.getColor(holder.mContext, R.color.color_888888));
            binding.noCommentText.setTextColor(ResourceUtils.getColor(holder.mContext, R.color.color_999999));
            binding.noCommentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention, 0, 0, 0);
        } else {
            binding.blogComment.setTextColor(ResourceUtils.getColor(holder.mContext, android.R.color.white));
            binding.noCommentText.setTextColor(ResourceUtils.getColor(holder.mContext, android.R.color.white));
            binding.noCommentText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention_white, 0, 0, 0);
        }
    }

}
