/*
 * Inflates a panel with an authenticate button and inserts it at the top of the thread. Inflating
 * against the container without attaching applies the container's layout params and leaves adding
 * the view to the caller. Pressing the button asks the messenger to log in to the CSE key
 * connector, and nothing happens when no messenger is available.
 */
package us.zoom.zmsg.view.threadsview.alertviewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.threadsview.AlertHolderContext;
import us.zoom.zmsg.view.threadsview.AlertType;
import us.zoom.zmsg.view.threadsview.AlertViewHolder;

public class CseAuthViewHolder extends AlertViewHolder<View> {

  public CseAuthViewHolder(AlertHolderContext holderContext) {
    super(holderContext);
  }

  @Override
  public boolean isInsertAtTop() {
    return true;
  }

  @Override
  public AlertType getAlertType() {
    return AlertType.CSEAuth;
  }

  @Nullable
  @Override
  public View createView() {
    View cseAuthView = LayoutInflater.from(getHolderContext().getContainer().getContext()).inflate(
        R.layout.zm_mm_threads_ces_auth_panel, getHolderContext().getContainer(), false);

    Button authenticateBtn = cseAuthView.findViewById(R.id.btn_authenticate);
    // The null check keeps a layout without this id from failing; the panel is then returned with
    // no click action.
    if (authenticateBtn != null) {
      authenticateBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onAuthenticateClicked(v);
        }
      });
    }
    return cseAuthView;
  }

  private void onAuthenticateClicked(@NonNull View view) {
    ZoomMessenger zoomMessenger = getHolderContext().getMessengerInst().getZoomMessenger();
    if (zoomMessenger != null) {
      zoomMessenger.loginCSEKeyConnector();
    }
  }
}
