package unnamed;

/**
 * Constants are in declaration order, so reordering them changes their ordinal() values.
 */
public enum ThrottleMode {
    IGNORE,
    RESPECT_PERFORMANCE,
    RESPECT_ALL,
}
