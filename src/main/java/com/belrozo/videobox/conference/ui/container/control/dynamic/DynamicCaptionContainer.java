/*
 * Shows a dynamic captions panel with no state to refresh. A tap on the panel asks the meeting
 * service, looked up through ServiceBridge, to start captions multitask content.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.View;
import android.view.ViewGroup;

import com.belrozo.videobox.confapp.gr.GRMgr;

import us.zoom.bridge.ServiceBridge;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.videomeetings.R;

public class DynamicCaptionContainer extends DynamicControl implements View.OnClickListener{

  private View captionsContainer;

  public DynamicCaptionContainer(ContainerHost host) {
    super(host);
  }

  @Override
  public void bindViews(ViewGroup parent) {
    super.bindViews(parent);

    // The host registers this id for the caption layout, so the lookup matches the view that the
    // host later positions.
    captionsContainer = parent.findViewById(R.id.dynamicCaptionsContainer);
    captionsContainer.setClickable(true);
    captionsContainer.setOnClickListener(this);
  }

  @Override
  public String getContainerName() {
    return "ZmDynamicCaptionContainer";
  }

  @Override
  public void refresh() {

  }

  @Override
  public void onClick(View v) {
    if (v == captionsContainer) {
      IZmMeetingService service = ServiceBridge.getInstance().getService(IZmMeetingService.class);
      // A tap does nothing when no meeting service is registered or while GRMgr reports that the
      // user is in GR.
      if(service != null && !GRMgr.getInstance().isInGR()) {
        service.startCaptionsMultitaskContent();
      }
    }
  }
}
