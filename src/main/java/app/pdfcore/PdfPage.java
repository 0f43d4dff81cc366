package app.pdfcore;

import android.graphics.Matrix;

import java.util.List;

/** One page: its media box, its page object, its resources and its content stream object. */
public final class PdfPage {
    public PdfArray mediaBox;
    public PdfIndirectObject pageObject;
    public List<PdfIndirectObject> fonts;
    public List<PdfImage> images;
    public List<PdfIndirectObject> resourceObjects;
    public PdfIndirectObject content;

    /** The six operands of a PDF cm operator for the matrix. */
    public static String matrixToString(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v[Matrix.MSCALE_X] + " " + v[Matrix.MSKEW_Y] + " " + v[Matrix.MSKEW_X] + " "
                + v[Matrix.MSCALE_Y] + " " + v[Matrix.MTRANS_X] + " " + v[Matrix.MTRANS_Y];
    }
}
