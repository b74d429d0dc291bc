/*
 * Remembers the conference an annotation drawing event belongs to and reports it through
 * onAnnotationDrawStart on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnAnnotationDrawStart$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;

   public ZmMeetingUISink$OnAnnotationDrawStart$1(ConfInstInfo confInstInfo) {
      super(1);
      this.confInstInfo = confInstInfo;
   }

   public final void invoke(MeetingEventSink sink) {
      // Only the ConfInstInfo is forwarded; the call carries no other data.
      sink.onAnnotationDrawStart(this.confInstInfo);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
