package scannernatives;

import android.graphics.Bitmap;

/**
 * Pixel helpers shared by the native stand-ins: luma planes from NV21, BGR, RGBA and bitmaps,
 * NV21 to ARGB, and Otsu's threshold.
 */
final class Images {
    private Images() {
    }

    /** The Y plane of an NV21 frame, as 0..255 values. */
    static int[] lumaFromNv21(byte[] nv21, int width, int height) {
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = nv21[i] & 0xFF;
        }
        return luma;
    }

    static int lumaOf(int r, int g, int b) {
        return (299 * r + 587 * g + 114 * b) / 1000;
    }

    static int[] lumaFromArgb(int[] argb) {
        int[] luma = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            luma[i] = lumaOf((c >> 16) & 0xFF, (c >> 8) & 0xFF, c & 0xFF);
        }
        return luma;
    }

    static int[] lumaFromBgr(byte[] bgr, int width, int height) {
        int[] luma = new int[width * height];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = lumaOf(bgr[3 * i + 2] & 0xFF, bgr[3 * i + 1] & 0xFF, bgr[3 * i] & 0xFF);
        }
        return luma;
    }

    static int[] argbFromRgba(byte[] rgba, int width, int height) {
        int[] argb = new int[width * height];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = ((rgba[4 * i + 3] & 0xFF) << 24) | ((rgba[4 * i] & 0xFF) << 16)
                    | ((rgba[4 * i + 1] & 0xFF) << 8) | (rgba[4 * i + 2] & 0xFF);
        }
        return argb;
    }

    static int[] pixels(Bitmap bitmap) {
        int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(argb, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return argb;
    }

    /** NV21 (full Y plane, then interleaved V/U at half resolution) to opaque ARGB. */
    static int[] argbFromNv21(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        int frameSize = width * height;
        for (int y = 0; y < height; y++) {
            int uvRow = frameSize + (y >> 1) * width;
            for (int x = 0; x < width; x++) {
                int yy = Math.max(0, (nv21[y * width + x] & 0xFF) - 16);
                int uvIndex = uvRow + (x & ~1);
                int v = (nv21[uvIndex] & 0xFF) - 128;
                int u = (nv21[uvIndex + 1] & 0xFF) - 128;
                int y1192 = 1192 * yy;
                int r = clamp((y1192 + 1634 * v) >> 10);
                int g = clamp((y1192 - 833 * v - 400 * u) >> 10);
                int b = clamp((y1192 + 2066 * u) >> 10);
                argb[y * width + x] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return argb;
    }

    static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    /** Otsu's threshold of 0..255 values: values above it are the bright class. */
    static int otsuThreshold(int[] values) {
        int[] histogram = new int[256];
        for (int v : values) {
            histogram[v]++;
        }
        long total = values.length;
        long sum = 0;
        for (int i = 0; i < 256; i++) {
            sum += (long) i * histogram[i];
        }
        long sumBackground = 0;
        long weightBackground = 0;
        double bestVariance = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            weightBackground += histogram[t];
            if (weightBackground == 0) {
                continue;
            }
            long weightForeground = total - weightBackground;
            if (weightForeground == 0) {
                break;
            }
            sumBackground += (long) t * histogram[t];
            double meanBackground = (double) sumBackground / weightBackground;
            double meanForeground = (double) (sum - sumBackground) / weightForeground;
            double between = (double) weightBackground * weightForeground
                    * (meanBackground - meanForeground) * (meanBackground - meanForeground);
            if (between > bestVariance) {
                bestVariance = between;
                threshold = t;
            }
        }
        return threshold;
    }
}
