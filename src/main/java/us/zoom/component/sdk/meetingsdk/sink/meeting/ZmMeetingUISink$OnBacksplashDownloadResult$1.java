/*
 * Holds the success flag of a download and delivers it, with its conference, through
 * onBacksplashDownloadResult on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnBacksplashDownloadResult$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final boolean success;

   public ZmMeetingUISink$OnBacksplashDownloadResult$1(ConfInstInfo confInstInfo, boolean success) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.success = success;
   }

   public final void invoke(MeetingEventSink sink) {
      // Failure is not handled here; a false flag reaches the sink like any other value.
      sink.onBacksplashDownloadResult(this.confInstInfo, this.success);
   }

   @Override
   public Object invoke(Object sink) {
      // Returns Unit.INSTANCE because the sink method has no result.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
