package com.belrozo.videobox.utils.meeting;

import com.belrozo.videobox.confapp.CmmConfContext;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;

/** Questions about the running meeting that its screens ask. */
public class MeetingHelper {

  /** The engine's command 52 (the called user declined) came in this conference. */
  private static boolean callDeclineReceived;

  private MeetingHelper() {
  }

  /** Command 52 came in: the decline of the call is being handled. */
  public static void markCommandReceived(boolean received) {
    callDeclineReceived = received;
  }

  /** The decline of the call is already being handled, so a later decline changes nothing. */
  public static boolean isCallDeclineHandled() {
    return callDeclineReceived;
  }

  /** The conference ended: the next one starts without a handled decline. */
  public static void resetOnConfEnd() {
    callDeclineReceived = false;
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
