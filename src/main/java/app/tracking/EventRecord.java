/*
 * An event record that adds a UUID and an optional list of typed properties to the named-record
 * fields, and reads them back from JSON. The "type" string of each property entry picks which
 * Property subclass parses it.
 */
package app.tracking;

import app.helpers.ObjectHelpers;
import app.json.JsonHelpers;
import app.properties.BooleanProperty;
import app.properties.DateTimeProperty;
import app.properties.DoubleProperty;
import app.properties.LongProperty;
import app.properties.Property;
import app.properties.StringProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

final public class EventRecord extends NamedRecord {

    /**
     * Null when the JSON had no typedProperties array; otherwise holds one entry per array
     * element, in order.
     */
    public List<Property> typedProperties;
    public UUID eventId;

    @Override
    public void toJson(JSONStringer out) throws JSONException {
        super.toJson(out);
        out.key("id").value(eventId);
        JsonHelpers.writeArray(out, "typedProperties", typedProperties);
    }

    @Override
    public void fromJson(JSONObject js) throws JSONException {
        super.fromJson(js);
        // The id is required: getString throws JSONException when it is absent, and fromString
        // throws IllegalArgumentException for a malformed UUID.
        eventId = UUID.fromString(js.getString("id"));
        JSONArray array = js.optJSONArray("typedProperties");
        // An absent array gives null rather than an empty list, and the loop guard then skips the
        // loop.
        List<Property> list = (array == null) ? null : new ArrayList<Property>(array.length());
        for (int i = 0; array != null && i < array.length(); ++i) {
            JSONObject jo = array.getJSONObject(i);
            final String type = jo.getString("type");
            Property prop;
            // Only boolean, dateTime, double, long and string are accepted; any other type string
            // aborts the whole read with a JSONException.
            if ("boolean".equals(type))
                prop = new BooleanProperty();
            else if ("dateTime".equals(type))
                prop = new DateTimeProperty();
            else if ("double".equals(type))
                prop = new DoubleProperty();
            else if ("long".equals(type))
                prop = new LongProperty();
            else if ("string".equals(type))
                prop = new StringProperty();
            else throw new JSONException(ObjectHelpers.concatTwoStrings("Unsupported type: ", type));
            prop.read(jo);
            list.add(prop);
        }
        // Assigned only after every entry has parsed, so a failure leaves the previous list in
        // place.
        typedProperties = list;
    }

    @Override
    public String getType() {
        return "event";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also requires the superclass fields to match; hashCode mixes in the same
        // fields, so equal records hash alike.
        if (!super.equals(o)) return false;
        EventRecord that = (EventRecord) o;
        if (eventId != null ? !eventId.equals(that.eventId) : that.eventId != null) return false;
        return typedProperties != null ? typedProperties.equals(that.typedProperties) : that.typedProperties == null;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = hash * 31 + (eventId != null ? eventId.hashCode() : 0);
        return hash * 31 + (typedProperties != null ? typedProperties.hashCode() : 0);
    }

}
