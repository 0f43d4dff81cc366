/*
 * Static colour helpers on packed ARGB ints, built on android.graphics.Color. xyzToColor turns CIE
 * XYZ into an opaque sRGB colour. compositeColors lays one colour over another, using blendChannel
 * for each of the red, green and blue channels. withAlpha replaces only the alpha byte.
 */
package colorutils;

import android.graphics.Color;

public abstract class ColorUtils {
    public static final ThreadLocal localCache;

    /**
     * Inputs use the 0–100 XYZ scale, so the sRGB matrix result is divided by 100. Each channel is
     * then gamma-encoded, rounded and clamped to 0..255, so out-of-gamut values saturate instead
     * of wrapping.
     */
    public static int xyzToColor(double x, double y, double z) {
        double r = (x * 3.2406 + y * -1.5372 + z * -0.4986) / 100.0;
        double g = (x * -0.9689 + y * 1.8758 + z * 0.0415) / 100.0;
        double b = (x * 0.0557 + y * -0.204 + z * 1.057) / 100.0;
        r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : r * 12.92;
        g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : g * 12.92;
        b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : b * 12.92;
        int rounded = (int) Math.round(255.0 * r);
        byte zero = 0;
        int ir = rounded < 0 ? zero : Math.min(rounded, 255);
        rounded = (int) Math.round(255.0 * g);
        int ig = rounded < 0 ? zero : Math.min(rounded, 255);
        rounded = (int) Math.round(255.0 * b);
        int ib = rounded < 0 ? zero : Math.min(rounded, 255);
        return Color.rgb(ir, ig, ib);
    }

    public static int compositeColors(int foreground, int background) {
        int bgAlpha = Color.alpha(background);
        int fgAlpha = Color.alpha(foreground);
        // The result alpha is the union of both coverages. A foreground at 128 over a background
        // at 255 gives 255 - 0*127/255 = 255, and two fully transparent colours give 0.
        int a = 255 - (255 - bgAlpha) * (255 - fgAlpha) / 255;
        int r = blendChannel(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, a);
        int g = blendChannel(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, a);
        int b = blendChannel(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, a);
        return Color.argb(a, r, g, b);
    }

    public static int blendChannel(int srcColor, int srcA, int dstColor, int dstA, int outA) {
        // This guards the division below, since outA is 0 when both inputs are fully transparent.
        if (outA == 0) {
            return 0;
        }
        srcColor *= 255;
        dstColor *= dstA;
        // For example, red 255 at alpha 128 over red 0 at alpha 255, with outA 255, gives (0*127 +
        // 128*255*255)/(255*255) = 128.
        return (dstColor * (255 - srcA) + srcA * srcColor) / (255 * outA);
    }

    public static int withAlpha(int color, int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            // The mask keeps the low 24 RGB bits, so withAlpha(0xFF112233, 0x80) gives 0x80112233.
            return color & 16777215 | alpha << 24;
        } else {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
    }


    static {
        localCache = new ThreadLocal();
    }
}
