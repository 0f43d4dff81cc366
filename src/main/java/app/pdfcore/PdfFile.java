package app.pdfcore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects of one PDF file, numbered as they are made; write() lays them out with their
 * cross-reference table and a trailer naming the catalog as root.
 */
public final class PdfFile {
    private final List<PdfIndirectObject> objects = new ArrayList<>();
    private int nextNumber = 1;
    public PdfIndirectObject root;

    public PdfIndirectObject newObject() {
        return new PdfIndirectObject(nextNumber++);
    }

    public void addObject(PdfIndirectObject object) {
        if (!objects.contains(object)) {
            objects.add(object);
        }
    }

    public void write(OutputStream target) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
        long[] offsets = new long[nextNumber];
        for (PdfIndirectObject object : objects) {
            offsets[object.number] = out.size();
            object.write(out);
        }
        int xref = out.size();
        StringBuilder sb = new StringBuilder();
        sb.append("xref\n0 ").append(nextNumber).append("\n0000000000 65535 f \n");
        for (int i = 1; i < nextNumber; i++) {
            if (offsets[i] == 0) {
                sb.append("0000000000 65535 f \n");
            } else {
                sb.append(String.format("%010d 00000 n \n", offsets[i]));
            }
        }
        sb.append("trailer\n<< /Size ").append(nextNumber);
        if (root != null) {
            sb.append(" /Root ").append(root.reference());
        }
        sb.append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
        out.writeTo(target);
    }
}
