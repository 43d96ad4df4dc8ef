/*
 * Mixed holder: the app's update screen.
 */
package unnamed;

public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static void UpdateScreen(int versionCode, Callback0 onBack, UpdateInfo update, Callback1 open, MultiArgCallback onUpdate,
            UiComposer composer, int changed) {
        throw new UnsupportedOperationException("gap");
    }
}
