package app.pdfcore;

/**
 * Turns any text into a PDF name token: letters and digits stay, every other byte becomes #xx.
 */
public final class NameEncoder {
    private NameEncoder() {
    }

    public static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if ((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                sb.append((char) c);
            } else {
                sb.append('#').append(String.format("%02X", c));
            }
        }
        return sb.toString();
    }
}
