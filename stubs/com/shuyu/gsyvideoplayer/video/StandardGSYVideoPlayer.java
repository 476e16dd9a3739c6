// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): the player with a fullscreen
// mode. startWindowFullscreen puts a copy of the player over the whole Activity and moves the video to it;
// backFromWindowFull takes it away again.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    private static final String FULLSCREEN_TAG = "GSYVideoPlayer.fullscreen";

    private StandardGSYVideoPlayer smallPlayer;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /**
     * The actionBar and statusBar flags are ignored here, whereas the library hides the action bar
     * and status bar as they ask.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        full.setTag(FULLSCREEN_TAG);
        full.smallPlayer = this;
        full.setUp(mUrl, mPlayTag, mPlayPosition, mIsTouchWiget, mLockLand);
        full.mCurrentState = mCurrentState;
        if (GSYVideoManager.instance().listener() == this) {
            GSYVideoManager.instance().setListener(full);
        }
        full.setState(mCurrentState);
        full.getFullscreenButton().setOnClickListener(v -> backFromWindowFull(activity));
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return full;
    }

    /** Returns true when a fullscreen player was showing and has been taken away. */
    public static boolean backFromWindowFull(Context context) {
        ViewGroup content = activityOf(context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = content.findViewWithTag(FULLSCREEN_TAG);
        if (full == null) {
            return false;
        }
        content.removeView(full);
        StandardGSYVideoPlayer small = full.smallPlayer;
        if (small != null && GSYVideoManager.instance().listener() == full) {
            GSYVideoManager.instance().setListener(small);
            GSYVideoManager.instance().getMediaPlayer().setSurface(small.mSurface);
            small.setState(full.mCurrentState);
        }
        return true;
    }
}
