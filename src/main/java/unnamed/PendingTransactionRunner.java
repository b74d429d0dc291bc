/*
 * Stores an object and, on executePendingTransactions, forwards to a call on one of its fields.
 */
package unnamed;

public final class PendingTransactionRunner {
    public final androidx.fragment.app.s activity;

    public PendingTransactionRunner(androidx.fragment.app.s activity) {
        this.activity = activity;
    }

    public final void executePendingTransactions() {
        this.activity.I.V();
    }
}
