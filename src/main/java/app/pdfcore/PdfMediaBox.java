package app.pdfcore;

import java.util.ArrayList;
import java.util.List;

/**
 * A PDF dictionary or array held as its text entries. Kind 0 writes an array ("[ ... ]"), any
 * other kind a dictionary ("<< ... >>").
 */
public class PdfMediaBox {
    public static final int KIND_ARRAY = 0;
    public static final int KIND_DICTIONARY = 'D';

    public List<String> entries = new ArrayList<>();
    public int kind;

    public PdfMediaBox() {
        this(KIND_DICTIONARY);
    }

    public PdfMediaBox(int kind) {
        this.kind = kind;
    }

    public void add(String entry) {
        entries.add(entry);
    }

    public String render() {
        StringBuilder sb = new StringBuilder(kind == KIND_ARRAY ? "[" : "<<\n");
        for (String entry : entries) {
            sb.append(entry);
        }
        sb.append(kind == KIND_ARRAY ? "]" : ">>");
        return sb.toString();
    }
}
