package unnamed;

import us.zoom.libtools.utils.ErrorReporter;

/**
 * Reports a switch case that no branch takes (a value added to an enum that a switch does not
 * list yet); the caller goes on with its own fallback.
 */
public final class BranchChecks {

    private BranchChecks() {
    }

    public static void unexpectedBranch() {
        ErrorReporter.reportThrowable(new IllegalStateException("unexpected branch"));
    }
}
