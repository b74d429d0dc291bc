package us.zoom.zmsg.view.threadsview;

import android.view.ViewGroup;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;

/**
 * What the alert holders of one session read: the messenger, the session, its message list, the
 * container the alert views go into, and the alert data they share, which outlives each view.
 */
public abstract class AlertHolderContext {

  /**
   * State the alert holders keep between their views: the text of a message alert and the state
   * code of the E2E hint (0 none, 1 show the hint, 2 decrypt later, 3 do not show again).
   */
  public static class AlertData {
    public String message;
    public int state;
  }

  /** Whether the session is still waiting for its first message. */
  public interface SessionState {
    boolean isReady();
  }

  private final AlertData alertData = new AlertData();

  public abstract MessengerInstance getMessengerInst();

  public abstract AlertCallback getCallback();

  public abstract ThreadsBodyPresenter<?> getPresenter();

  public abstract SessionModel getSessionModel();

  public abstract ViewGroup getContainer();

  public AlertData getAlertData() {
    return alertData;
  }

  /** Ready while the session's message list holds no message yet. */
  public SessionState getMessengerState() {
    return new SessionState() {
      @Override
      public boolean isReady() {
        ThreadsBodyPresenter<?> presenter = getPresenter();
        return presenter == null || presenter.getThreadsList().isEmpty();
      }
    };
  }
}
