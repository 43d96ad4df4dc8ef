/*
 * Bodies of the main screen's keyed effects by kind: 2 selection sync, 3 ping targets, 4 and 5 none.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance holds a kind byte and three untyped captures that invoke casts according to kind.
 * The scope and continuation passed to invoke are not read, and no branch suspends. Every known
 * kind returns Unit, so an unlisted kind is the only path that throws.
 */
public final class ContentRunner implements Callback2 {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * The continuation is accepted but not stored. A capture of the wrong type shows up only
     * later, as a ClassCastException inside invoke.
     */
    public ContentRunner(Object first, Object second, Object third, Continuation<?> continuation, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 2: {
                Host selectedHost = (Host) first;
                SettingsRepository repository = (SettingsRepository) second;
                PingResult stored = (PingResult) ((StateHolder) third).getValue();
                // Until the stored result carries a host key, nothing is synced: the repository is
                // neither cleared nor selected.
                if (stored.hostKey == null) {
                    return kotlin.Unit.INSTANCE;
                }
                // A null selection clears the repository. Otherwise select runs only when the name
                // differs from the stored one, so reselecting the same name writes nothing.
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
                // Targets are pushed only on the Servers or Dashboard sections. An empty list is
                // skipped, so the view model keeps the hosts it had.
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
