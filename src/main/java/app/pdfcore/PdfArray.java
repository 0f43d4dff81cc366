package app.pdfcore;

/** A PDF array; its entries are written between brackets in order. */
public class PdfArray extends PdfMediaBox {
    public PdfArray(int kind) {
        super(KIND_ARRAY);
    }
}
