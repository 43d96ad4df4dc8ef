/*
 * Wraps a title bar slot (kind 0 leading, 1 trailing) to remember it as a composable block.
 */
package unnamed;

public final class SlotWrapper implements Callback2 {
    public final Callback2 slot;
    public final byte kind;

    public SlotWrapper(Callback2 slot, byte kind) {
        this.slot = slot;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
            case 1:
                return slot.invoke(composer, changed);
            default:
                throw new IllegalStateException("SlotWrapper kind " + kind);
        }
    }
}
