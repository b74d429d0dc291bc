/*
 * Base for one alert view shown inside a shared container. Calling attach builds a fresh view
 * through createView and adds it at the top or the bottom, and detach removes it. The container
 * comes from the AlertHolderContext passed in, and a holder keeps at most one view at a time.
 */
package us.zoom.zmsg.view.threadsview;

import android.view.View;
import android.view.ViewGroup;

public abstract class AlertViewHolder<T extends View> {

  private final AlertHolderContext context;
  private T alertView;

  public AlertViewHolder(AlertHolderContext context) {
    this.context = context;
  }

  public void attach() {
    // Re-attaching replaces the old view without calling onViewRemoved.
    if (alertView != null) {
      getHolderContext().getContainer().removeView(alertView);
    }

    alertView = createView();
    if (alertView != null) {
      // An index of -1 appends the view at the end of the container.
      int index = isInsertAtTop() ? 0 : -1;
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
      getHolderContext().getContainer().addView(alertView, index, layoutParams);
      onViewCreated(alertView);
    }
  }

  public void detach() {
    if (alertView != null) {
      // onViewRemoved runs while the view is still in the container.
      onViewRemoved(alertView);
      getHolderContext().getContainer().removeView(alertView);
      alertView = null;
    }
  }

  public void onAttached() {

  }

  public void onDetached() {

  }

  public void onViewCreated(T view) {

  }

  public void onViewRemoved(T view) {

  }

  public AlertHolderContext getHolderContext() {
    return context;
  }

  public abstract AlertType getAlertType();

  public abstract T createView();

  public boolean isInsertAtTop() {
    return false;
  }
}
