/*
 * One row of the server list as MainScreen builds it.
 */
package unnamed;

/**
 * Carries a row's ready-formatted texts together with its status. There is no equals or hashCode
 * here, so two rows compare by identity only.
 */
public final class HostRow {
    public final String key;
    public final String name;
    public final String latencyText;
    public final String subtitle;
    public final HostStatus status;
    public final String protocolLabel;

    public HostRow(String key, String name, String latencyText, String subtitle, HostStatus status, String protocolLabel) {
        this.key = key;
        this.name = name;
        this.latencyText = latencyText;
        this.subtitle = subtitle;
        this.status = status;
        this.protocolLabel = protocolLabel;
    }
}
