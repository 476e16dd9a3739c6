/*
 * Embeds a blog's video block in the detail list through a GSY video player inside a content frame
 * row. Each holder fixes the player height to the feed's shared video height, hides the share and
 * back buttons, and wires the fullscreen button once at creation. A full bind sets the cover and
 * rebuilds the player options from the block's data URL, tagged with TAG and the holder's layout
 * position. A bind with payloads goes to resumePlayback instead, which can start playback without
 * rebuilding the options.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemBlogContentVideoBinding;
import com.prirara.tribe.android.model.conversation.BlogBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.feed.adapter.FeedItemBinder;
import com.prirara.tribe.android.util.manager.Community;
import com.prirara.tribe.android.util.qiniu.QiniuImageUrls;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class VideoContentAdapter extends ContentFrameAdapter<VideoItem, VideoContentAdapter.VideoViewHolder> {

    /**
     * Used as the play tag for every player built in this class, so all video rows of the list
     * share one tag.
     */
    public static final String TAG = VideoContentAdapter.class.getSimpleName();

    public VideoContentAdapter(BlogDetailView detailView, Community community) {
        super(detailView, community);
    }

    @Override
    protected VideoViewHolder createContentHolder(LayoutInflater inflater, ViewGroup parent) {
        return createVideoHolder(inflater, parent);
    }

    @Override
    protected void bindContent(VideoViewHolder holder, VideoItem item) {
        bindVideo(holder, item);
    }

    @Override
    protected void bindContentPayload(VideoViewHolder holder, VideoItem item, List<Object> payloads) {
        bindVideoPayload(holder, item, payloads);
    }

    protected VideoViewHolder createVideoHolder(LayoutInflater inflater, ViewGroup parent) {
        return new VideoViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_blog_content_video, parent, false), callback);
    }

    protected void bindVideo(VideoViewHolder holder, VideoItem item) {
        holder.loadVideo(item.blogData);
    }

    protected void bindVideoPayload(VideoViewHolder holder, VideoItem item, List<Object> payloads) {
        holder.resumePlayback(item, payloads);
    }

    static class VideoViewHolder extends ContentFrameAdapter.ContentHolder {
        private ItemBlogContentVideoBinding binding;
        private GSYVideoOptionBuilder optionBuilder;

        public VideoViewHolder(ItemBlogContentVideoBinding binding, BlogDetailView listener) {
            super(binding.getRoot());

            this.binding = binding;
            optionBuilder = new GSYVideoOptionBuilder();

            ViewGroup.LayoutParams params = this.binding.videoPlayer.getLayoutParams();
            // Reusing FeedItemHolder.videoHeight gives video rows here the same height as in the
            // feed.
            params.height = FeedItemBinder.FeedItemHolder.videoHeight;
            this.binding.videoPlayer.setLayoutParams(params);

            this.binding.videoPlayer.getShareButton().setVisibility(View.GONE);
            this.binding.videoPlayer.getBackButton().setVisibility(View.GONE);

            binding.videoPlayer.setOnShareClickListener(view -> listener.onLoadFinished());
            this.binding.videoPlayer.getFullscreenButton().setOnClickListener(view -> {
                // The two true flags ask startWindowFullscreen to account for the action bar and
                // the status bar.
                this.binding.videoPlayer.startWindowFullscreen(this.binding.getRoot().getContext(), true, true);
            });
        }

        private void loadVideo(BlogBlock blogBlock) {
            binding.videoPlayer.setCoverUrl(blogBlock.cover + QiniuImageUrls.size1280x640());
            // Options are rebuilt on every full bind: cache-while-playing follows whether the
            // application reports its proxy as started, and setPlayPosition takes
            // getLayoutPosition at bind time, so it records the row's position when last bound.
            optionBuilder.setIsTouchWiget(false)
                    .setUrl(blogBlock.data)
                    .setCacheWithPlay(MagicTribeApplication.isProxyStarted())
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition())
                    .build(binding.videoPlayer);

            binding.videoPlayer.getTopContainer().setVisibility(View.GONE);
        }

        public void resumePlayback(@NonNull VideoItem item, @NonNull List<Object> payloads) {
            // Only the first payload is examined, so the list must hold at least one entry;
            // playback restarts only for a Boolean true, and any other payload is ignored.
            if (payloads.get(0) instanceof Boolean && (boolean) payloads.get(0))
                if (binding.videoPlayer.getCurrentState() == 0) {//设置列表播放时可以恢复播放
                    binding.videoPlayer.startPlayLogic();
                }
        }

    }
}
