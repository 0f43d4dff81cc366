package scannernatives;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the blur estimator natives: the variance of the luma Laplacian measures
 * sharpness, and the estimate is 1 / (1 + variance / 1000), so 0 is sharp and 1 fully blurred.
 */
@Implements(className = "io.gallero.sdk.process.NativeBlurEstimator")
public class ShadowNativeBlurEstimator {

    @Implementation
    protected long ctor() {
        return NativeHandles.next();
    }

    @Implementation
    protected void dtor(long ptr) {
    }

    @Implementation
    protected double calcBlur(long ptr, byte[] nv21, int width, int height, int orientation) {
        return blur(Images.lumaFromNv21(nv21, width, height), width, height);
    }

    @Implementation
    protected double calcBlurBGR(long ptr, byte[] bgr, int width, int height, int orientation) {
        return blur(Images.lumaFromBgr(bgr, width, height), width, height);
    }

    @Implementation
    protected double calcBlurBitmap(long ptr, Bitmap bitmap, int orientation) {
        return blur(Images.lumaFromArgb(Images.pixels(bitmap)), bitmap.getWidth(), bitmap.getHeight());
    }

    @Implementation
    protected double calcBlurJPEG(long ptr, byte[] jpeg, int width, int height, int orientation) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            throw new IllegalArgumentException("The data is not a decodable image.");
        }
        return calcBlurBitmap(ptr, bitmap, orientation);
    }

    static double blur(int[] luma, int width, int height) {
        if (width < 3 || height < 3) {
            return 1.0;
        }
        double sum = 0, sumSquares = 0;
        int count = 0;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int laplacian = luma[i - 1] + luma[i + 1] + luma[i - width] + luma[i + width] - 4 * luma[i];
                sum += laplacian;
                sumSquares += (double) laplacian * laplacian;
                count++;
            }
        }
        double mean = sum / count;
        double variance = sumSquares / count - mean * mean;
        return 1.0 / (1.0 + variance / 1000.0);
    }
}
