/*
 * Glide transformation that draws the source through a clamped BitmapShader into a rounded
 * rectangle on a pooled ARGB_8888 bitmap of the same size, leaving the pixels outside the
 * rectangle transparent. Cache identity (disk key, equals and hashCode) comes from the class ID
 * plus radius and margin, so two instances with equal values share cached results.
 */
package app.common.module.base.widget.image;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of a bitmap with the given radius, inset by margin (both in px). A radius of
 * 0 leaves the bitmap as it is.
 */
public class ImageTransform extends BitmapTransformation {

    private static final String ID = "app.common.module.base.widget.image.ImageTransform";

    private final int radius;

    private final int margin;

    public ImageTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The input is returned only when radius and margin are both zero or below; a margin alone
        // still insets the image, with square corners when radius is 0.
        if (radius <= 0 && margin <= 0) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source size, e.g. a 200x100 source with margin 10 is drawn into the
        // rectangle from 10,10 to 190,90.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha is needed so the corners and margin outside the rectangle stay transparent.
        bitmap.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawRoundRect(new RectF(margin, margin, width - margin, height - margin), radius, radius, paint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + margin).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius && ((ImageTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal radius and margin give equal hashes; e.g. radius 8 and
        // margin 2 add 8002 to the ID hash.
        return ID.hashCode() + radius * 1000 + margin;
    }
}
