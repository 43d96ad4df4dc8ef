/*
 * Presents the keys of a HashTrieMap as a read-only set. Size and membership are delegated to the
 * map, and iteration starts from rootKey.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet extends AbstractSetBase implements Set, Collection, MappedMarker {
    /**
     * The empty instance uses the end marker as both root key and root value, with the empty map.
     */
    public static final MapKeySet EMPTY = new MapKeySet(LayoutConstants.END_MARKER, LayoutConstants.END_MARKER, HashTrieMap.EMPTY);
    public final Object rootKey;
    public final Object rootValue;
    public final HashTrieMap map;

    public MapKeySet(Object rootKey, Object rootValue, HashTrieMap map) {
        this.rootKey = rootKey;
        this.rootValue = rootValue;
        this.map = map;
    }

    @Override
    public final int getSize() {
        return this.map.size;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final Iterator iterator() {
        // A fresh iterator is created on each call, so separate iterations do not share position.
        return new KeyIterator(this.rootKey, this.map);
    }
}
