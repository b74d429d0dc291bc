package unnamed;

/**
 * Which way the picture-in-picture window stands.
 */
public enum PipOrientation {
    PORTRAIT
}
