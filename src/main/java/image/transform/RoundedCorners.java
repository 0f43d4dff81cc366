/*
 * A Glide bitmap transformation that redraws an image with rounded corners of a fixed pixel
 * radius, keeping the original width and height. transform first brings the source into a config
 * that supports alpha. It then paints it through a shader as a rounded rectangle onto a cleared
 * pooled bitmap, and returns any temporary copy to the pool. The radius is part of equals,
 * hashCode and the disk cache key, so transforms with different radii are cached apart.
 */
package image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCorners extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(Key.CHARSET);
    /**
     * The corner radius in pixels. It is always greater than zero, because the constructor rejects
     * anything else.
     */
    public final int radius;

    public RoundedCorners(int roundingRadius) {
        // A radius of zero or less throws IllegalArgumentException at construction, not later at
        // draw time.
        Preconditions.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        this.radius = roundingRadius;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Paint defaultPaint = TransformationUtils.DEFAULT_PAINT;
        int roundingRadius = this.radius;
        Preconditions.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // RGBA_F16 is kept only on API 26 and above when the source already uses it. Every other
        // source, for example RGB_565, produces an ARGB_8888 result.
        Bitmap.Config resultConfig = sdkInt >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig()) ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
        Bitmap.Config safeConfig;
        if (sdkInt >= 26 && Bitmap.Config.RGBA_F16.equals(toTransform.getConfig())) {
            safeConfig = Bitmap.Config.RGBA_F16;
        } else {
            safeConfig = Bitmap.Config.ARGB_8888;
        }
        // Copy the source into a config that supports alpha when needed
        Bitmap inBitmap;
        // A source already in the target config is drawn directly. Otherwise, such as an RGB_565
        // source, it is copied once into a pooled ARGB_8888 bitmap of the same size.
        if (safeConfig.equals(toTransform.getConfig())) {
            inBitmap = toTransform;
        } else {
            inBitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), safeConfig);
            new Canvas(inBitmap).drawBitmap(toTransform, 0.0F, 0.0F, null);
        }
        Bitmap result = pool.get(inBitmap.getWidth(), inBitmap.getHeight(), resultConfig);
        // The cut-away corners must be transparent, so alpha is forced on even if the pooled
        // bitmap lacked it.
        result.setHasAlpha(true);
        // CLAMP repeats the edge pixels, though the rectangle below matches the bitmap size, so
        // only the source pixels are drawn.
        BitmapShader shader = new BitmapShader(inBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        RectF rect = new RectF(0.0F, 0.0F, result.getWidth(), result.getHeight());
        // Drawing happens under Glide's shared lock. unlock sits in finally so an exception while
        // drawing cannot leave the lock held.
        Lock lock = TransformationUtils.BITMAP_DRAWABLE_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // A pooled bitmap may still hold pixels from earlier use, so it is cleared to
            // transparent before the rounded shape is drawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float cornerRadius = roundingRadius;
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // Detaches the result from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the temporary copy goes back to the pool. The caller's source bitmap is never put
        // there by this method.
        if (!inBitmap.equals(toTransform)) {
            pool.put(inBitmap);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes, so a radius of 8 adds 00 00 00 08 and
        // yields a different key from a radius of 16.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof RoundedCorners) && this.radius == ((RoundedCorners) o).radius;
    }

    @Override
    public int hashCode() {
        // The hash mixes the radius with a fixed class seed, matching equals, which compares only
        // the radius.
        return Util.hashCode(-569625254, Util.hashCode(this.radius, 17));
    }
}
