package scannernatives;

import io.gallero.barcodescanner.BarcodeDocumentParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the document parser native with {@link DocumentParsers}. */
@Implements(BarcodeDocumentParser.class)
public class ShadowBarcodeDocumentParser {
    @Implementation
    protected String parseToJson(String input) {
        return DocumentParsers.toJson(input);
    }
}
