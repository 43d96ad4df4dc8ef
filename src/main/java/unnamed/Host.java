/*
 * One VPN server (a snapshot "location"); keyed by its id.
 */
package unnamed;

import java.util.Objects;

/**
 * Holds one server's id, name, subtitle, protocol and address as an immutable value. getKey
 * returns the id, which HostRowsKt uses to look up ping states. equals and hashCode compare all
 * five fields, so two hosts with the same id but different names are unequal. toString leaves out
 * subtitle and protocol.
 */
public final class Host {
    public final String id;
    public final String name;
    public final String subtitle;
    public final String protocol;
    public final String address;

    public Host(String id, String name, String subtitle, String protocol, String address) {
        this.id = id;
        this.name = name;
        this.subtitle = subtitle;
        this.protocol = protocol;
        this.address = address;
    }

    public String getKey() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Host)) {
            return false;
        }
        Host host = (Host) other;
        return Objects.equals(id, host.id) && Objects.equals(name, host.name) && Objects.equals(subtitle, host.subtitle)
                && Objects.equals(protocol, host.protocol) && Objects.equals(address, host.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, subtitle, protocol, address);
    }

    @Override
    public String toString() {
        return "Host(id=" + id + ", name=" + name + ", address=" + address + ")";
    }
}
