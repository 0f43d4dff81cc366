package scannernatives;

import android.graphics.Bitmap;
import android.graphics.Rect;

import io.gallero.genericdocument.entity.GenericDocumentScanResult;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** ID document recognition needs text recognition and trained models that are not available here. */
@Implements(className = "io.gallero.genericdocument.NativeGenericDocumentScanner")
public class ShadowNativeGenericDocumentScanner {
    private static final String NO_OCR = "Generic document recognition is not available.";

    @Implementation
    protected long ctor(String tessDataPath, boolean accumulateFrames) {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected void clearNative(long ptr) {
    }

    @Implementation
    protected void setAcceptedDocumentTypesNative(long ptr, List<GenericDocumentScanResult.DocumentType> types) {
    }

    @Implementation
    protected void setAcceptedSharpnessScoreNative(long ptr, float sharpnessScore) {
    }

    @Implementation
    protected void setExcludedFieldTypesNative(long ptr, List<String> excludedFieldTypes) {
    }

    @Implementation
    protected GenericDocumentScanResult jniScanBitmap(long ptr, Bitmap bitmap, boolean shouldRecognizeText, int orientationToCorrect) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected GenericDocumentScanResult jniScanJpeg(long ptr, byte[] jpegData, boolean shouldRecognizeText, int orientationToCorrect) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected GenericDocumentScanResult jniScanNv21(long ptr, byte[] nv21, int width, int height, int orientationToCorrect,
            Rect finderRect, boolean shouldRecognizeText) {
        throw new UnsupportedOperationException(NO_OCR);
    }
}
