/*
 * Captures a byte array of active items and forwards it, with its conference, to
 * onActivateSpeakerItemListChanged on a MeetingEventSink.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$OnActivateSpeakerItemListChanged$1 extends Lambda implements Function1 {
   final ConfInstInfo confInstInfo;
   final byte[] activeItemsBytes;

   public ZmMeetingUISink$OnActivateSpeakerItemListChanged$1(ConfInstInfo confInstInfo, byte[] activeItemsBytes) {
      super(1);
      this.confInstInfo = confInstInfo;
      // Only the reference is kept, so later writes to the same array show up at delivery time.
      this.activeItemsBytes = activeItemsBytes;
   }

   public final void invoke(MeetingEventSink sink) {
      sink.onActivateSpeakerItemListChanged(this.confInstInfo, this.activeItemsBytes);
   }

   @Override
   public Object invoke(Object sink) {
      // A null argument passes the cast but throws NullPointerException in the typed overload.
      this.invoke((MeetingEventSink)sink);
      return Unit.INSTANCE;
   }
}
