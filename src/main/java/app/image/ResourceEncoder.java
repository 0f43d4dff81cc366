package app.image;

import java.io.File;

/** Writes a resource to a file. */
public interface ResourceEncoder {
    /**
     * The returned flag reports whether the write to the file succeeded.
     */
    boolean encode(Object resource, File file, Options options);
}
