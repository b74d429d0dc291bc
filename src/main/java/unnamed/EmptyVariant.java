/*
 * A Variant subtype that declares nothing of its own and inherits everything from Variant.
 */
package unnamed;

public final class EmptyVariant extends Variant {
}
