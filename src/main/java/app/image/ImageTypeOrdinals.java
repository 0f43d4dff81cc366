package app.image;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

/** Maps image types to the case indices used when switching over them. */
public abstract class ImageTypeOrdinals {
    /**
     * Indexed by ImageType ordinal; any type not set below keeps 0, the default case.
     */
    public static final int[] imageTypeCases = new int[ImageType.values().length];

    static {
        // Each lookup is guarded so a constant missing at runtime only leaves its slot at 0.
        try {
            imageTypeCases[ImageType.WEBP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            imageTypeCases[ImageType.WEBP_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            imageTypeCases[ImageType.ANIMATED_WEBP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
