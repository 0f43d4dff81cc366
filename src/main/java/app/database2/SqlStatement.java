/*
 * A closeable statement that binds typed values by index; bindLong and bindBlob take the index
 * second, not first.
 */
package app.database2;

import java.io.Closeable;

public interface SqlStatement extends Closeable {

    void bindDouble(int index, double value);

    void bindLong(long value,int index);

    void bindString(int index, String value);

    void bindBlob(byte[] data, int index);

    void bindNull(int index);
}
