package unnamed;

/**
 * The base type that ChainedInterface narrows; it adds no members of its own.
 */
public interface BaseContract {
}
