package scannernatives;

import android.graphics.Bitmap;

/**
 * The image filters by their code in ImageFilterType. Gray filters use luma; the binarizing ones
 * use Otsu's global threshold, or a local mean threshold for the low-light and deep variants;
 * the colour filters stretch each channel's range. The sensitive binarization needs a trained
 * model and is not available.
 */
final class Filters {
    private static final int WINDOW = 15;
    private static final int LOCAL_OFFSET = 8;

    private Filters() {
    }

    static Bitmap apply(Bitmap image, int code) {
        int width = image.getWidth(), height = image.getHeight();
        int[] argb = Images.pixels(image);
        switch (code) {
            case 0: // NONE
                return image;
            case 2: // GRAYSCALE
            case 21: // PURE_GRAYSCALE
                gray(argb);
                break;
            case 1: // COLOR_ENHANCED
            case 4: // COLOR_DOCUMENT
                stretch(argb);
                break;
            case 3: // BINARIZED
            case 11: // PURE_BINARIZED
            case 14: // BLACK_AND_WHITE
            case 15: // OTSU_BINARIZATION
                binarize(argb);
                break;
            case 13: // BACKGROUND_CLEAN
                cleanBackground(argb);
                break;
            case 16: // DEEP_BINARIZATION
            case 18: // LOW_LIGHT_BINARIZATION
            case 19: // LOW_LIGHT_BINARIZATION_2
                localBinarize(argb, width, height);
                break;
            case 17: // EDGE_HIGHLIGHT
                edges(argb, width, height);
                break;
            default:
                throw new UnsupportedOperationException("Filter code " + code + " needs a model that is not available.");
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(argb, 0, width, 0, 0, width, height);
        return out;
    }

    private static int grayPixel(int alpha, int v) {
        return (alpha << 24) | (v << 16) | (v << 8) | v;
    }

    private static void gray(int[] argb) {
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            argb[i] = grayPixel(c >>> 24, Images.lumaOf((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF));
        }
    }

    private static void binarize(int[] argb) {
        int[] luma = Images.lumaFromArgb(argb);
        int threshold = Images.otsuThreshold(luma);
        for (int i = 0; i < argb.length; i++) {
            argb[i] = grayPixel(argb[i] >>> 24, luma[i] > threshold ? 255 : 0);
        }
    }

    private static void cleanBackground(int[] argb) {
        int[] luma = Images.lumaFromArgb(argb);
        int threshold = Images.otsuThreshold(luma);
        for (int i = 0; i < argb.length; i++) {
            if (luma[i] > threshold) {
                argb[i] = 0xFFFFFFFF;
            }
        }
    }

    private static void stretch(int[] argb) {
        int[] min = {255, 255, 255}, max = {0, 0, 0};
        for (int c : argb) {
            for (int ch = 0; ch < 3; ch++) {
                int v = (c >> (16 - 8 * ch)) & 0xFF;
                min[ch] = Math.min(min[ch], v);
                max[ch] = Math.max(max[ch], v);
            }
        }
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            int out = c & 0xFF000000;
            for (int ch = 0; ch < 3; ch++) {
                int v = (c >> (16 - 8 * ch)) & 0xFF;
                int range = max[ch] - min[ch];
                int s = range == 0 ? v : (v - min[ch]) * 255 / range;
                out |= Images.clamp(s) << (16 - 8 * ch);
            }
            argb[i] = out;
        }
    }

    /** A pixel is white when it is brighter than the mean of its window less a small offset. */
    private static void localBinarize(int[] argb, int width, int height) {
        int[] luma = Images.lumaFromArgb(argb);
        long[] integral = new long[(width + 1) * (height + 1)];
        for (int y = 0; y < height; y++) {
            long row = 0;
            for (int x = 0; x < width; x++) {
                row += luma[y * width + x];
                integral[(y + 1) * (width + 1) + x + 1] = integral[y * (width + 1) + x + 1] + row;
            }
        }
        int r = WINDOW / 2;
        for (int y = 0; y < height; y++) {
            int y0 = Math.max(0, y - r), y1 = Math.min(height, y + r + 1);
            for (int x = 0; x < width; x++) {
                int x0 = Math.max(0, x - r), x1 = Math.min(width, x + r + 1);
                long s = integral[y1 * (width + 1) + x1] - integral[y0 * (width + 1) + x1]
                        - integral[y1 * (width + 1) + x0] + integral[y0 * (width + 1) + x0];
                long mean = s / ((long) (x1 - x0) * (y1 - y0));
                int i = y * width + x;
                argb[i] = grayPixel(argb[i] >>> 24, luma[i] > mean - LOCAL_OFFSET ? 255 : 0);
            }
        }
    }

    /** Dark lines on white where the luma gradient (Sobel) is strong. */
    private static void edges(int[] argb, int width, int height) {
        int[] luma = Images.lumaFromArgb(argb);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gx = 0, gy = 0;
                if (x > 0 && y > 0 && x < width - 1 && y < height - 1) {
                    gx = -luma[(y - 1) * width + x - 1] - 2 * luma[y * width + x - 1] - luma[(y + 1) * width + x - 1]
                            + luma[(y - 1) * width + x + 1] + 2 * luma[y * width + x + 1] + luma[(y + 1) * width + x + 1];
                    gy = -luma[(y - 1) * width + x - 1] - 2 * luma[(y - 1) * width + x] - luma[(y - 1) * width + x + 1]
                            + luma[(y + 1) * width + x - 1] + 2 * luma[(y + 1) * width + x] + luma[(y + 1) * width + x + 1];
                }
                int magnitude = Images.clamp((int) Math.hypot(gx, gy));
                int i = y * width + x;
                argb[i] = grayPixel(argb[i] >>> 24, 255 - magnitude);
            }
        }
    }
}
