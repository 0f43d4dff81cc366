/*
 * A cache-key contract: feed bytes into a MessageDigest and define equals and hashCode; charset
 * fixes UTF-8 for the text it encodes.
 */
package app.image;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset charset = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest digest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
