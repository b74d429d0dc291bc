/*
 * Builds a warning banner saying that members could not be added to the current group
 * conversation. createView looks up the group by the session id through the messenger and returns
 * null when either the messenger or the group is missing, so no banner is built. The wording
 * depends on the kind of group, and dismissing the banner calls detach().
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class AddMemberFailedViewHolder extends AlertViewHolder<ZMAlertView> {

  public AddMemberFailedViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.AddMemberFailed;
  }

  @Nullable
  @Override
  public ZMAlertView createView() {
    ZoomMessenger zoomMessenger = getHolderContext().getMessengerInst().getZoomMessenger();
    if (zoomMessenger == null) {
      return null;
    }
    ZoomGroup zoomGroup = zoomMessenger.getGroupById(getHolderContext().getSessionModel().getSessionId());
    if (zoomGroup == null) {
      return null;
    }
    Context ctx = getHolderContext().getContainer().getContext();
    ZMAlertView alertView = new ZMAlertView(ctx);
    alertView.setVisibility(View.VISIBLE);
    alertView.setMessageType(ZMAlertView.MessageType.WARNING);
    alertView.setBtnCancel(true);
    int msg;
    // A group for which isRoom() is true gets the channel wording; any other group gets the second
    // string.
    if (zoomGroup.isRoom()) {
      msg = R.string.zm_mm_lbl_cannot_add_member_to_channel_358252;
    } else {
      msg = R.string.zm_mm_lbl_cannot_add_member_to_muc_358252;
    }
    alertView.setText(msg);
    alertView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
      @Override
      public void onDismiss() {
        detach();
      }
    });
    return alertView;
  }
}
