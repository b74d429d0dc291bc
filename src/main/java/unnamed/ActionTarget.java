package unnamed;

/**
 * Something with a primary and a secondary action, which DeferredAction runs by its mode.
 */
public interface ActionTarget {
    void primary();

    void secondary();
}
