/*
 * Customises a StandardGSYVideoPlayer with its own layout, a cover image that starts playback when
 * tapped, and a share button that forwards to an optional listener. When fullscreen opens, the new
 * player gets the same share listener and cover URL. It also picks start-button icons by playback
 * state and replaces the non-Wi-Fi prompt with a confirmation dialog, or with a no-network toast
 * when offline.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.NetworkUtils;
import com.prirara.tribe.android.util.ToastUtil;
import com.prirara.tribe.android.util.dialog.CommonDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView thumbImage;
    private ImageView shareButton;
    private View.OnClickListener shareClickListener;
    /**
     * Cover URL kept so the fullscreen player can load the same image.
     */
    private String mUrl;


    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
        thumbImage = (ImageView) findViewById(R.id.thumbImage);
        shareButton = (ImageView) findViewById(R.id.iv_share);

        thumbImage.setOnClickListener(view -> startPlayLogic());
        shareButton.setOnClickListener(view -> {
            if (shareClickListener != null) {
                shareClickListener.onClick(view);
            }
        });
    }

    public ViewGroup getTopContainer() {
        return mTopContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    public void setOnShareClickListener(View.OnClickListener onShareClickListener) {
        this.shareClickListener = onShareClickListener;
    }

    public void setCoverUrl(String coverUrl) {
        mUrl = coverUrl;
        ImageLoader.loadImage(thumbImage, coverUrl);
    }

    public ImageView getShareButton() {
        return shareButton;
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base call returns the fullscreen player; the share listener and cover URL are copied
        // onto it so the fullscreen view matches this one.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.setOnShareClickListener(shareClickListener);
        sampleCoverVideo.setCoverUrl(mUrl);
        return sampleCoverVideo;
    }

    /**
     * Pause icon while playing, reload icon after an error, play icon in every other state.
     */
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.ic_home_video_pause_n);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_video_reload_n);
            } else {
                imageView.setImageResource(R.drawable.ic_home_video_play_n);
            }
        }
    }

    @Override
    protected void showWifiDialog() {
        // When offline, only a toast is shown and playback does not start.
        if (!NetworkUtils.isConnected()) {
            ToastUtil.show(R.string.no_network);
            return;
        }

        // The positive button starts playback.
        new CommonDialog.Builder(mContext).setTitle(R.string.alert_video_not_wifi)
                .setPositiveButton(R.string.continue_play)
                .setPositiveListener((f, v) -> startPlayLogic())
                .showDialog();
    }

    /**
     * Drawables for the fullscreen toggle: enlarge here, shrink below.
     */
    @Override
    public int getEnlargeImageRes() {
        return R.drawable.sel_video_click_fullscreen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.sel_video_click_zoom;
    }
}
