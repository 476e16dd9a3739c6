/*
 * Draws a full blog row: author info, title, text, optional link, like and comment counts, and one
 * main media block shown as a fixed-height image or an inline video player. The binder creates
 * FeedItemHolder instances and routes detach and recycle callbacks through overridable onDetached
 * and onRecycled hooks. Each holder sizes its media areas from the screen width and wires click
 * listeners once in its constructor. bindItem then fills the views from the Blog and plays the
 * like animation when the blog's flag asks for it.
 */
package com.prirara.tribe.android.module.feed.adapter;

import android.animation.Animator;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemFeedBinding;
import com.prirara.tribe.android.model.conversation.Blog;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.ResourceUtils;
import com.prirara.tribe.android.util.StringUtils2;
import com.prirara.tribe.android.util.CountFormatter;
import com.prirara.tribe.android.util.DisplayUtil;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.RxViews;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class FeedItemBinder extends FeedBinder {

    /**
     * Also used as the video play tag in bindVideo, so every player started from these rows shares
     * this tag.
     */
    public static final String TAG = FeedItemBinder.class.getSimpleName();

    /**
     * Feed type handed to each holder at creation.
     */
    protected FeedType feedType;

    @Override
    protected FeedHolder createHolder(ViewDataBinding dataBinding, Community community, FeedListener listener) {
        return createHolder((ItemFeedBinding) dataBinding, community, listener);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        onDetached((FeedItemHolder) holder);
    }

    @Override
    protected void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Forwards to onRecycled for the same reason as detach.
        onRecycled((FeedItemHolder) holder);
    }

    public FeedItemBinder(FeedListener listener, FeedType feedType, Community community) {
        super(listener, community);
        this.feedType = feedType;
    }

    protected FeedItemHolder createHolder(ItemFeedBinding binding, Community community, FeedListener listener) {
        return new FeedItemHolder(binding, community, listener, feedType);
    }

    /**
     * The default hooks only run the base behaviour; an override that drops the super call skips
     * the base detach or recycle handling.
     */
    protected void onDetached(@NonNull FeedItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    protected void onRecycled(@NonNull FeedItemHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed;
    }


    public static class FeedItemHolder extends FeedHolder<ItemFeedBinding, Blog> {

        // 视频区域按屏幕宽度 16:9 显示
        public static final int videoHeight = (int) (DisplayUtil.getScreenWidth() / 16.0f * 9.0f);
        /**
         * Both media heights are computed once, when the class loads, from the screen width at
         * that time. For a 1080 px wide screen the image is 1080 / 1.9 = 568 px tall and the video
         * is 1080 / 16 * 9 = 607 px tall.
         */
        private static final int imageHeight = (int) (DisplayUtil.getScreenWidth() / 1.9f);

        private FeedType feedType;
        /**
         * One builder per holder, reused on every bind; bindVideo resets the URL and play position
         * each time.
         */
        private GSYVideoOptionBuilder videoOptions;

        @Override
        public void bindData(Blog item) {
            bindItem((Blog) item);
        }

        protected FeedItemHolder(ItemFeedBinding binding, Community community, FeedListener listener, FeedType feedType) {
            super(binding, community, listener);

            this.feedType = feedType;

            videoOptions = new GSYVideoOptionBuilder();

            // Heights are set once here because they depend only on the screen width; bindItem
            // never changes them.
            ViewGroup.LayoutParams lp = binding.ivBlog.getLayoutParams();
            lp.height = imageHeight;
            binding.ivBlog.setLayoutParams(lp);

            ViewGroup.LayoutParams lp2 = binding.scvVideo.getLayoutParams();
            lp2.height = videoHeight;
            binding.scvVideo.setLayoutParams(lp2);


            final int screenWidth = DisplayUtil.getScreenWidth();
            // Caps the link label at half the screen minus 10 dp. For example, 1080 px at density
            // 3 gives 540 - 30 = 510 px.
            binding.tvLink.setMaxWidth(screenWidth / 2 - DisplayUtil.dp2px(10.0f));

            // Listeners are attached once per holder and read mItem and getLayoutPosition when
            // tapped, so after recycling they report the current blog and position.
            RxViews.clicks(binding.getRoot()).subscribe(v -> listener.onItemClick(getLayoutPosition(), mItem));
            RxViews.clicks(binding.ivAvatar).subscribe(v -> listener.onUserClick(mItem.author.id));
            RxViews.clicks(binding.tvNickname).subscribe(v -> listener.onUserClick(mItem.author.id));

            RxViews.clicks(binding.tvLink).subscribe(v -> listener.onLinkClick(mItem));

            RxViews.clicks(binding.tvLike).subscribe(v -> listener.onPraise(getLayoutPosition(), mItem));

            RxViews.clicks(binding.tvComment).subscribe(v -> listener.onComment(mItem));

            RxViews.clicks(binding.flShare).subscribe(v -> listener.onShare(mItem));

            // Hides the player's own share and back buttons; sharing still reaches the listener
            // through the share click listener below.
            binding.scvVideo.getShareButton().setVisibility(View.GONE);
            binding.scvVideo.getBackButton().setVisibility(View.GONE);
            binding.scvVideo.setOnShareClickListener(ssView -> listener.onShare(mItem));
            // The fullscreen button opens the player's full-screen window using the row's context.
            binding.scvVideo.getFullscreenButton().setOnClickListener(v -> binding.scvVideo.startWindowFullscreen(binding.getRoot().getContext(), true, true));

        }

        /**
         * Rewrites every view that depends on the blog, setting both the shown and the hidden
         * state of optional parts, because a reused holder keeps whatever the previous blog left.
         */
        public void bindItem(Blog item) {

            ImageLoader.loadAvatar(binding.ivAvatar, item.author.avatar);

            // A rank of 0 means no badge; any other value picks its drawable through ImageUtils.
            if (item.rank != 0) {
                binding.ivRank.setImageResource(ImageUtils.getRankDrawable(item.rank));
                binding.ivRank.setVisibility(View.VISIBLE);
            } else {
                binding.ivRank.setVisibility(View.GONE);
            }

            binding.tvNickname.setText(item.author.getDisplayName());

            binding.tvTitle.setText(item.title);
            binding.ivLevel.setImageDrawable(ImageUtils.getLevelDrawable(binding.getRoot().getContext(),item.author.level));
            binding.tvRole.setRole(item.author.role);
            binding.tvNickname.requestLayout();

            binding.tvTime.setText(CountFormatter.format(item.createdAt));

            // A like count of 0 or less shows the praise label instead of a number; a comment
            // count of 0 or less shows empty text.
            binding.tvLike.setText(item.likeCount > 0 ? item.getPraiseCountText() : ResourceUtils.getString(R.string.praise));

            binding.tvLike.setSelected(item.liked);

            binding.tvComment.setText(item.commentCount > 0 ? item.getCommentCountText() : "");

            String content = item.getContentText();
            // Blank content hides the text view instead of leaving an empty line.
            boolean isContentNotBlank = !StringUtils2.isBlank(content);
            if (isContentNotBlank) {
                binding.tvContent.setVisibility(View.VISIBLE);
                binding.tvContent.setText(content);
            } else {
                binding.tvContent.setVisibility(View.GONE);
            }

            // Only a blog whose category is exactly "Link" and whose linkUrl is non-empty gets the
            // link label and the title icon. Otherwise both are cleared.
            boolean isLinkBlog = "Link".equals(item.category) && !TextUtils.isEmpty(item.linkUrl);

            if (isLinkBlog) {
                binding.tvLink.setVisibility(View.VISIBLE);
                binding.tvLink.setText(item.linkUrl);
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_home_link, 0, 0, 0);
            } else {
                binding.tvLink.setVisibility(View.GONE);
                binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // With a main block, the text is limited to 1 line and the media container is shown.
            // Without one, the text gets 3 lines and every media view is hidden.
            BlogBlock mainBlock = item.getMainBlock();

            if (mainBlock != null) {
                binding.tvContent.setMaxLines(1);
                binding.flMediaContainer.setVisibility(View.VISIBLE);
                switch (mainBlock.type) {
                    case "video":
                        bindVideo(mainBlock);
                        break;
                    case "image":
                        bindImage(mainBlock);
                        break;
                }
            } else {
                binding.tvContent.setMaxLines(3);
                binding.flMediaContainer.setVisibility(View.GONE);
                binding.ivBlog.setVisibility(View.GONE);
                binding.bgMask.setVisibility(View.GONE);
                binding.scvVideo.setVisibility(View.GONE);
            }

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

            // 点赞动画只播放一次
            if (mItem.playPraiseAnimation) {
                // Clearing the flag right after starting means a later rebind of the same blog
                // does not replay the animation.
                binding.vLikeAnim.playAnimation();
                mItem.playPraiseAnimation = false;
            }
        }

        /**
         * Shows the player instead of the image and uses the block's cover with the Qiniu size
         * suffix as the poster. The block's data is the video URL, and caching while playing is
         * enabled only when the application's proxy is running. The play position is set to this
         * row's layout position.
         */
        private void bindVideo(BlogBlock mainBlock) {
            binding.ivBlog.setVisibility(View.GONE);
            binding.scvVideo.setVisibility(View.VISIBLE);

            binding.scvVideo.setCoverUrl(mainBlock.cover + QiniuImageUrls.size1280x640());

            videoOptions.setIsTouchWiget(false)
                    .setUrl(mainBlock.data)
                    .setCacheWithPlay(MagicTribeApplication.isProxyStarted())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.scvVideo);

            // Hidden after the builder has configured the player, so the row shows no top bar.
            binding.scvVideo.getTopContainer().setVisibility(View.GONE);
        }

        /**
         * Shows the image and its mask, hides the player, and loads the block's data URL with the
         * same size suffix used for video covers.
         */
        private void bindImage(BlogBlock mainBlock) {
            binding.ivBlog.setVisibility(View.VISIBLE);
            binding.bgMask.setVisibility(View.VISIBLE);
            binding.scvVideo.setVisibility(View.GONE);
            ImageLoader.loadImage(binding.ivBlog, mainBlock.data + QiniuImageUrls.size1280x640());
        }
    }
}
