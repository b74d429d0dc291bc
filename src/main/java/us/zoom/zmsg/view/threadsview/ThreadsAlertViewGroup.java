/*
 * A vertical container that owns a list of alert holders and routes show and hide requests to them
 * by AlertType. setup must run before showAlert or hideAlert do anything. It builds a shared
 * context whose container is this view and whose messenger, callback, presenter and session model
 * come from setup's arguments. Window attach and detach events are forwarded to each holder's
 * onAttached and onDetached.
 */
package us.zoom.zmsg.view.threadsview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.view.mm.thread.SessionModel;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.threadsview.alertviewholder.AddMemberFailedViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.CseAuthViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.CseHintViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.ConnectViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.E2eHintViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.MessageAlertViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.MyNotesViewHolder;
import us.zoom.zmsg.view.threadsview.alertviewholder.TimedChatViewHolder;

public class ThreadsAlertViewGroup extends LinearLayout {

  /**
   * Rebuilt on each setup; each holder keeps the context it was created with.
   */
  private AlertHolderContext holderContext;
  /**
   * Null until setup is first called.
   */
  private List<AlertViewHolder<?>> alertViewHolders;

  public ThreadsAlertViewGroup(Context context) {
    this(context, null);
  }

  public ThreadsAlertViewGroup(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ThreadsAlertViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
  }

  public void setup(
      FakeSessionHost fakeSessionHost,
      ThreadsBodyPresenter<?> presenter,
      SessionModel sessionModel,
      AlertCallback callback
  ) {
    holderContext = new AlertHolderContext() {
      @Override
      public MessengerInstance getMessengerInst() {
        // The messenger instance is read through the host on every call rather than captured once.
        return fakeSessionHost.getMessengerInst();
      }

      @Override
      public AlertCallback getCallback() {
        return callback;
      }

      @Override
      public ThreadsBodyPresenter<?> getPresenter() {
        return presenter;
      }

      @Override
      public SessionModel getSessionModel() {
        return sessionModel;
      }

      @Override
      public ViewGroup getContainer() {
        return ThreadsAlertViewGroup.this;
      }
    };

    // setup may run more than once, so the old holders get onDetached before being dropped. This
    // lets them release whatever onAttached acquired. Their views are removed without
    // onViewRemoved, which would record the alert as dismissed by the user.
    if (alertViewHolders != null) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        holder.onDetached();
      }
      removeAllViews();
    }

    // List order only decides the order in which holders sharing one AlertType are attached.
    // Stacking follows the order of showAlert calls and each holder's isInsertAtTop.
    alertViewHolders = new ArrayList<>(Arrays.asList(
        new E2eHintViewHolder(holderContext),
        new MessageAlertViewHolder(holderContext),
        new AddMemberFailedViewHolder(holderContext),
        new TimedChatViewHolder(holderContext),
        new CseAuthViewHolder(holderContext),
        new CseHintViewHolder(holderContext),
        new MyNotesViewHolder(holderContext)
    ));

    // The connect alert holder is created only when the host's chat option enables it, and then it
    // goes last in the list.
    if (fakeSessionHost.getChatOption().isConnectAlertEnabled()) {
      alertViewHolders.add(
          new ConnectViewHolder(holderContext)
      );
    }

    // If the view is already in a window, onAttachedToWindow has already run, so the new holders
    // are started here; otherwise onAttachedToWindow starts them later.
    if (isAttachedToWindow()) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        holder.onAttached();
      }
    }

  }

  public void showAlert(AlertType type) {
    // Every holder whose type matches is attached, and a holder already showing rebuilds its view.
    // Before setup this does nothing.
    if (alertViewHolders != null) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        if (holder.getAlertType() == type) {
          holder.attach();
        }
      }
    }
  }

  public void hideAlert(AlertType type) {
    // Detaching a holder with no view does nothing, so hiding an alert that is not shown has no
    // effect.
    if (alertViewHolders != null) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        if (holder.getAlertType() == type) {
          holder.detach();
        }
      }
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Holders are notified after the superclass has handled the attach; before setup there are
    // none.
    if (alertViewHolders != null) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        holder.onAttached();
      }
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Only the onDetached hook runs here; detach is not called, so this method does not remove
    // alert views.
    if (alertViewHolders != null) {
      for (AlertViewHolder<?> holder : alertViewHolders) {
        holder.onDetached();
      }
    }
  }
}
