/*
 * Stand-in (Compose runtime): the restart lambda of AppHelpersKt.SkippableItem.
 */
package unnamed;

import kotlin.Unit;

public final class ItemRestart implements Callback2 {
    public final ItemProvider provider;
    public final Object itemContent;
    public final int index;
    public final Object key;
    public final int changed;

    public ItemRestart(ItemProvider provider, Object itemContent, int index, Object key, int changed) {
        this.provider = provider;
        this.itemContent = itemContent;
        this.index = index;
        this.key = key;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        AppHelpersKt.SkippableItem(provider, itemContent, index, key, (UiComposer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
