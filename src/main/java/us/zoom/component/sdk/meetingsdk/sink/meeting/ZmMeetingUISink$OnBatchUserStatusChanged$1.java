/*
 * Captures a batch user status change, made of one command code and four arrays, and forwards them
 * through onBatchUserStatusChanged on a MeetingEventSink. The arrays are stored and delivered by
 * reference, with no length check between them.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnBatchUserStatusChanged$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final int userCMD;
   final long[] userIDArray;
   final long[] uniqueUserIDArray;
   final int[] userActionArray;
   final boolean[] isMyselfArray;

   /**
    * Nothing here checks that the four arrays are the same length, so any index pairing between
    * them is left to the sink.
    */
   public ZmMeetingUISink$OnBatchUserStatusChanged$1(ConfInstInfo confInstInfo, int userCMD, long[] userIDArray, long[] uniqueUserIDArray, int[] userActionArray, boolean[] isMyselfArray) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.userCMD = userCMD;
      this.userIDArray = userIDArray;
      this.uniqueUserIDArray = uniqueUserIDArray;
      this.userActionArray = userActionArray;
      this.isMyselfArray = isMyselfArray;
   }

   public final void invoke(MeetingEventSink sink) {
      // userIDArray and uniqueUserIDArray are both long[], so their order must match the sink
      // signature, because a swap would still compile.
      sink.onBatchUserStatusChanged(this.confInstInfo, this.userCMD, this.userIDArray, this.uniqueUserIDArray, this.userActionArray, this.isMyselfArray);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
