/*
 * An iterator over a fixed array of enum entries.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Walks the given array from index 0 to its end and returns each element once. A fresh instance
 * starts at 0, since the index field defaults to zero.
 */
public final class EntriesIterator<E> implements Iterator<E> {
    private final E[] entries;
    private int index;

    public EntriesIterator(E[] entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return index < entries.length;
    }

    @Override
    public E next() {
        // This check makes running past the end throw NoSuchElementException instead of
        // ArrayIndexOutOfBoundsException.
        if (index >= entries.length) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the current slot and then advances, so hasNext turns false
        // right after the last element.
        return entries[index++];
    }
}
