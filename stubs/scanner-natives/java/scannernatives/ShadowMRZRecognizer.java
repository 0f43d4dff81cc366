package scannernatives;

import android.graphics.Bitmap;

import io.gallero.mrzscanner.MRZRecognizer;
import io.gallero.mrzscanner.model.MRZGenericDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the MRZ natives: a given MRZ string is parsed by {@link MrzParser}; reading the
 * MRZ from an image needs text recognition that is not available, so those calls throw.
 */
@Implements(MRZRecognizer.class)
public class ShadowMRZRecognizer {
    private static final String NO_OCR = "MRZ text recognition from images is not available.";

    @Implementation
    protected long ctor() {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected MRZGenericDocument parseStringNative(long ptr, String mrzString) {
        return MrzParser.parse(mrzString);
    }

    @Implementation
    protected MRZGenericDocument recognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected MRZGenericDocument recognizeBitmap(long ptr, Bitmap bitmap, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected MRZGenericDocument recognizeBGR(long ptr, byte[] bgr, int width, int height, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected MRZGenericDocument recognizeJPEG(long ptr, byte[] jpeg, int width, int height, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected MRZGenericDocument recognizeInAreaJPEG(long ptr, byte[] jpeg, int width, int height, int orientation,
            int areaLeft, int areaTop, int areaWidth, int areaHeight, boolean detectMRZ) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected MRZGenericDocument recognizeInAreaNV21(long ptr, byte[] nv21, int width, int height, int orientation,
            int areaLeft, int areaTop, int areaWidth, int areaHeight, boolean detectMRZ) {
        throw new UnsupportedOperationException(NO_OCR);
    }
}
