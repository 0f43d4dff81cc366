package app.document;

import app.pdfcore.PdfDocumentManager;
import app.pdfcore.PdfFile;
import app.pdfcore.PdfPage;

import java.io.IOException;
import java.io.OutputStream;

/** A PDF being composed: its file, its page tree and the page drawn on now. */
public final class PdfDocument {
    public final PdfFile file;
    public final PdfDocumentManager manager;
    public PdfPage currentPage;

    public PdfDocument() {
        file = new PdfFile();
        manager = new PdfDocumentManager(file);
    }

    public void write(OutputStream out) throws IOException {
        manager.updatePages();
        file.write(out);
    }
}
