package scannernatives;

import android.graphics.Bitmap;

import io.gallero.hicscanner.HICRecognizer;
import io.gallero.hicscanner.model.HealthInsuranceCardRecognitionResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Health insurance card recognition needs text recognition that is not available here. */
@Implements(HICRecognizer.class)
public class ShadowHICRecognizer {
    private static final String NO_OCR = "Health insurance card recognition is not available.";

    @Implementation
    protected long ctor(String tessDataPath) {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected void cleanCache(long ptr) {
    }

    @Implementation
    protected HealthInsuranceCardRecognitionResult detectAndRecognizeBitmap(long ptr, Bitmap image, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected HealthInsuranceCardRecognitionResult detectAndRecognizeJPEG(long ptr, byte[] jpeg, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected HealthInsuranceCardRecognitionResult detectAndRecognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }

    @Implementation
    protected HealthInsuranceCardRecognitionResult detectAndRecognizeInArea(long ptr, byte[] nv21, int width, int height,
            int areaLeft, int areaTop, int areaWidth, int areaHeight, int orientation) {
        throw new UnsupportedOperationException(NO_OCR);
    }
}
