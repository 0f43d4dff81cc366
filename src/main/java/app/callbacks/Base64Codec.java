package app.callbacks;

import androidx.camera.core.impl.y0_2;

import at.favre.lib.bytes.Bytes;
import at.favre.lib.bytes.MutableBytes;

import cameraquirks.EncodingQuirk;

import encoding.Base64Alphabets;

import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Decoding accepts both the standard and URL-safe alphabets. Encoding uses the alphabet chosen by
 * urlSafe.
 */
public final class Base64Codec {
    public final boolean urlSafe;
    public boolean withPadding;

    public Base64Codec() {
        this.urlSafe = false;
        this.withPadding = true;
    }

    public final byte[] decode(CharSequence input) {
        byte value;
        int length = input.length();
        // Trailing '=' and whitespace are dropped so the capacity counts only data characters. An
        // '=' anywhere else is rejected as invalid.
        while (length > 0) {
            char last = input.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            length--;
        }
        // Capacity is an upper bound at 6 bits per character; 8 characters give 6 bytes, and 6
        // give 4. Long math avoids int overflow.
        int capacity = (int) ((length * 6L) / 8L);
        byte[] out = new byte[capacity];
        int outPos = 0;
        int count = 0;
        int buffer = 0;
        for (int pos = 0; pos < length; pos++) {
            int ch = input.charAt(pos);
            // 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 (97-71), and '0'-'9' to 52-61 (48+4).
            if (ch >= 65 && ch <= 90) {
                value = (byte) (ch - 65);
            } else if (ch >= 97 && ch <= 122) {
                value = (byte) (ch - 71);
            } else if (ch >= 48 && ch <= 57) {
                value = (byte) (ch + 4);
            } else {
                if (ch != 43 && ch != 45) {
                    if (ch != 47 && ch != 95) {
                        // Embedded whitespace is skipped and not counted toward a group.
                        if (ch == 10 || ch == 13 || ch == 32 || ch == 9) {
                            continue;
                        }
                        throw new IllegalArgumentException("invalid character to decode: " + ((char) ch));
                    }
                    value = 63;
                } else {
                    value = 62;
                }
            }
            // Each character adds 6 bits; 4 characters fill 24 bits, which make 3 bytes. Older
            // bits shift out past bit 31 and are never read.
            buffer = value | (buffer << 6);
            count++;
            if (count % 4 == 0) {
                int next = outPos + 1;
                out[outPos] = (byte) (buffer >> 16);
                int afterNext = next + 1;
                out[next] = (byte) (buffer >> 8);
                outPos = afterNext + 1;
                out[afterNext] = (byte) buffer;
            }
        }
        int remainder = count % 4;
        // A single leftover character holds only 6 bits, less than a byte, so the input is invalid
        // and null is returned.
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            // Two leftover characters give 12 bits; the top 8 form one byte.
            out[outPos] = (byte) ((buffer << 12) >> 16);
            outPos++;
        } else if (remainder == 3) {
            // Three leftover characters give 18 bits; shifting by 6 aligns them to 24, which
            // yields two bytes and drops the low 2 bits.
            int shifted = buffer << 6;
            int next = outPos + 1;
            out[outPos] = (byte) (shifted >> 16);
            outPos = next + 1;
            out[next] = (byte) (shifted >> 8);
        }
        // The array is trimmed when whitespace or a partial group left it shorter than capacity.
        return outPos != capacity ? Arrays.copyOfRange(out, 0, outPos) : out;
    }

    public final String encode(byte[] data, ByteOrder byteOrder) {
        int outLength;
        // Any order other than BIG_ENDIAN has its bytes reversed before encoding.
        if (byteOrder != ByteOrder.BIG_ENDIAN) {
            Bytes bytes = Bytes.r(data);
            byte[] reversed = bytes.a;
            if (!(bytes instanceof MutableBytes)) {
                reversed = Bytes.r(reversed).a;
            }
            int end = reversed.length - 1;
            for (int start = 0; start < end; start++) {
                byte tmp = reversed[start];
                reversed[start] = reversed[end];
                reversed[end] = tmp;
                end--;
            }
            data = bytes.c.j(reversed, bytes.b).a;
        }
        byte[] alphabet = this.urlSafe ? Base64Alphabets.URL_SAFE : Base64Alphabets.STANDARD;
        int inLength = data.length;
        int pos = 0;
        if (this.withPadding) {
            // Padded output length is 4 characters per started group; for example, 4 bytes give 8.
            outLength = ((inLength + 2) / 3) * 4;
        } else {
            int rest = inLength % 3;
            // Without padding, a 1-byte tail adds 2 characters and a 2-byte tail adds 3; for
            // example, 4 bytes give 6.
            outLength = ((inLength / 3) * 4) + (rest == 0 ? 0 : rest + 1);
        }
        byte[] out = new byte[outLength];
        // This is the byte count in complete 3-byte groups; the 1 or 2 tail bytes are handled
        // after the loop.
        int fullLength = data.length - (data.length % 3);
        int outPos = 0;
        while (pos < fullLength) {
            int p1 = outPos + 1;
            out[outPos] = alphabet[(data[pos] & 255) >> 2];
            int p2 = p1 + 1;
            int next = pos + 1;
            out[p1] = alphabet[((data[pos] & 3) << 4) | ((data[next] & 255) >> 4)];
            int p3 = p2 + 1;
            int last = pos + 2;
            out[p2] = alphabet[((data[next] & 15) << 2) | ((data[last] & 255) >> 6)];
            outPos = p3 + 1;
            out[p3] = alphabet[data[last] & 63];
            pos += 3;
        }
        int tail = data.length % 3;
        if (tail == 1) {
            out[outPos] = alphabet[(data[fullLength] & 255) >> 2];
            out[outPos + 1] = alphabet[(data[fullLength] & 3) << 4];
            if (this.withPadding) {
                // 61 is '='.
                out[outPos + 2] = 61;
                out[outPos + 3] = 61;
            }
        } else if (tail == 2) {
            int p1 = outPos + 1;
            out[outPos] = alphabet[(data[fullLength] & 255) >> 2];
            int p2 = p1 + 1;
            int next = fullLength + 1;
            out[p1] = alphabet[((data[fullLength] & 3) << 4) | ((data[next] & 255) >> 4)];
            out[p2] = alphabet[(data[next] & 15) << 2];
            if (this.withPadding) {
                out[p2 + 1] = 61;
            }
        }
        return new String(out, StandardCharsets.US_ASCII);
    }

    /**
     * Never padded. urlSafe is true only when the EncodingQuirk lookup returns non-null.
     */
    public Base64Codec(y0_2 quirks) {
        this.withPadding = false;
        this.urlSafe = quirks.f(EncodingQuirk.class) != null;
    }
}
