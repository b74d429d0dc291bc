package unnamed;

/**
 * Supplies one integer result code; this interface enforces no range.
 */
public interface ResultCodeProvider {
    int getResultCode();
}
