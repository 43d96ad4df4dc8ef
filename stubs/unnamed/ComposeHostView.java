/*
 * Stand-in for the Compose UI host view's interop part: it maps the layout nodes (UiNode) that
 * embed Android views to the holder views hosting them.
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

    /**
     * The live map, keyed by node; a value is the holder view, or null while it has none.
     */
    public final Map getLayoutNodeToHolder() {
        return layoutNodeToHolder;
    }
}
