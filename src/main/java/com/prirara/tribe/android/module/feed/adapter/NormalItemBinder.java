/*
 * Draws a blog as a compact card for IndexedBlog entries, with the title, like and comment counts,
 * and either a square thumbnail or the text over a placeholder background. The item's index picks
 * a left or right background so that neighbouring cards alternate. The image frame height is
 * derived from the screen width for a two-column grid. Click handlers are wired once per holder
 * and read the bound item when tapped, and the like animation plays when the blog's flag asks for
 * it.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedNormalBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.feed.model.IndexedBlog;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;

public class NormalItemBinder extends FeedBinder<ItemFeedNormalBinding, IndexedBlog, NormalItemBinder.NormalItemHolder> {

    public NormalItemBinder(FeedListener listener, Community community) {
        super(listener, community);
    }

    @Override
    protected NormalItemHolder createHolder(ItemFeedNormalBinding binding, Community community, FeedListener listener) {
        return new NormalItemHolder(binding, community, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_normal;
    }

    // 无图内容时使用的背景
    private static int[] backgroundRes = {R.drawable.bg_feed_normal_0, R.drawable.bg_feed_normal_1, R.drawable.bg_feed_normal_2};

    static class NormalItemHolder extends FeedHolder<ItemFeedNormalBinding, IndexedBlog> {

        /**
         * Screen width minus three divider widths, split into two columns, then divided by 1.6 for
         * the aspect ratio. For a 1080 px screen with 10 px dividers: (1080 - 30) / 2 / 1.6 = 328
         * px.
         */
        private static final int cardHeight = (int) ((DisplayUtil.getScreenWidth() - ResourceUtils.getDimension(R.dimen.feed_divider_height) * 3.0f) / 2.0f / 1.6f);


        @Override
        public void bindData(IndexedBlog item) {
            bindItem((IndexedBlog) item);
        }

        NormalItemHolder(ItemFeedNormalBinding binding, Community community, FeedListener listener) {
            super(binding, community, listener);

            // Set once here because the height depends only on the screen width.
            ViewGroup.LayoutParams lp = binding.flImage.getLayoutParams();
            lp.height = cardHeight;
            binding.flImage.setLayoutParams(lp);

            // These lambdas read mItem.blog and the layout position when tapped, so a recycled
            // holder reports its current blog.
            RxViews.clicks(binding.getRoot()).subscribe(v -> listener.onItemClick(getLayoutPosition(), mItem.blog));
            RxViews.clicks(binding.tvLike).subscribe(v -> listener.onPraise(getLayoutPosition(), mItem.blog));
            RxViews.clicks(binding.tvComment).subscribe(v -> listener.onComment(mItem.blog));

        }

        public void bindItem(IndexedBlog item) {

            // Even indexes get the left background and odd ones the right, so index 0 is left and
            // 1 is right. A negative odd index gives a remainder of -1 and also gets the right
            // background.
            if (item.mIndex % 2 == 0) {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_left);
            } else {
                binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_right);
            }

            binding.title.setText(item.blog.title);

            // The like label falls back to the praise text at 0 likes, and the comment label is
            // empty at 0 comments.
            binding.tvLike.setText(item.blog.likeCount > 0 ? item.blog.getPraiseCountText() : ResourceUtils.getString(R.string.praise));

            binding.tvLike.setSelected(item.blog.liked);

            binding.tvComment.setText(item.blog.commentCount > 0 ? item.blog.getCommentCountText() : "");

            // Keeps the animation view visible only while it plays and hides and clears it at the
            // end.
            binding.vLikeAnim.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.vLikeAnim.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.vLikeAnim.setVisibility(View.GONE);
                    binding.vLikeAnim.clearAnimation();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The flag is cleared right after starting, so rebinding the same blog does not replay
            // the animation.
            if (mItem.blog.playPraiseAnimation) {
                binding.vLikeAnim.playAnimation();
                mItem.blog.playPraiseAnimation = false;
            }

            BlogBlock mainBlock = item.blog.getMainBlock();

            if (mainBlock != null) {


                // Video cards load the cover and show the play icon, and image cards load the
                // block's data and hide the icon. Both use the square size suffix and hide the
                // text.
                switch (mainBlock.type) {
                    case "video":
                        binding.ivVideoIcon.setVisibility(View.VISIBLE);
                        ImageLoader.loadImage(binding.ivImage,
                                mainBlock.cover + QiniuImageUrls.square640());

                        binding.tvContent.setVisibility(View.GONE);
                        break;
                    case "image":
                        binding.ivVideoIcon.setVisibility(View.GONE);
                        ImageLoader.loadImage(binding.ivImage,
                                mainBlock.data + QiniuImageUrls.square640());

                        binding.tvContent.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Without media, the text is shown over one of the three placeholder backgrounds
                // chosen from the blog id's hash. Taking abs after % 3 keeps the index in 0..2 for
                // negative hashes: a hash of -7 gives -7 % 3 = -1, then 1, the second background.
                // A given id always gets the same background.
                binding.ivVideoIcon.setVisibility(View.GONE);
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.ivImage.setImageResource(backgroundRes[Math.abs(item.blog.id.hashCode() % 3)]);
                binding.tvContent.setText(item.blog.getContentText());
            }


        }
    }

}
