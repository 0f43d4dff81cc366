package app.pdf;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the image file a PDF page embeds: through the writer's file processor when the image is
 * stored separately, or straight from disk.
 */
public final class ImageStreamSource {
    private final boolean separate;
    private final PdfImageWriter writer;

    public ImageStreamSource(boolean separate, PdfImageWriter writer) {
        this.separate = separate;
        this.writer = writer;
    }

    public InputStream open(File file) throws IOException {
        if (separate && writer.imageWriter != null) {
            return writer.imageWriter.openInput(file);
        }
        return new FileInputStream(file);
    }
}
