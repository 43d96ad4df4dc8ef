/*
 * A persistent hash map (hash array mapped trie), also the index of MapKeySet's ordered set.
 */
package unnamed;

import java.util.Objects;

/**
 * Stores entries in a 32-way trie keyed by 5-bit slices of each key's hashCode, lowest bits first.
 * Each Node holds a bitmap of occupied slices and a packed slot array of Entry or child Node. put
 * never mutates: it copies only the path it changes and returns this when nothing changed. Once
 * all 32 bits are used, a node keeps colliding entries in a flat list compared with equals.
 * linkedSet builds an insertion-ordered set on top by mapping each element to Links of its
 * neighbours.
 */
public final class HashTrieMap {
    public static final HashTrieMap EMPTY = new HashTrieMap(new Node(0, new Object[0]), 0);

    private final Node root;
    public final int size;

    private HashTrieMap(Node root, int size) {
        this.root = root;
        this.size = size;
    }

    public final boolean containsKey(Object key) {
        return find(key) != null;
    }

    public final Object get(Object key) {
        Entry entry = find(key);
        return entry != null ? entry.value : null;
    }

    public final HashTrieMap put(Object key, Object value) {
        // This one-element array is an out parameter. The recursive put sets it only when a new
        // key goes in, so replacing a value leaves size unchanged.
        boolean[] added = new boolean[1];
        Node newRoot = put(root, hash(key), key, value, 0, added);
        // Getting the same root back means the key already mapped to this very value object, so
        // the existing map is reused.
        if (newRoot == root) {
            return this;
        }
        return new HashTrieMap(newRoot, added[0] ? size + 1 : size);
    }

    /**
     * Each element maps to Links(previous, next), with END_MARKER at both ends of the chain.
     * Duplicates are skipped and keep their first position. Example: [a, b, a] gives a→(END, b)
     * and b→(a, END), with first a and last b.
     */
    public static MapKeySet linkedSet(Iterable elements) {
        Object end = LayoutConstants.END_MARKER;
        Object first = end;
        Object last = end;
        HashTrieMap map = EMPTY;
        for (Object element : elements) {
            if (map.containsKey(element)) {
                continue;
            }
            if (first == end) {
                first = element;
            } else {
                // Rewrites the former last element's links so that next points to the new element,
                // while its previous link stays as it was.
                map = map.put(last, new Links(((Links) map.get(last)).previous, element));
            }
            map = map.put(element, new Links(last, end));
            last = element;
        }
        return map.size == 0 ? MapKeySet.EMPTY : new MapKeySet(first, last, map);
    }

    private Entry find(Object key) {
        int hash = hash(key);
        Node node = root;
        int shift = 0;
        while (true) {
            if (shift >= 32) {
                // Collision node (all 32 hash bits equal): compare keys one by one.
                for (Object slot : node.slots) {
                    Entry entry = (Entry) slot;
                    if (Objects.equals(entry.key, key)) {
                        return entry;
                    }
                }
                return null;
            }
            // The next 5 hash bits pick a slice from 0 to 31. Example: hash 37 gives slice 5 at
            // shift 0 and slice 1 at shift 5.
            int bit = 1 << ((hash >>> shift) & 31);
            if ((node.bitmap & bit) == 0) {
                return null;
            }
            // Slots are packed, so the array index is the number of bitmap bits set below this
            // one.
            Object slot = node.slots[Integer.bitCount(node.bitmap & (bit - 1))];
            if (slot instanceof Node) {
                node = (Node) slot;
                shift += 5;
                continue;
            }
            Entry entry = (Entry) slot;
            // A leaf matches only when both the full hash and the key are equal. A different key
            // in the slot means the key is absent.
            return entry.hash == hash && Objects.equals(entry.key, key) ? entry : null;
        }
    }

    private static Node put(Node node, int hash, Object key, Object value, int shift, boolean[] added) {
        Object[] slots = node.slots;
        // This is the collision level. An existing key is replaced in place, otherwise the entry
        // is appended. The bitmap stays 0 because slots here are not addressed by bits.
        if (shift >= 32) {
            for (int i = 0; i < slots.length; i++) {
                Entry entry = (Entry) slots[i];
                if (Objects.equals(entry.key, key)) {
                    // Values are compared by identity. Storing the same object returns the node
                    // unchanged, so every caller up the path keeps its node too.
                    return entry.value == value ? node : node.replace(i, new Entry(hash, key, value));
                }
            }
            Object[] grown = new Object[slots.length + 1];
            System.arraycopy(slots, 0, grown, 0, slots.length);
            grown[slots.length] = new Entry(hash, key, value);
            added[0] = true;
            return new Node(0, grown);
        }
        int bit = 1 << ((hash >>> shift) & 31);
        int index = Integer.bitCount(node.bitmap & (bit - 1));
        // For an empty slice, the new entry goes in at its packed index, later slots shift one to
        // the right, and the bit is set.
        if ((node.bitmap & bit) == 0) {
            Object[] grown = new Object[slots.length + 1];
            System.arraycopy(slots, 0, grown, 0, index);
            grown[index] = new Entry(hash, key, value);
            System.arraycopy(slots, index, grown, index + 1, slots.length - index);
            added[0] = true;
            return new Node(node.bitmap | bit, grown);
        }
        Object slot = slots[index];
        if (slot instanceof Node) {
            Node child = put((Node) slot, hash, key, value, shift + 5, added);
            // An unchanged child keeps this node as it is. Otherwise only this node's slot array
            // is copied.
            return child == slot ? node : node.replace(index, child);
        }
        Entry entry = (Entry) slot;
        if (entry.hash == hash && Objects.equals(entry.key, key)) {
            return entry.value == value ? node : node.replace(index, new Entry(hash, key, value));
        }
        added[0] = true;
        // Two distinct keys share this slice, so both move down into a new subtree.
        return node.replace(index, merge(entry, new Entry(hash, key, value), shift + 5));
    }

    /**
     * Nests single-child nodes while the two entries' slices agree, and falls into a collision
     * node once 32 bits are spent. The pair is ordered by slice so that the packed order matches
     * the bitmap.
     */
    private static Node merge(Entry a, Entry b, int shift) {
        if (shift >= 32) {
            return new Node(0, new Object[]{a, b});
        }
        int indexA = (a.hash >>> shift) & 31;
        int indexB = (b.hash >>> shift) & 31;
        if (indexA == indexB) {
            return new Node(1 << indexA, new Object[]{merge(a, b, shift + 5)});
        }
        return new Node((1 << indexA) | (1 << indexB), indexA < indexB ? new Object[]{a, b} : new Object[]{b, a});
    }

    private static int hash(Object key) {
        // A null key hashes to 0 and is then compared with Objects.equals like any other key.
        return key != null ? key.hashCode() : 0;
    }

    public static final class Links {
        public final Object previous;
        public final Object next;

        public Links(Object previous, Object next) {
            this.previous = previous;
            this.next = next;
        }
    }

    private static final class Entry {
        final int hash;
        final Object key;
        final Object value;

        Entry(int hash, Object key, Object value) {
            this.hash = hash;
            this.key = key;
            this.value = value;
        }
    }

    private static final class Node {
        final int bitmap;
        final Object[] slots;

        Node(int bitmap, Object[] slots) {
            this.bitmap = bitmap;
            this.slots = slots;
        }

        /**
         * Clones the slot array, so the original node, which older maps may share, stays intact.
         */
        Node replace(int index, Object slot) {
            Object[] copy = slots.clone();
            copy[index] = slot;
            return new Node(bitmap, copy);
        }
    }
}
