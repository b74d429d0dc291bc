/*
 * Keeps the conference and a long render handle for an annotation shutdown, and forwards both to
 * onAnnotationShutDown on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnAnnotationShutDown$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final long renderInfo;

   public ZmMeetingUISink$OnAnnotationShutDown$1(ConfInstInfo confInstInfo, long renderInfo) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.renderInfo = renderInfo;
   }

   public final void invoke(MeetingEventSink sink) {
      // renderInfo is passed on as a plain long, with no lookup or validation performed here.
      sink.onAnnotationShutDown(this.confInstInfo, this.renderInfo);
   }

   @Override
   public Object invoke(Object sink) {
      // The cast fails with ClassCastException for any argument that is not a MeetingEventSink.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
