/*
 * Shows the alert data's message as a dismissible warning banner. An empty or null message returns
 * null, so no banner is built; otherwise the text is set directly and dismissing calls detach().
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class MessageAlertViewHolder extends AlertViewHolder<ZMAlertView> {

  public MessageAlertViewHolder(@NonNull AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.MessageAlert;
  }

  @Nullable
  @Override
  public ZMAlertView createView() {
    String message = getHolderContext().getAlertData().message;
    // StringUtils.isEmptyOrNull covers both empty and null messages in one check.
    if (StringUtils.isEmptyOrNull(message)) {
      return null;
    }
    ZMAlertView alertView = new ZMAlertView(getHolderContext().getContainer().getContext());
    alertView.setVisibility(View.VISIBLE);
    alertView.setMessageType(ZMAlertView.MessageType.WARNING);
    alertView.setBtnCancel(true);
    alertView.setText(message);
    alertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
      @Override
      public void onDismiss() {
        detach();
      }
    });
    return alertView;
  }
}
