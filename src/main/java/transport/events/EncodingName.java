/*
 * Immutable, non-null name for an encoding, compared and hashed by that name alone.
 */
package transport.events;

import app.helpers.ObjectHelpers;

public final class EncodingName {
    public final String name;

    public EncodingName(String name) {
        // Rejects null with NullPointerException("name is null"), so the other methods can use
        // name without a null check.
        if (name != null) {
            this.name = name;
            return;
        }
        throw new NullPointerException("name is null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof EncodingName) {
            return this.name.equals(((EncodingName) obj).name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with 1000003 keeps equal names on equal hashes, which matches equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        // The result is built by ObjectHelpers.appendTwoStrings from a prefix builder, the name
        // and a closing suffix.
        return ObjectHelpers.appendTwoStrings(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
