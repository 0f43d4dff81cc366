package app.pdfcore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the catalog and page tree of a PDF file: the pages in order and the array of their
 * references. updatePages() writes the page dictionaries and the page tree from them.
 */
public final class PdfDocumentManager {
    public final PdfFile file;
    public final List<PdfPage> pages = new ArrayList<>();
    public final PdfArray kids = new PdfArray(PdfMediaBox.KIND_ARRAY);
    private final PdfIndirectObject pagesObject;

    public PdfDocumentManager(PdfFile file) {
        this.file = file;
        PdfIndirectObject catalog = file.newObject();
        pagesObject = file.newObject();
        catalog.dictionary.add(" /Type /Catalog\n /Pages " + pagesObject.reference() + "\n");
        file.addObject(catalog);
        file.addObject(pagesObject);
        file.root = catalog;
        updatePages();
    }

    public void updatePages() {
        PdfMediaBox tree = new PdfMediaBox();
        tree.add(" /Type /Pages\n /Kids " + kids.render() + "\n /Count " + pages.size() + "\n");
        pagesObject.dictionary = tree;
        for (PdfPage page : pages) {
            StringBuilder fonts = new StringBuilder();
            for (int i = 0; i < page.fonts.size(); i++) {
                fonts.append(" /F").append(i + 1).append(' ').append(page.fonts.get(i).reference());
            }
            StringBuilder images = new StringBuilder();
            for (PdfImage image : page.images) {
                images.append(' ').append(image.name).append(' ').append(image.indirectObject.reference());
            }
            PdfMediaBox dictionary = new PdfMediaBox();
            dictionary.add(" /Type /Page\n /Parent " + pagesObject.reference() + "\n /MediaBox " + page.mediaBox.render()
                    + "\n /Resources << /Font <<" + fonts + " >> /XObject <<" + images + " >> >>\n /Contents "
                    + page.content.reference() + "\n");
            page.pageObject.dictionary = dictionary;
        }
    }
}
