package unnamed;

/**
 * The default branch of a lowered exhaustive `when`: reaching it means no branch matched.
 */
public final class WhenBranchHelper {
    private WhenBranchHelper() {
    }

    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
