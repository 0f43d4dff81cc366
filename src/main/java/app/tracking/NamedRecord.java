/*
 * Base for records that carry a name. It adds the name to the superclass's JSON output, requires
 * it on read, and includes it in equality and hashing.
 */
package app.tracking;

import app.records.ExtendedRecord;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

abstract public class NamedRecord extends ExtendedRecord {

    public String name;

    @Override
    public void toJson(JSONStringer out) throws JSONException {
        super.toJson(out);
        out.key("name").value(name);
    }

    @Override
    public void fromJson(JSONObject js) throws JSONException {
        super.fromJson(js);
        // getString makes the name mandatory; a missing key throws JSONException.
        name = js.getString("name");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means records of different subclasses are never equal, even when
        // their names match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NamedRecord that = (NamedRecord) o;
        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        return 31 * hash + (name != null ? name.hashCode() : 0);
    }

}
