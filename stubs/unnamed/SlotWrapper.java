/*
 * Wraps a title bar slot (kind 0 leading, kind 1 trailing) so it can be remembered as a
 * composable block: invoked as (composer, changed), it invokes the slot with the same arguments.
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
