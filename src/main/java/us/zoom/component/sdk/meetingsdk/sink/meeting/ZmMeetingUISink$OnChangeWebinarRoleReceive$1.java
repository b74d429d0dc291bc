/*
 * Captures a webinar role change flag and delivers it, with its conference, through
 * onChangeWebinarRoleReceive on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnChangeWebinarRoleReceive$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final boolean isPromote;

   public ZmMeetingUISink$OnChangeWebinarRoleReceive$1(ConfInstInfo confInstInfo, boolean isPromote) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.isPromote = isPromote;
   }

   public final void invoke(MeetingEventSink sink) {
      // isPromote is passed through as is; both true and false go down this single call.
      sink.onChangeWebinarRoleReceive(this.confInstInfo, this.isPromote);
   }

   @Override
   public Object invoke(Object sink) {
      // Unit.INSTANCE is returned so Kotlin callers treat this as a function that returns nothing.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
