/*
 * Holds the VPN connection's state for the whole app, one instance per application: the flow the
 * dashboard shows (server, status, phase, traffic, last error) and the actions on it.
 */
package unnamed;

import android.content.Context;

import java.util.WeakHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkHelper {
    public static final Instances instances = new Instances();

    private final MutableStateFlow<HostState> mutableState = StateFlowKt.MutableStateFlow(HostState.DISCONNECTED);
    public final StateFlow<HostState> state = mutableState;

    private NetworkHelper() {
    }

    /** Starts the VPN to the server. */
    public void connect(Host server) {
        throw new UnsupportedOperationException("gap");
    }

    /** Ends the connection: the state goes back to Disconnected, keeping any error. */
    public void disconnect() {
        HostState current = mutableState.getValue();
        mutableState.setValue(new HostState(null, VpnStatus.Disconnected, ConnectionPhase.Idle, 0L, 0L, current.error));
    }

    /** Forgets the last error once the user has seen it. */
    public void clearError() {
        HostState current = mutableState.getValue();
        if (current.error != null) {
            mutableState.setValue(new HostState(current.serverName, current.status, current.phase, current.bytesIn, current.bytesOut, null));
        }
    }

    /** One NetworkHelper per application context. */
    public static final class Instances {
        private final WeakHashMap<Context, NetworkHelper> byApplication = new WeakHashMap<>();

        public synchronized NetworkHelper get(Context context) {
            Context application = context.getApplicationContext();
            NetworkHelper helper = byApplication.get(application);
            if (helper == null) {
                helper = new NetworkHelper();
                byApplication.put(application, helper);
            }
            return helper;
        }
    }
}
