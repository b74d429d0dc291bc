/*
 * Three numeric modes: default, signed and fixed.
 */
package unnamed;

public enum NumericMode {
    DEFAULT,
    SIGNED,
    FIXED
}
