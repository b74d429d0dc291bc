/*
 * Runnable that defers work on a PageActionTracker.PendingAction: when run, an action code of 0
 * calls handlePrimary with the owner, and any other value calls handleSecondary.
 */
package us.zoom.uicommon.stats;

public final class ActionRunnable implements Runnable {

    public ActionRunnable(PageActionTracker.PendingAction owner, byte b) {
        this.action = b;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PageActionTracker.PendingAction.handlePrimary(owner);
                return;
            default:
                PageActionTracker.PendingAction.handleSecondary(owner);
        }
    }

    public final  byte action;
    public final  PageActionTracker.PendingAction owner;
}
