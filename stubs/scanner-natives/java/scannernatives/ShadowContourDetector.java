package scannernatives;

import android.graphics.Bitmap;
import android.graphics.RectF;

import io.gallero.sdk.core.contourdetector.ContourDetector;
import io.gallero.sdk.core.contourdetector.DetectionResult;
import io.gallero.sdk.core.contourdetector.PageAspectRatio;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the edge-based contour detector natives with {@link ContourSearch}. The ML-based
 * detector needs a model that is not available, so creating one fails.
 */
@Implements(ContourDetector.class)
public class ShadowContourDetector {
    private ContourSearch search;

    @Implementation
    protected long ctor(boolean useMlBased) {
        if (useMlBased) {
            throw new UnsupportedOperationException("The ML-based contour detector model is not available.");
        }
        search = new ContourSearch();
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
        search = null;
    }

    @Implementation
    protected DetectionResult detect(long ptr, Bitmap bitmap) {
        return search.detect(Images.lumaFromArgb(Images.pixels(bitmap)), bitmap.getWidth(), bitmap.getHeight());
    }

    @Implementation
    protected DetectionResult detectNV21(long ptr, byte[] nv21, int width, int height) {
        return search.detect(Images.lumaFromNv21(nv21, width, height), width, height);
    }

    @Implementation
    protected void resetPolygonHistory(long ptr) {
        search.resetHistory();
    }

    @Implementation
    protected void setAcceptedSizeScore(long ptr, double acceptedSizeScore) {
        search.acceptedSizeScore = acceptedSizeScore;
    }

    @Implementation
    protected void setAcceptedAngleScore(long ptr, double acceptedAngleScore) {
        search.acceptedAngleScore = acceptedAngleScore;
    }

    @Implementation
    protected void setRequiredAspectRatios(long ptr, List<PageAspectRatio> requiredAspectRatios) {
        search.requiredAspectRatios = new ArrayList<>(requiredAspectRatios);
    }

    @Implementation
    protected void setRectOfInterest(long ptr, double x, double y, double width, double height) {
        search.rectOfInterest = new RectF((float) x, (float) y, (float) (x + width), (float) (y + height));
    }
}
