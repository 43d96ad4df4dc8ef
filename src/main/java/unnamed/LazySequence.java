/*
 * A lazily iterated sequence: the Java face of a Kotlin Sequence, so Kotlin code can use the
 * project's sequences with the sequence operators.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public interface LazySequence extends Sequence<Object> {
    @Override
    Iterator<Object> iterator();
}
