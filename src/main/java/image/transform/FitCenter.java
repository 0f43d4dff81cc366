/*
 * A Glide bitmap transformation that scales an image to fit inside the requested size through
 * TransformationUtils.fitCenter. It has no settings. All instances are equal, share one hash and
 * write the same class-name bytes into the disk cache key, so Glide treats them as one
 * transformation.
 */
package image.transform;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public final class FitCenter extends BitmapTransformation {
    /**
     * The UTF-8 class-name bytes are the whole cache key contribution, computed once and shared by
     * all instances.
     */
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(Key.CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.fitCenter(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FitCenter;
    }

    @Override
    public int hashCode() {
        // A fixed value, consistent with equals treating every FitCenter as equal.
        return 1572326941;
    }
}
