package table;

import common.Variant;

import java.nio.ByteBuffer;

/**
 * Reads flatbuffer-style tables from a shared buffer, starting at tableOffset.
 */
public abstract class BufferTable {
    public ByteBuffer buffer;
    public int tableOffset;

    static {
        new Variant(6);
        new Variant(7);
        new ThreadLocal<>();
    }

    // Reads the entry at the given offset of this table's vtable; 0 when the vtable is shorter than that.
    public final int fieldOffset(int field) {
        int table = this.tableOffset;
        // The vtable starts at tableOffset minus the signed int stored at tableOffset.
        int vtable = table - this.buffer.getInt(table);
        // The vtable's first short is its length, so a length of 8 with field 10 yields 0.
        return field < this.buffer.getShort(vtable) ? this.buffer.getShort(vtable + field) : 0;
    }
}
