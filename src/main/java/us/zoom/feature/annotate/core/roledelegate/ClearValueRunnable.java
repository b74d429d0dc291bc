/*
 * Main-thread step of the presenter refresh loop: it posts null to the UI hub's clear value when a
 * hub exists.
 */
package us.zoom.feature.annotate.core.roledelegate;

import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoUiStateHub;

class ClearValueRunnable implements Runnable {
    final PresenterTimerTask timerTask;

    public ClearValueRunnable(PresenterTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        // 清空 AnnoNotifier 的数据源
        AnnoUiStateHub annoNotifier = AnnoUiCallbacks.getInstance().getAnnoNotifier();
        if (annoNotifier != null) {
            // This runs on the main looper, where LiveData setValue is allowed.
            annoNotifier.getClearValue().setValue(null);
        }
    }

}
