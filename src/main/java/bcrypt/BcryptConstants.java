package bcrypt;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Various constants for the bcrypt classes
 */
public abstract class BcryptConstants {
    /**
     * This is not a compile-time constant, so reading it initializes this class.
     */
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Charset charset = StandardCharsets.UTF_8;
    }
}
