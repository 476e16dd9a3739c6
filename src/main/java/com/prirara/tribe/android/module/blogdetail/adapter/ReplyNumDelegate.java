/*
 * Renders a header row with the number of replies by formatting ReplyCount.replyNum into the
 * all_reply_template string; there are no clicks and no styling branches.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemReplyNumBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.ReplyCount;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;

public class ReplyNumDelegate extends BaseBlogDetailDelegate<ReplyCount, BindingViewHolder<ItemReplyNumBinding>> {

    public ReplyNumDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemReplyNumBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                        @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, leaving attachment to the RecyclerView.
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_reply_num, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemReplyNumBinding> holder, @NonNull ReplyCount item) {
        // replyNum is a format argument, so the template resource decides the wording and where
        // the number appears.
        holder.binding.replyNumText.setText(ResourceUtils.getString(R.string.all_reply_template, item.replyNum));
    }

}
