package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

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

  /** The page to register on for the running webinar; empty when there is none. */
  public static String getWebinarRegUrl() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    MeetingInfoProtos.MeetingInfoProto meetingItem = context == null ? null : context.getMeetingItem();
    return meetingItem == null ? "" : meetingItem.getWebinarRegUrl();
  }

  /** The running meeting's topic; empty outside a meeting. */
  public static String getMeetingTopic() {
    CmmConfContext context = ZoomMeetingSDKBridgeHelper.getInstance().getConfContext();
    MeetingInfoProtos.MeetingInfoProto meetingItem = context == null ? null : context.getMeetingItem();
    return meetingItem == null ? "" : meetingItem.getTopic();
  }
}
