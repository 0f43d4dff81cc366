package scannernatives;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Parses barcode payloads of the public formats into the JSON that InternalDocumentJsonDecoder
 * reads: a SEPA credit transfer (EPC QR, "BCD" header), a Swiss QR bill ("SPC" header) and a
 * vCard. Other payloads give an empty string, meaning no document.
 */
final class DocumentParsers {
    private static final String[] SEPA_FIELDS = {
            "ServiceTag", "Version", "CharacterSet", "Identification", "BIC", "ReceiverName",
            "ReceiverIBAN", "Amount", "Purpose", "RemittanceReference", "RemittanceText", "Information"};

    private static final String[] SWISS_QR_FIELDS = {
            "QRType", "Version", "CodingType", "IBAN",
            "CreditorAddressType", "CreditorName", "CreditorStreetName", "CreditorBuildingNumber",
            "CreditorPostalCode", "CreditorCity", "CreditorCountry",
            "UltimateCreditorAddressType", "UltimateCreditorName", "UltimateCreditorStreetName",
            "UltimateCreditorBuildingNumber", "UltimateCreditorPostalCode", "UltimateCreditorCity",
            "UltimateCreditorCountry", "Amount", "Currency",
            "DebtorAddressType", "DebtorName", "DebtorStreetName", "DebtorBuildingNumber",
            "DebtorPostalCode", "DebtorCity", "DebtorCountry",
            "ReferenceType", "Reference", "UnstructuredMessage", "Trailer", "BillInformation",
            "AlternativeProcedureParameter"};

    private DocumentParsers() {
    }

    static String toJson(String text) {
        if (text == null) {
            return "";
        }
        String[] lines = text.split("\r\n|\n|\r", -1);
        if (lines.length >= 7 && "BCD".equals(lines[0].trim())) {
            return lineFields("SEPA", lines, SEPA_FIELDS, null);
        }
        if (lines.length >= 4 && "SPC".equals(lines[0].trim())) {
            return lineFields("SwissQR", lines, SWISS_QR_FIELDS, "0200".equals(lines[1].trim()) ? "V2_0" : "Unknown");
        }
        if (text.trim().toUpperCase().startsWith("BEGIN:VCARD")) {
            return vCard(lines);
        }
        return "";
    }

    private static String lineFields(String format, String[] lines, String[] names, String version) {
        JsonObject document = new JsonObject();
        document.addProperty("documentFormat", format);
        document.addProperty("parsedSuccessful", true);
        if (version != null) {
            document.addProperty("version", version);
        }
        JsonArray fields = new JsonArray();
        for (int i = 0; i < lines.length && i < names.length; i++) {
            String value = lines[i].trim();
            if (value.isEmpty()) {
                continue;
            }
            JsonObject field = new JsonObject();
            field.addProperty("type", names[i]);
            field.addProperty("value", value);
            fields.add(field);
        }
        document.add("fields", fields);
        return document.toString();
    }

    private static String vCard(String[] lines) {
        JsonObject document = new JsonObject();
        document.addProperty("documentFormat", "VCard");
        document.addProperty("parsedSuccessful", true);
        JsonArray fields = new JsonArray();
        for (String line : lines) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                continue;
            }
            String[] nameAndParameters = line.substring(0, colon).split(";");
            String name = nameAndParameters[0].trim().toUpperCase();
            if (name.equals("END")) {
                break;
            }
            JsonObject field = new JsonObject();
            field.addProperty("type", fieldType(name));
            JsonArray modifiers = new JsonArray();
            for (int i = 1; i < nameAndParameters.length; i++) {
                modifiers.add(nameAndParameters[i].trim());
            }
            field.add("typeModifiers", modifiers);
            JsonArray values = new JsonArray();
            for (String value : line.substring(colon + 1).split(";", -1)) {
                values.add(value);
            }
            field.add("values", values);
            field.addProperty("rawText", line);
            fields.add(field);
        }
        document.add("fields", fields);
        return document.toString();
    }

    private static String fieldType(String property) {
        switch (property) {
            case "BEGIN": return "BeginTag";
            case "VERSION": return "Version";
            case "SOURCE": return "Source";
            case "KIND": return "Kind";
            case "XML": return "XML";
            case "FN": return "Name";
            case "N": return "FirstName";
            case "NICKNAME": return "Nickname";
            case "BDAY": return "Birthday";
            case "ANNIVERSARY": return "Anniversary";
            case "GENDER": return "Gender";
            case "ADR": return "DeliveryAddress";
            case "PHOTO": return "Photo";
            case "TEL": return "TelephoneNumber";
            case "EMAIL": return "Email";
            case "IMPP": return "IMPP";
            case "LANG": return "Languages";
            case "TZ": return "TimeZone";
            case "GEO": return "GeoLocation";
            case "TITLE": return "Title";
            case "ROLE": return "Role";
            case "LOGO": return "Logo";
            case "ORG": return "Organisation";
            case "MEMBER": return "Member";
            case "RELATED": return "Relationship";
            case "CATEGORIES": return "Categories";
            case "NOTE": return "Note";
            case "PRODID": return "ProductId";
            case "REV": return "Revision";
            case "SOUND": return "Sound";
            case "UID": return "UID";
            case "CLIENTPIDMAP": return "ClientPIDMap";
            case "URL": return "URL";
            case "KEY": return "PublicKey";
            case "FBURL": return "BusyTimeURL";
            case "CALADRURI": return "CalendarURIForRequests";
            case "CALURI": return "CalendarURI";
            default: return "Custom";
        }
    }
}
