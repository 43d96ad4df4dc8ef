/*
 * The root flatbuffers table of a font's emoji metadata (little-endian buffer).
 */
package unnamed;

import java.nio.ByteBuffer;

public final class MetadataTable {
    public ByteBuffer buffer;
    public int position;
    public int vtableStart;
    public int vtableSize;
}
