/*
 * Immutable ItemDescriptor pairing a name with an int count.
 */
package unnamed;

public final class NamedCount implements ItemDescriptor {
    public final String name;
    public final int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
