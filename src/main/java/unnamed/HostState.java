/*
 * The VPN connection as NetworkHelper reports it: the connected server's name, status and phase,
 * the bytes moved each way, and the last error message (null when none).
 */
package unnamed;

import java.util.Objects;

public final class HostState {
    /** Not connected, nothing counted, no error. */
    public static final HostState DISCONNECTED = new HostState(null, VpnStatus.Disconnected, ConnectionPhase.Idle, 0L, 0L, null);

    public final String serverName;
    public final VpnStatus status;
    public final ConnectionPhase phase;
    public final long bytesIn;
    public final long bytesOut;
    public final String error;

    public HostState(String serverName, VpnStatus status, ConnectionPhase phase, long bytesIn, long bytesOut, String error) {
        this.serverName = serverName;
        this.status = status;
        this.phase = phase;
        this.bytesIn = bytesIn;
        this.bytesOut = bytesOut;
        this.error = error;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HostState)) {
            return false;
        }
        HostState state = (HostState) other;
        return bytesIn == state.bytesIn && bytesOut == state.bytesOut && Objects.equals(serverName, state.serverName)
                && status == state.status && phase == state.phase && Objects.equals(error, state.error);
    }

    @Override
    public int hashCode() {
        return Objects.hash(serverName, status, phase, bytesIn, bytesOut, error);
    }
}
