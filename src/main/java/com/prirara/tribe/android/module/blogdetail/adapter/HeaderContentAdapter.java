/*
 * Binds the author and title block at the top of a blog detail list from a BlogInfo. The delegate
 * inflates the header layout through data binding, then on each bind fills avatar, role, level,
 * nickname, follow state, title and formatted creation time. A non-empty background string on the
 * item switches the nickname, title and time colours to their variants for that background, so one
 * holder type renders both styles. Clicks on avatar, nickname and follow button are forwarded to
 * the callback inherited from the delegate base.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogHeaderBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.BlogInfo;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;

public class HeaderContentAdapter extends BaseBlogDetailDelegate<BlogInfo, RecyclerView.ViewHolder> {
    public HeaderContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHeaderHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull BlogInfo data) {
        // The cast holds because createHeaderHolder is this delegate's only source of holders, and
        // it always returns a BindingViewHolder.
        bindHeader(((BindingViewHolder) holder), data);
    }

    @NonNull
    protected BindingViewHolder createHeaderHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_header, parent, false));
    }

    protected void bindHeader(@NonNull BindingViewHolder holder, @NonNull BlogInfo data) {
        // Drives every colour choice below; a null and an empty background both count as no
        // background.
        boolean hasBg = !TextUtils.isEmpty(data.background);
        ItemBlogHeaderBinding binding = (ItemBlogHeaderBinding) holder.binding;
        binding.tvNickname.setTextColor(MagicTribeApplication.getContext().getResources().getColorStateList(hasBg ? R.color.sel_text_detail_nickname_with_bg
                : R.color.sel_text_detail_nickname));
        binding.roleView.setRole(data.author.role);
        binding.followButton.bind(data.author.id, data.author.followed, data.author.followedBy);
        ImageLoader.loadAvatar(binding.ivAvatar, data.author.avatar);
        binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(), data.author.level));
        binding.tvNickname.setText(data.author.getDisplayName());
        binding.tvNickname.requestLayout();
        binding.title.setText(data.title);
        binding.title.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? android.R.color.white : R.color.color_333333));
        // createdAt is shown through CountFormatter, and the time colour follows the same hasBg
        // flag as the title.
        binding.tvTime.setText(CountFormatter.format(data.createdAt));
        binding.tvTime.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.color_e5cecece : R.color.color_999999));

        RxViews.clicks(binding.ivAvatar).subscribe(aVoid -> callback.hideLoading());
        RxViews.clicks(binding.tvNickname).subscribe(aVoid -> callback.hideLoading());
        RxViews.clicks(binding.followButton).subscribe(aVoid -> callback.onListRefreshed());
    }
}
