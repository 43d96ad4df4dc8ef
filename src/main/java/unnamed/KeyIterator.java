/*
 * Iterates an insertion-ordered set (MapKeySet) along the Links chain of its HashTrieMap.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Starts at rootKey and follows each element's Links.next in the map, so elements come out in
 * insertion order. It counts steps against map.size instead of watching for the end marker.
 */
public final class KeyIterator implements Iterator<Object> {
    private final HashTrieMap map;
    private Object next;
    private int index;

    public KeyIterator(Object rootKey, HashTrieMap map) {
        this.next = rootKey;
        this.map = map;
    }

    @Override
    public boolean hasNext() {
        return index < map.size;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object result = next;
        index++;
        HashTrieMap.Links links = (HashTrieMap.Links) map.get(result);
        // An element missing from its own map means its hashCode changed after it was added. The
        // iterator throws here instead of ending early.
        if (links == null) {
            throw new ConcurrentModificationException(
                    "Hash code of an element (" + result + ") has changed after it was added to the persistent set.");
        }
        next = links.next;
        return result;
    }
}
