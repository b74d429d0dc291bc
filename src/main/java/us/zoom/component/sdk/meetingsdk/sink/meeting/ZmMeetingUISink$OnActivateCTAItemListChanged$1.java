/*
 * Captures two byte arrays describing changed item lists and forwards them, with the conference,
 * to onActivateCTAItemListChanged on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnActivateCTAItemListChanged$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final byte[] newActiveItemsBytes;
   final byte[] newDeactiveItemsBytes;

   public ZmMeetingUISink$OnActivateCTAItemListChanged$1(ConfInstInfo confInstInfo, byte[] newActiveItemsBytes, byte[] newDeactiveItemsBytes) {
      super(1);
      this.confInstInfo = confInstInfo;
      // The array references are stored directly, so any change made to these arrays after
      // construction is what the sink sees when invoke runs.
      this.newActiveItemsBytes = newActiveItemsBytes;
      this.newDeactiveItemsBytes = newDeactiveItemsBytes;
   }

   public final void invoke(MeetingEventSink sink) {
      // Both arrays are byte[], so exchanging them would compile and go unnoticed; keep active
      // first, then deactive.
      sink.onActivateCTAItemListChanged(this.confInstInfo, this.newActiveItemsBytes, this.newDeactiveItemsBytes);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
