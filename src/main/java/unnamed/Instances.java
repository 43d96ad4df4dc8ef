/*
 * One instance per application context, made on first use: the `instances` of the app's state holders.
 */
package unnamed;

import android.content.Context;

import java.util.WeakHashMap;
import java.util.function.Function;

public final class Instances<T> {
    private final WeakHashMap<Context, T> byApplication = new WeakHashMap<>();
    private final Function<Context, T> create;

    public Instances(Function<Context, T> create) {
        this.create = create;
    }

    public synchronized T get(Context context) {
        return byApplication.computeIfAbsent(context.getApplicationContext(), create);
    }
}
