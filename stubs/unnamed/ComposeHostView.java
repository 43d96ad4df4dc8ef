/*
 * Stand-in for the Compose UI host view's interop part: layout nodes to their holder views.
 */
package unnamed;

import android.content.Context;
import java.util.LinkedHashMap;
import java.util.Map;

public class ComposeHostView extends HostView {
    private final Map<UiNode, Object> layoutNodeToHolder = new LinkedHashMap<>();

    public ComposeHostView(Context context) {
        super(context);
    }

    public final Map getLayoutNodeToHolder() {
        return layoutNodeToHolder;
    }
}
