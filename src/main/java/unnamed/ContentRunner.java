/*
 * Bodies of four keyed effects of the main screen, chosen by `kind`; the three captures differ in
 * type by kind. Kind 2 keeps the stored server selection in step with the server list: it takes
 * a renamed server's new name, and clears the selection when its server is gone. Kind 3 hands the
 * server list's ping targets to the view model while the server list or the dashboard is shown.
 * Kinds 4 and 5 have nothing to do beyond being relaunched by their keys (the request job, and the
 * VPN-ready flag): the dashboard and the dialogs read those values themselves.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ContentRunner implements Callback2 {
    public final byte kind;
    // Kind 2: selected host (nullable), SettingsRepository, selection holder.
    // Kind 3: Section, NetworkMonitorViewModel, List<PingTarget>.
    // Kind 4: Section, NetworkMonitorViewModel, request job holder.
    // Kind 5: Section, UI state holder, section-name holder.
    public final Object first;
    public final Object second;
    public final Object third;

    public ContentRunner(Object first, Object second, Object third, Continuation<?> continuation, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** `scope` is the effect's CoroutineScope and `continuation` its Continuation; nothing suspends. */
    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 2: {
                Host selectedHost = (Host) first;
                SettingsRepository repository = (SettingsRepository) second;
                PingResult stored = (PingResult) ((StateHolder) third).getValue();
                if (stored.hostKey == null) {
                    // Nothing is selected, so there is nothing to keep in step.
                    return kotlin.Unit.INSTANCE;
                }
                if (selectedHost == null) {
                    repository.clear();
                } else if (!Intrinsics.areEqual(selectedHost.name, stored.hostName)) {
                    repository.select(selectedHost.getKey(), selectedHost.name);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Section section = (Section) first;
                List<PingTarget> targets = (List<PingTarget>) third;
                if ((section == Section.Servers || section == Section.Dashboard) && !targets.isEmpty()) {
                    ((NetworkMonitorViewModel) second).updateHosts(targets);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4:
            case 5:
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
