/*
 * Transforms a resource for a context and a target width and height, and is also a CacheKey.
 */
package app.image;

import android.content.Context;

import app.drawing.Resource;

public interface Transformation extends CacheKey {

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
