/*
 * Holds the parts of one bcrypt hash, namely cost, version, raw salt and raw hash, and tests the
 * two arrays once in the constructor. hashCode folds cost, version and the content hash of each
 * array; equals checks cost and version first and hands the array comparisons to Bytes.
 */
package bcrypt;

import at.favre.lib.bytes.Bytes;

import java.util.Arrays;
import java.util.Objects;

/**
 * Contains all parts of a bcrypt hash definition
 */
public final class BcryptHashData {

    public final int cost;
    public final BcryptVersion version;
    public final byte[] salt;
    public final byte[] hash;

    /**
     * @param cost    cost value
     * @param version version info
     * @param rawSalt raw salt, exactly 16 bytes
     * @param rawHash raw hash, 23 or 24 bytes
     */
    public BcryptHashData(int cost, BcryptVersion version, byte[] rawSalt, byte[] rawHash) {
        Objects.requireNonNull(rawHash);
        Objects.requireNonNull(rawSalt);
        Objects.requireNonNull(version);
        // Runs after the three null checks, so a null argument fails with NullPointerException
        // before reaching this test.
        if (!Bytes.E(rawSalt).D(at.favre.lib.bytes.d_2.a(16)) || !Bytes.E(rawHash).D(
                at.favre.lib.bytes.d_2.b(at.favre.lib.bytes.d_2.a(23), at.favre.lib.bytes.d_2.a(24)))) {
            throw new IllegalArgumentException(
                    "salt must be exactly 16 bytes and hash 23 bytes long");
        }
        this.cost = cost;
        this.version = version;
        // The arrays are kept as passed, not copied, so changes the caller makes to them later
        // show up in this object and in its hashCode.
        this.salt = rawSalt;
        this.hash = rawHash;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BcryptHashData that = (BcryptHashData) o;

        if (cost != that.cost) {
            return false;
        }

        if (version != that.version) {
            return false;
        }

        if (!Bytes.E(salt).k(that.salt)) {
            return false;
        }
        return Bytes.E(hash).k(that.hash);
    }

    @Override
    public int hashCode() {
        // Objects.hash(cost, version) yields 31*(31+cost)+version.hashCode(); with cost 10 that is
        // 1271 plus the version's hash, after which each array's content hash is folded in with
        // another multiply by 31.
        int result = Objects.hash(cost, version);
        result = result * 31 + Arrays.hashCode(salt);
        result = result * 31 + Arrays.hashCode(hash);
        return result;
    }

    @Override
    public String toString() {
        return "HashData{" +
               "cost=" + cost +
               ", version=" + version +
               ", rawSalt=" + Bytes.E(salt).i() +
               ", rawHash=" + Bytes.E(hash).i() +
               '}';
    }
}
