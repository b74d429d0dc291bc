/*
 * Wraps one DataSource as a StateHolder and keeps it in a final field.
 */
package unnamed;

public final class DelegatingHolder
implements StateHolder {
    public final DataSource source;

    public DelegatingHolder(DataSource dataSource) {
        this.source = dataSource;
    }
}
