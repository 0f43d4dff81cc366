/*
 * A closeable database handle that exposes its framework b_2 database and toggles write-ahead
 * logging.
 */
package app.database2;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {

    androidx.sqlite.db.framework.b_2 getFrameworkDatabase();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
