package scannernatives;

import io.gallero.genericdocument.entity.GenericDocument;
import io.gallero.mrzscanner.model.MRZGenericDocument;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parses a machine readable zone by the ICAO 9303 layouts: TD1 (three lines of 30), TD2 (two of
 * 36) and TD3 (two of 44). The recognition counts as successful when every check digit matches.
 */
final class MrzParser {
    private MrzParser() {
    }

    static MRZGenericDocument parse(String mrz) {
        String[] raw = mrz.trim().toUpperCase().split("\\s*\\n\\s*");
        String joined = String.join("\n", raw);
        if (raw.length == 3 && raw[0].length() == 30 && raw[1].length() == 30 && raw[2].length() == 30) {
            return td1(raw, joined);
        }
        if (raw.length == 2 && raw[0].length() == raw[1].length() && (raw[0].length() == 36 || raw[0].length() == 44)) {
            return td2or3(raw, joined);
        }
        return new MRZGenericDocument(false, MRZGenericDocument.MRZDocumentType.Undefined, joined, null);
    }

    private static MRZGenericDocument td1(String[] l, String joined) {
        Map<String, String> f = new LinkedHashMap<>();
        f.put("DocumentTypeCode", clean(l[0].substring(0, 2)));
        f.put("IssuingAuthority", clean(l[0].substring(2, 5)));
        f.put("DocumentNumber", clean(l[0].substring(5, 14)));
        f.put("Optional1", clean(l[0].substring(15, 30)));
        f.put("BirthDate", l[1].substring(0, 6));
        f.put("Gender", clean(l[1].substring(7, 8)));
        f.put("ExpiryDate", l[1].substring(8, 14));
        f.put("Nationality", clean(l[1].substring(15, 18)));
        f.put("Optional2", clean(l[1].substring(18, 29)));
        names(l[2], f);
        boolean valid = check(l[0].substring(5, 14), l[0].charAt(14))
                && check(l[1].substring(0, 6), l[1].charAt(6))
                && check(l[1].substring(8, 14), l[1].charAt(14))
                && check(l[0].substring(5, 30) + l[1].substring(0, 7) + l[1].substring(8, 15) + l[1].substring(18, 29), l[1].charAt(29));
        return result(l[0], valid, joined, f);
    }

    private static MRZGenericDocument td2or3(String[] l, String joined) {
        int n = l[0].length();
        Map<String, String> f = new LinkedHashMap<>();
        f.put("DocumentTypeCode", clean(l[0].substring(0, 2)));
        f.put("IssuingAuthority", clean(l[0].substring(2, 5)));
        names(l[0].substring(5), f);
        f.put("DocumentNumber", clean(l[1].substring(0, 9)));
        f.put("Nationality", clean(l[1].substring(10, 13)));
        f.put("BirthDate", l[1].substring(13, 19));
        f.put("Gender", clean(l[1].substring(20, 21)));
        f.put("ExpiryDate", l[1].substring(21, 27));
        boolean valid = check(l[1].substring(0, 9), l[1].charAt(9))
                && check(l[1].substring(13, 19), l[1].charAt(19))
                && check(l[1].substring(21, 27), l[1].charAt(27));
        if (n == 44 && l[0].charAt(0) == 'P') {
            f.put("PersonalNumber", clean(l[1].substring(28, 42)));
            valid = valid && (l[1].charAt(42) == '<' || check(l[1].substring(28, 42), l[1].charAt(42)))
                    && check(l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, 43), l[1].charAt(43));
        } else if (n == 36 && l[0].charAt(0) != 'V') {
            f.put("Optional1", clean(l[1].substring(28, 35)));
            valid = valid && check(l[1].substring(0, 10) + l[1].substring(13, 20) + l[1].substring(21, 35), l[1].charAt(35));
        } else {
            f.put("Optional1", clean(l[1].substring(28, n)));
        }
        return result(l[0], valid, joined, f);
    }

    private static MRZGenericDocument result(String firstLine, boolean valid, String joined, Map<String, String> fields) {
        MRZGenericDocument.MRZDocumentType type;
        if (firstLine.startsWith("AC")) {
            type = MRZGenericDocument.MRZDocumentType.CrewMemberCertificate;
        } else if (firstLine.charAt(0) == 'P') {
            type = MRZGenericDocument.MRZDocumentType.Passport;
        } else if (firstLine.charAt(0) == 'V') {
            type = MRZGenericDocument.MRZDocumentType.Visa;
        } else if ("IAC".indexOf(firstLine.charAt(0)) >= 0) {
            type = MRZGenericDocument.MRZDocumentType.IDCard;
        } else {
            type = MRZGenericDocument.MRZDocumentType.Undefined;
        }
        return new MRZGenericDocument(valid, type, joined, new GenericDocument(type.name(), fields));
    }

    private static void names(String nameField, Map<String, String> f) {
        int split = nameField.indexOf("<<");
        if (split < 0) {
            f.put("Surname", clean(nameField));
            f.put("GivenNames", "");
        } else {
            f.put("Surname", clean(nameField.substring(0, split)));
            f.put("GivenNames", clean(nameField.substring(split + 2)));
        }
    }

    private static String clean(String field) {
        return field.replace('<', ' ').trim().replaceAll(" +", " ");
    }

    /** ICAO 9303 check digit: weights 7, 3, 1; digits count as themselves, letters A=10..Z=35, '<' as 0. */
    static boolean check(String data, char digit) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            int v = c >= '0' && c <= '9' ? c - '0' : (c >= 'A' && c <= 'Z' ? c - 'A' + 10 : 0);
            sum += v * weights[i % 3];
        }
        char expected = (char) ('0' + sum % 10);
        return digit == expected || (digit == '<' && expected == '0');
    }
}
