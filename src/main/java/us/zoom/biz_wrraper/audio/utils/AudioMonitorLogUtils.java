/*
 * Reports audio monitor-log events. Mic-state and join events go through ListUtils.reportEvent
 * tagged with the current meeting id, while mute changes are built and reported directly with no
 * meeting id.
 */
package us.zoom.biz_wrraper.audio.utils;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.monitorlog.MonitorLogEvent;

import unnamed.ListUtils;

public class AudioMonitorLogUtils {
   public static void logMicStateChange(boolean enabled) {
	   ListUtils.reportEvent((new MonitorLogEvent.Builder()).setEventInfo(0, 1, 77, enabled ? 73 : 74), 11, getCurrentMeetingId());
   }

   public static void logAudioStateChange(boolean isMuted) {
	   (new MonitorLogEvent.Builder()).setEventInfo(0, 1, 4, isMuted ? 8 : 9).putBoolean(12, true).build().report();
   }

   private static String getCurrentMeetingId() {
      IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
      // Gives an empty string when there is no default conference context, so reportEvent is still
      // called.
      return context != null ? context.getMeetingId() : "";
   }

   public static void logAudioJoinEvent() {
	   ListUtils.reportEvent(ListUtils.createEvent(0, 1, 27, 72), 11, getCurrentMeetingId());
   }
}
