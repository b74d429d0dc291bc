/*
 * Ignores its request and number, and every load call returns null.
 */
package unnamed;

public final class NullLoader implements ResourceLoader {
    @Override
    public final LoadResult load(LoadRequest loadRequest, int i) {
        return null;
    }
}
