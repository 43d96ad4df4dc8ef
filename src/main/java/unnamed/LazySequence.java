/*
 * A lazily iterated sequence: the Java face of a Kotlin Sequence.
 */
package unnamed;

import java.util.Iterator;
import kotlin.sequences.Sequence;

public interface LazySequence extends Sequence<Object> {
    @Override
    Iterator<Object> iterator();
}
