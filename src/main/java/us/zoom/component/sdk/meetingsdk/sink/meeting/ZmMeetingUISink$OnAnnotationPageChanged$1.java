/*
 * Captures an annotation page change as one long render handle and four ints, and replays them
 * through onAnnotationPageChanged on a MeetingEventSink. All values pass through untouched, with
 * no check that curPageIndex lies inside totalPageNum.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnAnnotationPageChanged$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final long renderInfo;
   final int curPageIndex;
   final int totalPageNum;
   final int pageOp;
   final int pageID;

   /**
    * Four consecutive int parameters mean a misordered argument compiles silently, so the order
    * must match the sink signature exactly.
    */
   public ZmMeetingUISink$OnAnnotationPageChanged$1(ConfInstInfo confInstInfo, long renderInfo, int curPageIndex, int totalPageNum, int pageOp, int pageID) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.renderInfo = renderInfo;
      this.curPageIndex = curPageIndex;
      this.totalPageNum = totalPageNum;
      this.pageOp = pageOp;
      this.pageID = pageID;
   }

   public final void invoke(MeetingEventSink sink) {
      // Same order as the constructor: renderInfo, then curPageIndex, totalPageNum, pageOp and
      // pageID.
      sink.onAnnotationPageChanged(this.confInstInfo, this.renderInfo, this.curPageIndex, this.totalPageNum, this.pageOp, this.pageID);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
