/*
 * A shared singleton sequence whose iterator is always the single empty iterator instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements LazySequence {
    public static final EmptyIterable EMPTY = new EmptyIterable();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
