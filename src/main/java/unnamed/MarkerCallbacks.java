/*
 * Empty class whose only role is to implement the Callbacks and Marker interfaces.
 */
package unnamed;

public final class MarkerCallbacks implements Callbacks, Marker {}
