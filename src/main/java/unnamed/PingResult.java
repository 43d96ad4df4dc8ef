/*
 * The server the user chose, as SettingsRepository stores it: the server key and the name it had
 * when chosen. EMPTY (both null) means no choice, so the best server is picked automatically.
 */
package unnamed;

import java.util.Objects;

public final class PingResult {
    public static final PingResult EMPTY = new PingResult(null, null);

    public final String hostKey;
    public final String hostName;

    public PingResult(String hostKey, String hostName) {
        this.hostKey = hostKey;
        this.hostName = hostName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PingResult)) {
            return false;
        }
        PingResult result = (PingResult) other;
        return Objects.equals(hostKey, result.hostKey) && Objects.equals(hostName, result.hostName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hostKey, hostName);
    }
}
