// Stand-in for GSYVideoPlayer's GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.base): plays the url through the shared
// MediaPlayer of GSYVideoManager; the start button plays, pauses and resumes, asking first when not on Wi-Fi.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    protected String mUrl;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mIsTouchWiget = true;
    protected boolean mLockLand;

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (mStartButton != null) {
            mStartButton.setOnClickListener(v -> clickStart());
        }
    }

    public void setUp(String url, String playTag, int playPosition, boolean isTouchWiget, boolean lockLand) {
        mUrl = url;
        mPlayTag = playTag;
        mPlayPosition = playPosition;
        mIsTouchWiget = isTouchWiget;
        mLockLand = lockLand;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != this) {
            setState(CURRENT_STATE_NORMAL);
        }
    }

    private void clickStart() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            default:
                if (!isWifi()) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
        }
    }

    private boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    protected abstract void showWifiDialog();

    public void startPlayLogic() {
        if (mUrl == null) {
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            manager.listener().setState(CURRENT_STATE_NORMAL);
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        MediaPlayer player = manager.getMediaPlayer();
        player.reset();
        try {
            player.setDataSource(mUrl);
        } catch (Exception e) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        player.setOnPreparedListener(mp -> {
            if (manager.listener() == this) {
                mp.start();
                setState(CURRENT_STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(mp -> setState(CURRENT_STATE_AUTO_COMPLETE));
        player.setOnErrorListener((mp, what, extra) -> {
            setState(CURRENT_STATE_ERROR);
            return true;
        });
        setState(CURRENT_STATE_PREPAREING);
        player.prepareAsync();
    }

    public void onVideoPause() {
        MediaPlayer player = GSYVideoManager.instance().getMediaPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING && player.isPlaying()) {
            player.pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().getMediaPlayer().start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    /**
     * Here only the thumb's visibility and the start image follow the state. The library's player
     * also shows and hides its loading, progress and bottom bars.
     */
    protected void setState(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR
                    || state == CURRENT_STATE_AUTO_COMPLETE ? View.VISIBLE : View.INVISIBLE);
        }
        updateStartImage();
    }

    @Override
    protected void onSurfaceAvailable() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().getMediaPlayer().setSurface(mSurface);
        }
    }

    @Override
    protected void onSurfaceDestroyed() {
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().getMediaPlayer().setSurface(null);
        }
    }

    /** Stops the playing video and leaves every player in its first state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.getMediaPlayer().reset();
        if (manager.listener() != null) {
            manager.listener().setState(CURRENT_STATE_NORMAL);
        }
        manager.setListener(null);
        manager.setPlayTag("");
        manager.setPlayPosition(-22);
    }
}
