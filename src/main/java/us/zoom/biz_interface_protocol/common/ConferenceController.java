/*
 * Conference lifecycle contract: status and connection queries, leaving, ending and cleaning up,
 * reporting a leave reason through two overloads, and dispatching idle messages.
 */
package us.zoom.biz_interface_protocol.common;

public interface ConferenceController {

  int getConfStatus();

  void notifyConfLeaveReason(String paramString, boolean paramBoolean);

  void endConference();

  void cleanupConf();

  boolean isCallingOut();

  void notifyConfLeaveReason(String paramString1, boolean paramBoolean1, boolean paramBoolean2);

  void leaveConference();

  boolean isViewOnlyMeeting();

  void dispatchIdleMessage();

  boolean isConfConnected();
}
