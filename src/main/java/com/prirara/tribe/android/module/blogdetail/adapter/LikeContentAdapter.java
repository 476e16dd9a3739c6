/*
 * Shows the members who liked a blog as a fixed seven-column avatar grid of at most fourteen
 * cells, with the ivMore icon when the total is larger. Holder creation builds the nested grid
 * once: a FixedGridLayoutManager of 7 spans, a LikeAdapter capped at 14, and an item decoration
 * that spaces cells by row and column. Each bind pushes the like list into the holder, toggles the
 * icon and picks plain or background colours. The decoration reads likeAdapter.getLines() during
 * layout, so it depends on setItems having run first.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogLikeBinding;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.CommentItemHolder;
import com.prirara.tribe.android.module.blogdetail.list.LikeAdapter;
import com.prirara.tribe.android.module.blogdetail.model.LikesItem;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

public class LikeContentAdapter extends BaseBlogDetailDelegate<LikesItem, RecyclerView.ViewHolder> {
    public LikeContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createLikeHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull LikesItem data) {
        bindLike(((CommentItemHolder) holder), data);
    }

    @NonNull
    protected CommentItemHolder createLikeHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemBlogLikeBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_like, parent, false);
        // This 7 must match the span count given to LikeAdapter and the 7s in getDivider, or the
        // row and column math falls out of step with the grid.
        FixedGridLayoutManager manager = new FixedGridLayoutManager(binding.getRoot().getContext(), 7);
        binding.rvLikes.setLayoutManager(manager);
        LikeAdapter likeAdapter = new LikeAdapter(7, 14, callback);
        binding.rvLikes.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
            // 最后一列不加列间距，最后一行不加行间距
            @Override
            public Y_Divider getDivider(int position) {
                // position / 7 is the row index; with 10 likes getLines() is 2, so positions 7 to
                // 9 form the last row and get no bottom gap.
                if (position / 7 == likeAdapter.getLines() - 1) {
                    // position % 7 == 6 is the last column, so the final cell of the last row gets
                    // neither gap.
                    if (position % 7 == 6)
                        return new Y_DividerBuilder().create();
                    return new Y_DividerBuilder().setRightSideLine(true, Color.TRANSPARENT, 10f, 0, 0).create();
                }
                if (position % 7 == 6)
                    return new Y_DividerBuilder().setBottomSideLine(true, Color.TRANSPARENT, 10f, 0, 0).create();

                return new Y_DividerBuilder().setRightSideLine(true, Color.TRANSPARENT, 10f, 0, 0).setBottomSideLine(true, Color.TRANSPARENT, 10f, 0, 0).create();
            }
        });
        binding.rvLikes.setAdapter(likeAdapter);
        return new CommentItemHolder<>(binding, likeAdapter);
    }

    protected void bindLike(@NonNull CommentItemHolder holder, @NonNull LikesItem data) {
        ItemBlogLikeBinding binding = (ItemBlogLikeBinding) holder.binding;

        // likesCount is the full total while the grid shows at most 14, so exactly 14 likes hide
        // the icon and 15 show it.
        binding.ivMore.setVisibility(data.likesCount > 14 ? View.VISIBLE : View.GONE);
        holder.commentItem.setItems(data.likes);
        boolean hasBg = !TextUtils.isEmpty(data.background);
        binding.ivMore.setImageResource(hasBg ? R.drawable.sel_ic_particulars_next_white : R.drawable.sel_ic_particulars_next);
        binding.divider.setBackgroundColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.detail_divider_line_with_bg : R.color.detail_divider_line));
        binding.tvLabel.setTextColor(ResourceUtils.getColor(holder.mContext, hasBg ? R.color.detail_text_block_label_with_bg : R.color.detail_text_block_label));
    }
}
