/*
 * A record with no fields of its own, typed as "startSession".
 */
package app.tracking;

import app.records.BaseRecord;

final public class StartSessionRecord extends BaseRecord {

    @Override
    public String getType() {
        return "startSession";
    }

}
