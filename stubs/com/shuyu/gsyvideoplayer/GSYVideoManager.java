// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer): the one framework MediaPlayer that the
// player views share, with the tag and list position of the view that plays.
package com.shuyu.gsyvideoplayer;

import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private static GSYVideoManager instance;

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private String playTag = "";
    private int playPosition = -1;
    private GSYVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    public static void onPause() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) {
            manager.listener.onVideoResume();
        }
    }
}
