/*
 * Keeps a region string and an int status for a conference and reports them through
 * onCMARegionStatusChanged on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnCMARegionStatusChanged$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final String region;
   final int status;

   public ZmMeetingUISink$OnCMARegionStatusChanged$1(ConfInstInfo confInstInfo, String region, int status) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.region = region;
      this.status = status;
   }

   public final void invoke(MeetingEventSink sink) {
      // status is forwarded as a raw int; any meaning of its values belongs to the sink.
      sink.onCMARegionStatusChanged(this.confInstInfo, this.region, this.status);
   }

   @Override
   public Object invoke(Object sink) {
      // A null sink passes the cast but fails with NullPointerException when the typed overload is
      // called.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
