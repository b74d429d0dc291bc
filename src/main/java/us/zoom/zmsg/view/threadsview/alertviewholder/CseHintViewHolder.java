/*
 * Builds a dismissible info banner whose text comes from the message in the holder context's alert
 * data. Dismissing it calls detach().
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class CseHintViewHolder extends AlertViewHolder<ZMAlertView> {

  public CseHintViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.CSEHintType;
  }

  @Nullable
  @Override
  public ZMAlertView createView() {
    Context ctx = getHolderContext().getContainer().getContext();
    ZMAlertView cseHintView = new ZMAlertView(ctx);
    String csetewarning = getHolderContext().getAlertData().message;
    // An empty or null message skips setText, so the banner keeps its default text, yet it is
    // still returned, unlike in MessageAlertViewHolder.
    if (!TextUtils.isEmpty(csetewarning)) {
      cseHintView.setText(csetewarning);
    }
    cseHintView.setVisibilityListener(new ZMAlertView.VisibilityListener() {
      @Override
      public void onDismiss() {
        detach();
      }
    });
    cseHintView.setVisibility(View.VISIBLE);
    cseHintView.setMessageType(ZMAlertView.MessageType.INFO);
    cseHintView.setDivider(true);
    cseHintView.setBtnCancel(true);
    return cseHintView;
  }
}
