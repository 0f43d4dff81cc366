/*
 * Adds an image file to a PDF as a new page. writeImage first calls createAndAttachPage, which
 * sets pdf.currentPage; writeImage then measures and decodes the image, fits it centred on that
 * page, and draws it there. The image bytes come through an ImageStreamSource built with the
 * separate flag. They are read twice: once to count them and once to get the image dimensions.
 */
package app.pdf;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.document.PdfDocument;
import app.fileio.FileIOProcessor;
import app.pdfcore.NameEncoder;
import app.pdfcore.PdfArray;
import app.pdfcore.PdfDocumentManager;
import app.pdfcore.PdfFile;
import app.pdfcore.PdfImage;
import app.pdfcore.PdfIndirectObject;
import app.pdfcore.PdfMediaBox;
import app.pdfcore.PdfPage;
import app.storage.DocumentStoreStrategy;
import app.storage.StorageSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class PdfImageWriter implements Composer {
    public final ContextHolder contextHolder;
    public final DocumentStoreStrategy pdfDocument;
    public final FileIOProcessor imageWriter;

    public PdfImageWriter(DocumentStoreStrategy pdfDocument, StorageSettings storage, ContextHolder contextHolder, FileIOProcessor imageWriter) {
        this.pdfDocument = pdfDocument;
        this.contextHolder = contextHolder;
        this.imageWriter = imageWriter;
    }

    public final void writeImage(RectF pageBounds, PdfDocument pdf, File tmp, boolean separate) throws IOException {
        // Bounds are truncated to whole units, so a rect 595.9 wide gives a page 595 wide.
        final int w = (int) pageBounds.width();
        final int h = (int) pageBounds.height();

        createAndAttachPage(pdf, w, h);

        String path = tmp.getPath();
        ImageStreamSource source = new ImageStreamSource(separate, this);
        PdfFile file = (PdfFile) pdf.file;
        PdfImage image = new PdfImage();
        image.width = -1;
        image.name = "";
        image.id = "";
        image.path = path;
        image.streamSource = source;
        image.file = file;
        // The id comes from the current time in milliseconds; writePageImageToPage compares it to
        // spot an image already placed on the page.
        image.id = NameEncoder.encode("" + System.currentTimeMillis());
        image.name = "/img1";
        File imageFile = new File(path);
        // First pass only counts the bytes, the total goes into the image's /Length entry
        try (InputStream in = source.open(imageFile)) {
            byte[] buffer = new byte[65535];
            int length = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                length += read;
            }
            image.length = length;
        }
        BitmapRegionDecoder decoder;
        // A second stream is opened because counting consumed the first one. The decoder is only
        // used for width and height and is recycled right away.
        try (InputStream in = source.open(imageFile)) {
            decoder = BitmapRegionDecoder.newInstance(in, false);
        }
        int imageWidth = image.width = decoder.getWidth();
        int imageHeight = decoder.getHeight();
        decoder.recycle();
        float iw = imageWidth;
        float ih = imageHeight;

        // With angle 0 the rotation is a no-op, so bw and bh equal the page width and height.
        int angle = 0;
        Matrix matrix = new Matrix();
        matrix.setRotate(angle);
        RectF bounds = new RectF(0, 0, w, h);
        matrix.mapRect(bounds);
        float bw = (int) bounds.width();
        float bh = (int) bounds.height();

        // Fits the image inside the page while keeping its aspect ratio. Example: for a 600x800
        // page and a 1200x900 image, 1.33 > 0.75, so scale = 600/1200 = 0.5. That gives 600x450,
        // placed at x = 0 and y = (800 - 450) / 2 = 175.
        float scale = iw / ih > bw / bh ? bw / iw : bh / ih;
        int scaledWidth = (int) (scale * iw);
        int scaledHeight = (int) (scale * ih);
        int x = (w - scaledWidth) / 2;
        int y = (h - scaledHeight) / 2;
        PdfPage targetPage = (PdfPage) pdf.currentPage;
        Matrix translationMatrix = new Matrix();
        translationMatrix.setTranslate(x, y);
        Matrix rotateMatirx = new Matrix();
        rotateMatirx.setRotate(angle, scaledWidth / 2, scaledHeight / 2);
        Matrix scaleMatrix = new Matrix();
        // A PDF image XObject is drawn into a unit square, so scaling by the target size sets its
        // final size on the page.
        scaleMatrix.setScale(scaledWidth, scaledHeight);
        writePageImageToPage(targetPage, image, imageHeight, translationMatrix, rotateMatirx, scaleMatrix);
    }

    /**
     * Registers the image on the page once, then appends a q/Q block holding one cm per matrix, in
     * the order given, followed by the name and Do.
     */
    private void writePageImageToPage(PdfPage targetPage, PdfImage image, int height, Matrix... matries) throws IOException {
        String name = null;
        // If an image with the same id is already on the page, it is reused by name and no second
        // object is written.
        for (Object entry : targetPage.images) {
            PdfImage created = (PdfImage) entry;
            if (created.id.equals(image.id)) {
                name = created.name;
                break;
            }
        }
        if (name == null) {
            targetPage.images.add(image);
            PdfFile file = image.file;
            file.addObject(image.indirectObject = file.newObject());
            image.indirectObject.attachImage(image);
            // /Filter /DCTDecode means the stream bytes must be JPEG data; /Length is the byte
            // count from the first pass.
            String header = " /Type /XObject\n /Subtype /Image\n /Filter /DCTDecode\n /Width " + image.width + "\n /Height "
                    + height + "\n /BitsPerComponent " + Integer.toString(8) + "\n /Interpolate "
                    + Boolean.toString(false) + "\n /ColorSpace /DeviceRGB\n /Length " + image.length + "\n";
            image.indirectObject.dictionary.add(header);
            name = image.name;
        }

        StringBuilder sb = new StringBuilder();
        // q and Q save and restore the graphics state, so these transforms do not carry over to
        // later content on the page.
        sb.append("q\n");

        // In PDF each later cm applies to the drawn object first, so the image is scaled, then
        // rotated, then translated.
        for (Matrix m: matries) {
            sb.append(PdfPage.matrixToString(m));
            sb.append(" cm\n");
        }
        sb.append(name);
        sb.append(" Do\n");
        sb.append("Q\n");

        targetPage.content.append(sb.toString());
    }

    /**
     * Builds a page with its own media box, font and content objects. It then appends the page to
     * the manager's page list and kids array and makes it pdf.currentPage.
     */
    private void createAndAttachPage(PdfDocument pdf, int pageWidth, int pageHeight) {
        PdfDocumentManager dm = pdf.manager;
        PdfPage p = new PdfPage();
        PdfArray mediaBox = new PdfArray(0);
        p.mediaBox = mediaBox;
        // A zero or negative size leaves the media box empty.
        if (pageWidth > 0 && pageHeight > 0) {
            String[] corners = {"0", "0", Integer.toString(pageWidth), Integer.toString(pageHeight)};
            for (String corner : corners) {
                mediaBox.add(corner);
                mediaBox.entries.add(" ");
            }
        }
        PdfFile pf = dm.file;
        PdfIndirectObject indRes = pf.newObject();
        p.pageObject = indRes;
        p.fonts = new ArrayList<>();
        p.images = new ArrayList<>();
        p.resourceObjects = new ArrayList<>();
        // Every page gets its own Times-Roman Type1 font object.
        PdfIndirectObject fontObject = pf.newObject();
        pf.addObject(fontObject);
        PdfMediaBox mb = fontObject.dictionary;

        mb.entries = new ArrayList<>();
        mb.entries.add("  /Type /Font\n  /Subtype /Type1\n  /BaseFont /Times-Roman\n  /Encoding /WinAnsiEncoding\n");
        mb.kind = 86;
        p.fonts.add(fontObject);
        PdfIndirectObject contentObject = pf.newObject();
        p.content = contentObject;
        pf.addObject(contentObject);

        dm.pages.add(p);
        // The page object is referenced in kids before it is added to the file; updatePages is
        // called last, once the page is in both lists.
        String pageReference = p.pageObject.reference();
        PdfMediaBox pages = dm.kids;
        pages.add(pageReference);
        pages.entries.add(" ");
        pdf.currentPage = p;
        ((PdfFile) pdf.file).addObject(indRes);
        pdf.manager.updatePages();
    }
}
