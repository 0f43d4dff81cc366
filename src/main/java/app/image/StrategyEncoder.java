package app.image;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An encoder that reports its encode strategy for the given options.
 */
public interface StrategyEncoder extends ResourceEncoder {
    /**
     * The strategy may differ per options set, so query it for each load.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
