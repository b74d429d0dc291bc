package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmConfContext;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/** Questions about the running meeting that its screens ask. */
public class MeetingHelper {

  private MeetingHelper() {
  }

  /** The account's policy turned the meeting's chat off. */
  public static boolean isChatDisabledByPolicy() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    return context != null && context.isChatOff();
  }
}
