/*
 * Connection that only keeps the source it was built from and adds no behavior.
 */
package unnamed;

public final class ConnectionWrapper implements Connection {
    public final ConnectionSource source;

    public ConnectionWrapper(ConnectionSource connectionSource) {
        this.source = connectionSource;
    }
}
