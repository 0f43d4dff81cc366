package app.pdfcore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A numbered PDF object: its dictionary and, for content and images, a stream. Text appended to a
 * content object becomes its stream; an attached image's file becomes its stream.
 */
public final class PdfIndirectObject {
    public final int number;
    public PdfMediaBox dictionary = new PdfMediaBox();
    private StringBuilder content;
    private PdfImage image;

    public PdfIndirectObject(int number) {
        this.number = number;
    }

    public String reference() {
        return number + " 0 R";
    }

    public void append(String text) {
        if (content == null) {
            content = new StringBuilder();
        }
        content.append(text);
    }

    public void attachImage(PdfImage image) {
        this.image = image;
    }

    void write(OutputStream out) throws IOException {
        out.write((number + " 0 obj\n").getBytes(StandardCharsets.ISO_8859_1));
        if (content != null) {
            byte[] data = content.toString().getBytes(StandardCharsets.ISO_8859_1);
            out.write(("<< /Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.ISO_8859_1));
            out.write(data);
            out.write("\nendstream\n".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            out.write(dictionary.render().getBytes(StandardCharsets.ISO_8859_1));
            out.write('\n');
            if (image != null) {
                out.write("stream\n".getBytes(StandardCharsets.ISO_8859_1));
                try (InputStream in = image.streamSource.open(new File(image.path))) {
                    byte[] buffer = new byte[65535];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                out.write("\nendstream\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        out.write("endobj\n".getBytes(StandardCharsets.ISO_8859_1));
    }
}
