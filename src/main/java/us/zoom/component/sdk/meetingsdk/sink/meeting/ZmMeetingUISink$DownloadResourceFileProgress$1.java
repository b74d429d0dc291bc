/*
 * Holds one progress report for a resource download and replays it as a
 * downloadResourceFileProgress call on a MeetingEventSink. No ratio is computed here, so complete
 * and total reach the sink as raw doubles, and a total of 0 is forwarded without a division.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$DownloadResourceFileProgress$1 extends Lambda implements Function1 {
    final ConfInstInfo confInstInfo;
    final String requestID;
    final double complete;
    final double total;

    public ZmMeetingUISink$DownloadResourceFileProgress$1(ConfInstInfo confInstInfo, String requestID, double complete, double total) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.requestID = requestID;
      this.complete = complete;
      this.total = total;
    }

    public final void invoke(MeetingEventSink sink) {
      // Fields go out in constructor order, so the two doubles must not be swapped when either
      // signature changes.
      sink.downloadResourceFileProgress(this.confInstInfo, this.requestID, this.complete, this.total);
    }

   @Override
   public Object invoke(Object sink) {
      // Returning Unit.INSTANCE lets Kotlin callers treat this as a function that yields nothing.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   } 
}
