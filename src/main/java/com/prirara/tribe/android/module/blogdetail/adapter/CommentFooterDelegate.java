/*
 * Binds the footer row under a comment in the blog detail list: creation time, like state and
 * count, and reply text. The item's hidden flag chooses between the plain resource set and the
 * with_bg variants. The constructor's transparentBg flag matters only when hidden is true, where
 * it swaps the selector drawable for a flat color. Clicks on the praise and reply texts go to the
 * BlogDetailView callback, passing the bound comment.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogCommentFooterBinding;
import com.prirara.tribe.android.module.blogdetail.BindingViewHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.RankedItem;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.model.conversation.Comment;

public class CommentFooterDelegate extends BaseBlogDetailDelegate<RankedItem, BindingViewHolder<ItemBlogCommentFooterBinding>> {
    /**
     * Set only by the three-argument constructor; the default false keeps the selector drawable
     * background for hidden items.
     */
    private boolean mTransparentBg = false;

    public CommentFooterDelegate(BlogDetailView callback, Community config) {
        super(callback, config);
    }

    public CommentFooterDelegate(BlogDetailView callback, boolean transparentBg, Community config) {
        super(callback, config);
        mTransparentBg = transparentBg;
    }

    @NonNull
    @Override
    protected BindingViewHolder<ItemBlogCommentFooterBinding> onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                                                 @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        return new BindingViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_comment_footer, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull BindingViewHolder<ItemBlogCommentFooterBinding> holder, @NonNull RankedItem item) {
        ItemBlogCommentFooterBinding binding = holder.binding;
        final Comment comment = item.model;
        binding.timeText.setText(CountFormatter.format(comment.createdAt));
        binding.praiseText.setSelected(comment.liked);
        // A count of zero or less shows the generic praise label instead of a number: likeCount 0
        // shows the label, while likeCount 3 shows getLikeCountText().
        binding.praiseText.setText(comment.likeCount > 0 ? comment.getLikeCountText() : ResourceUtils.getString(R.string.praise));

        // hidden true uses the plain styles; false uses the with_bg styles for rows drawn over a
        // background.
        if (item.hidden) {
            if (mTransparentBg) {
                // In transparent mode, a non-null author gets the grey color_f1f1f1 and a null
                // author gets plain white.
                if (item.author != null) {
                    binding.getRoot().setBackgroundColor(ResourceUtils.getColor(holder.mContext, R.color.color_f1f1f1));
                } else {
                    binding.getRoot().setBackgroundColor(Color.WHITE);
                }
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            }
            // Text colors and the like icon are set in both branches, so a recycled holder does
            // not keep styling from the other branch.
            binding.praiseText.setTextColor(binding.getRoot().getContext().getResources()
                    .getColorStateList(R.color.sel_comment_text_like_count_color));
            binding.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_main_like, 0, 0, 0);
            binding.replyText.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication.getContext(), R.color
                    .sel_comment_text_reply));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.praiseText.setTextColor(binding.getRoot().getContext().getResources()
                    .getColorStateList(R.color.sel_comment_text_like_count_with_bg_color));
            binding.praiseText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_main_like_bg, 0, 0, 0);
            binding.replyText.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication.getContext(), R.color
                    .sel_comment_text_reply_with_bg));
        }

        // Praise clicks call onEditComment and reply clicks call onReplyComment, each with the
        // comment captured at this bind.
        RxViews.clicks(binding.praiseText).subscribe(v -> callback.onEditComment(comment));
        RxViews.clicks(binding.replyText).subscribe(v -> callback.onReplyComment(comment));
    }

}
