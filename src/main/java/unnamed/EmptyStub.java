/*
 * Adds no members of its own, so instances behave exactly like SessionState.
 */
package unnamed;

public final class EmptyStub extends SessionState {
}
