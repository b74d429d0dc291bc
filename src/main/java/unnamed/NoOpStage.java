/*
 * Shared operation whose execute only calls endGroup on the slot table writer and ignores every
 * other argument. INSTANCE is the reusable copy.
 */
package unnamed;

public final class NoOpStage extends PendingOperation {

    public static final NoOpStage INSTANCE = new NoOpStage(0, 0, 3);

    public NoOpStage(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void execute(OperationArgs scope, NodeApplier context, SlotTableWriter element,
                              RememberTracker request, ErrorContext transitionInfo) {
        element.endGroup();
    }
}
