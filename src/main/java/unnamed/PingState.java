/*
 * The ping result of one server: code 1 pending, 2 reachable (latency in ms), 3 failed.
 */
package unnamed;

import java.util.Objects;

/**
 * Equality and hashing use only code and latency, since pending is derived from code.
 */
public final class PingState {
    public final int code;
    public final Integer latency;
    public final boolean pending;

    public PingState(int code, Integer latency) {
        this.code = code;
        this.latency = latency;
        this.pending = code == 1;
    }

    public HostStatus getStatus() {
        switch (code) {
            case 1:
                return HostStatus.Pending;
            case 2:
                return HostStatus.Reachable;
            // Any code other than 1 or 2, such as 3 or 0, counts as Failed.
            default:
                return HostStatus.Failed;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PingState)) {
            return false;
        }
        PingState state = (PingState) other;
        return code == state.code && Objects.equals(latency, state.latency);
    }

    @Override
    public int hashCode() {
        // Matches equals; a null latency hashes to 0, so PingState(3, null) gives 31 * 3 = 93.
        return 31 * code + Objects.hashCode(latency);
    }

    @Override
    public String toString() {
        return "PingState(code=" + code + ", latency=" + latency + ")";
    }
}
