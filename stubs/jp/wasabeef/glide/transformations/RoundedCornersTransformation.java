// Stand-in for glide-transformations' RoundedCornersTransformation (jp.wasabeef.glide.transformations): a Glide
// BitmapTransformation that rounds the chosen corners of the picture.
package jp.wasabeef.glide.transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Draws the source through a clamped BitmapShader into a pooled bitmap of the same size, as a
 * rectangle inset by margin with rounded corners. It then paints square patches over the corners
 * that should stay sharp, so TOP squares off both bottom corners. Radius, margin and corner type
 * together make up the cache key, equality and hash.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP, BOTTOM, LEFT, RIGHT
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // Square off the corners that stay sharp.
        boolean top = cornerType == CornerType.ALL || cornerType == CornerType.TOP;
        boolean bot = cornerType == CornerType.ALL || cornerType == CornerType.BOTTOM;
        boolean left = cornerType == CornerType.ALL || cornerType == CornerType.LEFT;
        boolean rgt = cornerType == CornerType.ALL || cornerType == CornerType.RIGHT;
        if (!(top || left)) canvas.drawRect(margin, margin, margin + radius, margin + radius, paint);
        if (!(top || rgt)) canvas.drawRect(right - radius, margin, right, margin + radius, paint);
        if (!(bot || left)) canvas.drawRect(margin, bottom - radius, margin + radius, bottom, paint);
        if (!(bot || rgt)) canvas.drawRect(right - radius, bottom - radius, right, bottom, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("RoundedCornersTransformation" + radius + margin + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).margin == margin && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransformation" + radius + margin + cornerType).hashCode();
    }
}
