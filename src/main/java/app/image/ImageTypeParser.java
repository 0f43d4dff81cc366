/*
 * Reads an image's type or orientation from either a ByteBuffer or an InputStream; the orientation
 * readers also take a ByteArrayPool, and every method may throw IOException.
 */
package app.image;

import app.state.ByteArrayPool;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;

    int getOrientationFromBuffer(ByteBuffer buffer, ByteArrayPool pool) throws IOException;

    int getOrientation(InputStream is, ByteArrayPool pool) throws IOException;

    ImageType getTypeFromStream(InputStream is) throws IOException;
}
