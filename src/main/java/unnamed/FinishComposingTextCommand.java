/*
 * A stateless text edit command that ends any active composition in the buffer.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;

public final class FinishComposingTextCommand implements TextEditCommand {
    @Override
    public final void apply(TextBuffer buffer) {
        // Setting both ends to -1 marks that there is no composition range, while the text itself
        // is left unchanged.
        buffer.compositionStart = -1;
        buffer.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        // With no state, any two instances are equal, and the hash is taken from the class
        // reference to stay consistent with that.
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        return Reflection.getOrCreateKotlinClass(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
