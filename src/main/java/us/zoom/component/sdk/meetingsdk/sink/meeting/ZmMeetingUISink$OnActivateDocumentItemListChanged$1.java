/*
 * Holds a byte array of active items and delivers it through onActivateDocumentItemListChanged
 * when applied to a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnActivateDocumentItemListChanged$1 extends Lambda implements Function1 {
   /**
    * Fields are declared in a different order from the constructor parameters; that has no effect,
    * since invoke names each field explicitly.
    */
   final byte[] activeItemsBytes;
   final ConfInstInfo confInstInfo;

   public ZmMeetingUISink$OnActivateDocumentItemListChanged$1(ConfInstInfo confInstInfo, byte[] activeItemsBytes) {
      super(1);
      this.confInstInfo = confInstInfo;
      this.activeItemsBytes = activeItemsBytes;
   }

   public final void invoke(MeetingEventSink sink) {
      // The array reference captured at construction is handed to the sink, with no copy or
      // decoding done here.
      sink.onActivateDocumentItemListChanged(this.confInstInfo, this.activeItemsBytes);
   }

   @Override
   public Object invoke(Object sink) {
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
