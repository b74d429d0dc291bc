/*
 * Decides whether to show a one-time My Notes panel from the session type, a boolean preference
 * and the messenger state. createView returns null outside My Notes or once "first_sent_my_notes"
 * is set. After a view is created, a runnable posted to the main looper checks the messenger again
 * and calls attach() if it is not ready. onDetached cancels that runnable if it has not yet run.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class MyNotesViewHolder extends AlertViewHolder<View> {

  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * The runnable is held only until it runs or is cancelled, so onDetached knows whether there is
   * anything to remove.
   */
  private Runnable pendingRunnable;

  public MyNotesViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  private void showIfNeeded() {
    if (getHolderContext().getMessengerState().isReady()) {
      return;
    }
    attach();
  }

  @Override
  public void onViewCreated(View view) {
    super.onViewCreated(view);
    handler.post(pendingRunnable = new Runnable() {
      @Override
      public void run() {
        pendingRunnable = null;
        showIfNeeded();
      }
    });
  }

  @Override
  public void onDetached() {
    super.onDetached();
    if (pendingRunnable != null) {
      handler.removeCallbacks(pendingRunnable);
      pendingRunnable = null;
    }
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.MyNotesAlert;
  }

  @Nullable
  @Override
  public View createView() {
    if (!getHolderContext().getSessionModel().isMyNotes()) {
      return null;
    }
    boolean hasSents = PreferenceUtil.readBooleanValue(
        "first_sent_my_notes", false);
    if (hasSents) {
      return null;
    }
    // When the messenger is not ready, the preference is written and null is returned, so later
    // calls stop at the earlier preference check.
    if (!getHolderContext().getMessengerState().isReady()) {
      PreferenceUtil.saveBooleanValue("first_sent_my_notes", true);
      return null;
    }
    return LayoutInflater.from(getHolderContext().getContainer().getContext()).inflate(
        R.layout.zm_mm_threads_my_notes_panel, getHolderContext().getContainer(), false);
  }
}
