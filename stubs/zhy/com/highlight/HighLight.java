// Stand-in for HighLight (zhy.com.highlight): a guide overlay over the anchor (the Activity's content by default) that
// dims everything but the added views and shows a tip layout beside each; with enableNext it shows one at a time.
// Each highlight follows its view: it is placed where the view stands each time the window is drawn.
package zhy.com.highlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBaseCallback;
import zhy.com.highlight.shape.LightShape;

public class HighLight {

    public static class MarginInfo {
        public float topMargin;
        public float leftMargin;
        public float rightMargin;
        public float bottomMargin;
    }

    private static class ViewPosInfo {
        int layoutId;
        View view;
        OnBaseCallback onPosCallback;
        RectF rectF = new RectF();
        MarginInfo marginInfo = new MarginInfo();
        LightShape lightShape;
        View tip;
    }

    private final Context context;
    private View anchor;
    private boolean autoRemove = true;
    private boolean next;
    private int maskColor = 0xCC000000;
    private final List<ViewPosInfo> viewRects = new ArrayList<>();
    private int position = -1;
    private FrameLayout overlay;
    private final ViewTreeObserver.OnPreDrawListener follow = () -> {
        if (place()) {
            overlay.invalidate();
        }
        return true;
    };

    public HighLight(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            anchor = ((Activity) context).findViewById(android.R.id.content);
        }
    }

    public HighLight anchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public HighLight autoRemove(boolean autoRemove) {
        this.autoRemove = autoRemove;
        return this;
    }

    public HighLight enableNext() {
        next = true;
        return this;
    }

    public HighLight maskColor(int maskColor) {
        this.maskColor = maskColor;
        return this;
    }

    public HighLight setOnLayoutCallback(HighLightInterface.OnLayoutCallback callback) {
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayouted();
            }
        });
        return this;
    }

    public HighLight addHighLight(int viewId, int decorLayoutId, OnBaseCallback onPosCallback, LightShape lightShape) {
        View view = anchor.getRootView().findViewById(viewId);
        if (view == null) {
            return this;
        }
        ViewPosInfo info = new ViewPosInfo();
        info.layoutId = decorLayoutId;
        info.view = view;
        info.onPosCallback = onPosCallback;
        info.lightShape = lightShape;
        viewRects.add(info);
        return this;
    }

    public HighLight show() {
        if (overlay != null || viewRects.isEmpty()) {
            return this;
        }
        overlay = new MaskView(context);
        overlay.setClickable(true);
        overlay.setOnClickListener(v -> {
            if (autoRemove) {
                remove();
            }
        });
        container().addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.getViewTreeObserver().addOnPreDrawListener(follow);
        place();
        position = -1;
        if (next) {
            next();
        } else {
            for (ViewPosInfo info : viewRects) {
                addTip(info);
            }
        }
        return this;
    }

    public boolean isShowing() {
        return overlay != null;
    }

    public boolean isNext() {
        return next;
    }

    public HighLight next() {
        if (overlay == null) {
            return this;
        }
        position++;
        if (position >= viewRects.size()) {
            remove();
            return this;
        }
        overlay.removeAllViews();
        addTip(viewRects.get(position));
        overlay.invalidate();
        return this;
    }

    public HighLight remove() {
        if (overlay != null) {
            overlay.getViewTreeObserver().removeOnPreDrawListener(follow);
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            overlay = null;
        }
        return this;
    }

    /** The overlay goes into the anchor when it is a FrameLayout, else into the window's content. */
    private ViewGroup container() {
        return anchor instanceof FrameLayout ? (ViewGroup) anchor
                : (ViewGroup) anchor.getRootView().findViewById(android.R.id.content);
    }

    /** Measures each view where it stands in the container and places its tip; true when one has moved. */
    private boolean place() {
        ViewGroup container = container();
        int[] origin = new int[2];
        container.getLocationInWindow(origin);
        boolean moved = false;
        for (ViewPosInfo info : viewRects) {
            int[] at = new int[2];
            info.view.getLocationInWindow(at);
            RectF rect = new RectF(at[0] - origin[0], at[1] - origin[1], at[0] - origin[0] + info.view.getWidth(),
                    at[1] - origin[1] + info.view.getHeight());
            if (rect.equals(info.rectF)) {
                continue;
            }
            moved = true;
            info.rectF = rect;
            info.marginInfo = new MarginInfo();
            info.onPosCallback.getPosition(container.getWidth() - rect.right, container.getHeight() - rect.bottom,
                    rect, info.marginInfo);
            if (info.tip != null) {
                info.tip.setLayoutParams(tipParams(info));
            }
        }
        return moved;
    }

    private void addTip(ViewPosInfo info) {
        info.tip = LayoutInflater.from(context).inflate(info.layoutId, overlay, false);
        overlay.addView(info.tip, tipParams(info));
    }

    private FrameLayout.LayoutParams tipParams(ViewPosInfo info) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        MarginInfo margin = info.marginInfo;
        lp.leftMargin = (int) margin.leftMargin;
        lp.topMargin = (int) margin.topMargin;
        lp.rightMargin = (int) margin.rightMargin;
        lp.bottomMargin = (int) margin.bottomMargin;
        lp.gravity = (margin.rightMargin != 0 ? Gravity.RIGHT : Gravity.LEFT)
                | (margin.bottomMargin != 0 ? Gravity.BOTTOM : Gravity.TOP);
        return lp;
    }

    private class MaskView extends FrameLayout {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context) {
            super(context);
            setWillNotDraw(false);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(maskColor);
            if (next) {
                if (position >= 0 && position < viewRects.size()) {
                    ViewPosInfo info = viewRects.get(position);
                    info.lightShape.shape(canvas, paint, info.rectF);
                }
            } else {
                for (ViewPosInfo info : viewRects) {
                    info.lightShape.shape(canvas, paint, info.rectF);
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
