/*
 * Marker subtype of BaseContract that adds no methods of its own.
 */
package unnamed;

public interface ChainedInterface extends BaseContract {
}
