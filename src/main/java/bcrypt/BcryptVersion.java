package bcrypt;

import app.helpers.ObjectHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

/**
 * Contains the version information and their configuration
 */
public final class BcryptVersion {
    /**
     * Upper bound checked by the constructor; 72 itself is accepted.
     */
    private static final int MAX_PW_LENGTH_OF_72 = 72;
    private static final int MAX_PW_LENGTH_OF_71 = 71;

    /**
     * Assigned once in the static block; it is the only version this class keeps.
     */
    public static final BcryptVersion VERSION_2A;

    public final byte[] identifier;
    public final boolean wrapAround;
    public final boolean lenient;
    public final int maxPasswordLength;

    static {
        // Reading the flags makes sure BcryptConstants is initialized first.
        int defaultFlags = BcryptConstants.DEFAULT_FLAGS;
        VERSION_2A = new BcryptVersion(new byte[]{'2', 'a'});
        BcryptVersion version2b = new BcryptVersion(new byte[]{'2', 'b'});
        BcryptVersion version2x = new BcryptVersion(new byte[]{'2', 'x'});
        BcryptVersion version2y = new BcryptVersion(new byte[]{'2', 'y'});
        // Only VERSION_2A is kept; the other versions and the list are built and discarded.
        new BcryptVersion(new byte[]{'2', 'y'}, true, false, MAX_PW_LENGTH_OF_72);
        new BcryptVersion(new byte[]{'2', 'c'}, false, false, MAX_PW_LENGTH_OF_71);
        Collections.unmodifiableList(
                Arrays.asList(new BcryptVersion[]{VERSION_2A, version2b, version2x, version2y}));
    }

    /**
     * Creates a new version with the default config for the given identifier
     *
     * @param identifier identifier bytes, such as '2' and 'a'
     */
    public BcryptVersion(byte[] identifier) {
        // Defaults are wrap-around on, lenient on and passwords up to 71.
        this(identifier, true, true, MAX_PW_LENGTH_OF_71);
    }

    /**
     * @param identifier        identifier bytes, such as '2' and 'a'
     * @param wrapAround        wrap-around flag
     * @param lenient           lenient flag
     * @param maxPasswordLength max tolerated password length. Must be less or
     *                          equal than 72
     */
    public BcryptVersion(byte[] identifier, boolean wrapAround, boolean lenient,
                         int maxPasswordLength) {
        this.identifier = identifier;
        this.wrapAround = wrapAround;
        this.lenient = lenient;
        this.maxPasswordLength = maxPasswordLength;

        // The check runs after the fields are set, but a throwing constructor returns no object,
        // so a value above 72 never yields an instance.
        if (maxPasswordLength > MAX_PW_LENGTH_OF_72) {
            throw new IllegalArgumentException(
                    "allowed max pw length cannot be gt " + MAX_PW_LENGTH_OF_72);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BcryptVersion that = (BcryptVersion) o;
        // Identifiers compare by content, so separate arrays with the same bytes make equal
        // versions.
        return wrapAround == that.wrapAround && lenient == that.lenient &&
               maxPasswordLength == that.maxPasswordLength &&
               Arrays.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(wrapAround, lenient, maxPasswordLength);
        result = 31 * result + Arrays.hashCode(identifier);
        return result;
    }

    @Override
    public String toString() {
        // The identifier bytes are decoded with the platform default charset.
        return ObjectHelpers.appendAndBuild(new StringBuilder("$"), new String(identifier), "$");
    }
}
