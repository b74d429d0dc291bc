/*
 * Captures the start of an annotation session, that is whether it is the local user's own, a
 * render handle and a share source id, and replays them through onAnnotationStartedUp on a
 * MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnAnnotationStartedUp$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final boolean isMyselfAnnotation;
   final long renderInfo;
   final long shareSourceId;

   /**
    * renderInfo and shareSourceId are both long, so swapping them compiles; keep this order
    * matched with the sink call below.
    */
   public ZmMeetingUISink$OnAnnotationStartedUp$1(ConfInstInfo confInstInfo, boolean isMyselfAnnotation, long renderInfo, long shareSourceId) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.isMyselfAnnotation = isMyselfAnnotation;
      this.renderInfo = renderInfo;
      this.shareSourceId = shareSourceId;
   }

   public final void invoke(MeetingEventSink sink) {
      // All four values are forwarded unchanged, in constructor order.
      sink.onAnnotationStartedUp(this.confInstInfo, this.isMyselfAnnotation, this.renderInfo, this.shareSourceId);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
