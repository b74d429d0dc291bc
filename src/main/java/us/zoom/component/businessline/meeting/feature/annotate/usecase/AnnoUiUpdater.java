/*
 * Publishes page-size changes to the annotation UI notifier hub: a new size goes out as a (width,
 * height) pair on getStateA, and clearing posts null on getStateC. Both methods do nothing when no
 * hub is registered.
 */
package us.zoom.component.businessline.meeting.feature.annotate.usecase;

import kotlin.Pair;

import us.zoom.feature.annotate.core.AnnoUiCallbacks;
import us.zoom.feature.annotate.core.uinotify.AnnoUiNotifyHub;

public class AnnoUiUpdater implements AnnoPageUseCase {
  @Override
  public void updatePageSize(int tid, long ownerId, int width, int height) {
    AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
    // The hub can be absent, so observers only get a size once one is registered.
    if (notifyHub != null) {
      notifyHub.getStateA().setValue(new Pair<>(width, height));
    }
  }

  @Override
  public void clearPageSize(int tid, long ownerId) {
    AnnoUiNotifyHub notifyHub = AnnoUiCallbacks.getInstance().getUiNotifier();
    if (notifyHub != null) {
      notifyHub.getStateC().setValue(null);
    }
  }
}
