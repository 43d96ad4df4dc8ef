/*
 * The running VPN session: its tunnel address (null when none).
 */
package unnamed;

import java.util.Objects;

public final class SessionInfo {
    public final String address;

    public SessionInfo(String address) {
        this.address = address;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof SessionInfo && Objects.equals(address, ((SessionInfo) other).address);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }
}
