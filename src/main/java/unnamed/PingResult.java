/*
 * The server the user chose (key and name); EMPTY means the best server is picked.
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
