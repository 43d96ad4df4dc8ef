/*
 * Stand-in (Compose runtime adapter): the composable body of one lazy-layout item.
 */
package unnamed;

public final class ItemContent implements Callback2 {
    public final int index;
    public final ItemProvider provider;
    public final Object key;

    public ItemContent(int index, ItemProvider provider, Object key) {
        this.index = index;
        this.provider = provider;
        this.key = key;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        UiComposer c = (UiComposer) composer;
        int flags = (Integer) changed;
        if (c.shouldExecute(flags & 1, (flags & 3) != 2)) {
            provider.item(index, key, c, 0);
        } else {
            c.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
