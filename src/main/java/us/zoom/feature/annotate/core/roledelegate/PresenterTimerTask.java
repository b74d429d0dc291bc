/*
 * One tick of the presenter refresh timer: under the presenter's lock it reads the controller's
 * dirty flag and, if the flag is set, posts a ClearValueRunnable to the main thread.
 */
package us.zoom.feature.annotate.core.roledelegate;

import java.util.TimerTask;

import us.zoom.feature.annotate.core.inst.AnnotateCoordinator;

class PresenterTimerTask extends TimerTask {
    final AnnoDrawingPresenterDelegate presenter;

    public PresenterTimerTask(AnnoDrawingPresenterDelegate presenter) {
        this.presenter = presenter;
    }

    private void notifyClearValue() {
        AnnotateCoordinator inst = presenter.getCoordinator();
        if (inst != null) {
            // The flag is not reset here, so each 200 ms tick posts again until drawContent clears
            // it.
            final boolean result = inst.getConfig().getController().isDirty();
            if (result) {
                AnnoDrawingPresenterDelegate.getMainHandler(presenter).post(new ClearValueRunnable(this));

            }
        }
    }

    @Override
    public void run() {
        presenter.runWithLock(this::notifyClearValue);

    }
}
