package app.image;

import app.drawing.Resource;

import java.io.IOException;

/**
 * Decodes source data into a resource.
 */
public interface ResourceDecoder {
    /**
     * Returns {@code true} if the given source can be decoded.
     *
     * @param source  The input data.
     * @param options The set of options set by consumers that may impact decoding.
     */
    boolean canDecode(Object source, Options options) throws IOException;

    /**
     * Decodes to the requested width and height, using the same options passed to canDecode.
     */
    Resource decode(Object source, int width, int height, Options options) throws IOException;
}
