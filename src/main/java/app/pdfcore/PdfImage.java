package app.pdfcore;

import app.pdf.ImageStreamSource;

/** A JPEG image embedded in the PDF as an image XObject, read from its file when written. */
public final class PdfImage {
    public int width;
    public String name;
    public String id;
    public String path;
    public ImageStreamSource streamSource;
    public PdfFile file;
    public int length;
    public PdfIndirectObject indirectObject;
}
