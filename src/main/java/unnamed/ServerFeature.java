/*
 * A feature the snapshot's server ordering turns on, by id (e.g. "ping").
 */
package unnamed;

import java.util.Objects;

public final class ServerFeature {
    public final String id;

    public ServerFeature(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ServerFeature && Objects.equals(id, ((ServerFeature) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
