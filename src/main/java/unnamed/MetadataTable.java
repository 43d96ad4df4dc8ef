/*
 * The root flatbuffers table of the emoji metadata found in a font by AppHelpersKt.readMetadata.
 * buffer is little-endian, position is the absolute start of the root table, and vtableStart and
 * vtableSize locate the table's vtable (its first short is the vtable size in bytes).
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;

    public MetadataTable() {
    }
}
