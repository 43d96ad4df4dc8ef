/*
 * Stand-in for Compose UI's applier: node operations on Android views, top-down.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.AbstractApplier;

import java.util.ArrayList;
import java.util.List;

public final class UiApplier extends AbstractApplier<View> {
    private static Context applying;
    private Context previous;

    public UiApplier(UiNode root) {
        super(root);
    }

    static Context currentContext() {
        Context context = applying;
        if (context == null) {
            throw new IllegalStateException("A node factory ran outside UiApplier's change application");
        }
        return context;
    }

    @Override
    public void onBeginChanges() {
        previous = applying;
        applying = getRoot().getContext();
    }

    @Override
    public void onEndChanges() {
        // Only the static context is restored; Compose UI's applier also tells the root's owner
        // that applying changes has ended.
        applying = previous;
        previous = null;
    }

    private ViewGroup group() {
        return (ViewGroup) getCurrent();
    }

    @Override
    public void insertTopDown(int index, View instance) {
        group().addView(instance, index);
    }

    @Override
    public void insertBottomUp(int index, View instance) {
        // Inserted top-down already.
    }

    @Override
    public void remove(int index, int count) {
        group().removeViews(index, count);
    }

    @Override
    public void move(int from, int to, int count) {
        ViewGroup group = group();
        // As in the runtime's list move, "to" counts positions before removal.
        int dest = from > to ? to : to - count;
        List<View> moved = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            moved.add(group.getChildAt(from + i));
        }
        group.removeViews(from, count);
        for (int i = 0; i < count; i++) {
            group.addView(moved.get(i), dest + i);
        }
    }

    @Override
    protected void onClear() {
        ((ViewGroup) getRoot()).removeAllViews();
    }
}
