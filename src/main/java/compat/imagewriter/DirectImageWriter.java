/*
 * Creates an ImageWriter for a surface by calling the platform factory directly.
 */
package compat.imagewriter;

import android.media.ImageWriter;
import android.view.Surface;

public abstract class DirectImageWriter {
    public static ImageWriter newInstance(Surface surface, int maxImages, int imageFormat) {
        return ImageWriter.newInstance(surface, maxImages, imageFormat);
    }
}
