/*
 * Holds the VPN connection's state for the whole app, one instance per application: the flow the
 * dashboard shows (server, status, phase, traffic, last error) and the actions on it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rapidrabbit.app.R;

import java.io.IOException;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class NetworkHelper {
    public static final Instances<NetworkHelper> instances = new Instances<>(NetworkHelper::new);

    private final MutableStateFlow<HostState> mutableState = StateFlowKt.MutableStateFlow(HostState.DISCONNECTED);
    public final StateFlow<HostState> state = mutableState;

    private final Context context;
    /** The live tunnel (guarded by this); a replaced or closed one reports nothing more. */
    private VpnTunnel tunnel;
    /** The tunnel's address while connected, else null: the network reading the session shows. */
    public volatile String address;

    private NetworkHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts the VPN to the server: Connecting at once, then, from the tunnel's own thread,
     * Connected with the bytes as they come, and Disconnected when the server closes or with the
     * error when the connection fails.
     */
    public void connect(Host server) {
        VpnTunnel next = new VpnTunnel();
        synchronized (this) {
            drop();
            tunnel = next;
        }
        publish(next, new HostState(server.name, VpnStatus.Connecting, ConnectionPhase.Establishing, 0L, 0L, null), null);
        Thread thread = new Thread(() -> {
            try {
                next.open(server.address);
                publish(next, new HostState(server.name, VpnStatus.Connected, ConnectionPhase.Connected, 0L, 0L, null), next.localAddress());
                next.pump(() -> publish(next, new HostState(server.name, VpnStatus.Connected, ConnectionPhase.Connected, next.bytesIn, 0L, null),
                        address));
                publish(next, HostState.DISCONNECTED, null);
            } catch (IOException e) {
                fail(next, context.getString(R.string.vpn_connect_failed, server.name));
            }
        }, "vpn-tunnel");
        thread.setDaemon(true);
        thread.start();
    }

    /** Android asks the user to allow the VPN first: Connecting, in the Preparing phase. */
    public synchronized void preparing(Host server) {
        drop();
        mutableState.setValue(new HostState(server.name, VpnStatus.Connecting, ConnectionPhase.Preparing, 0L, 0L, null));
    }

    /** Ends the connection: the state goes back to Disconnected, keeping any error. */
    public synchronized void disconnect() {
        drop();
        HostState current = mutableState.getValue();
        mutableState.setValue(new HostState(null, VpnStatus.Disconnected, ConnectionPhase.Idle, 0L, 0L, current.error));
    }

    /** Ends any connection with the error, which the user sees at once. */
    public void fail(String error) {
        VpnTunnel current;
        synchronized (this) {
            current = tunnel;
        }
        fail(current, error);
    }

    private void fail(VpnTunnel from, String error) {
        if (publish(from, new HostState(null, VpnStatus.Disconnected, ConnectionPhase.Idle, 0L, 0L, error), null)) {
            // The error dialog shows only while the account is not ready; a toast reaches everyone.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, error, Toast.LENGTH_LONG).show());
        }
    }

    private synchronized boolean publish(VpnTunnel from, HostState state, String tunnelAddress) {
        if (from != tunnel) {
            return false;
        }
        if (state.status == VpnStatus.Disconnected) {
            drop();
        }
        address = tunnelAddress;
        mutableState.setValue(state);
        return true;
    }

    private synchronized void drop() {
        if (tunnel != null) {
            tunnel.close();
            tunnel = null;
        }
        address = null;
    }

    /** Forgets the last error once the user has seen it. */
    public void clearError() {
        HostState current = mutableState.getValue();
        if (current.error != null) {
            mutableState.setValue(new HostState(current.serverName, current.status, current.phase, current.bytesIn, current.bytesOut, null));
        }
    }
}
