// Stand-in for GSYVideoPlayer's GSYBaseVideoPlayer (com.shuyu.gsyvideoplayer.video.base): a player view that shows the
// shared MediaPlayer on a TextureView inside the layout of getLayoutId(). The layout names its parts by these ids:
// surface_container, start, layout_top, back, fullscreen, thumb.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected ViewGroup mTextureViewContainer;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected View mThumbImageViewLayout;
    protected boolean mIfCurrentIsFullscreen;
    protected Surface mSurface;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    /**
     * Parts are looked up at run time by resource name in the app's package, not by the library's
     * own ids. A part the layout lacks leaves its field null, and init and the start-button wiring
     * skip null parts.
     */
    protected View find(String idName) {
        return findViewById(getResources().getIdentifier(idName, "id", getContext().getPackageName()));
    }

    protected void init(Context context) {
        mContext = context;
        View.inflate(context, getLayoutId(), this);
        mStartButton = find("start");
        mTopContainer = (ViewGroup) find("layout_top");
        mTextureViewContainer = (ViewGroup) find("surface_container");
        mBackButton = (ImageView) find("back");
        mFullscreenButton = (ImageView) find("fullscreen");
        mThumbImageViewLayout = find("thumb");
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                onSurfaceAvailable();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                onSurfaceDestroyed();
                mSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        if (mTextureViewContainer != null) {
            mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        }
        updateStartImage();
    }

    protected abstract void onSurfaceAvailable();

    protected abstract void onSurfaceDestroyed();

    protected abstract void updateStartImage();

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public abstract GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar);
}
