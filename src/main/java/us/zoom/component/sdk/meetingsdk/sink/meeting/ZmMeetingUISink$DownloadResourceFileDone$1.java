/*
 * Packs the outcome of one resource file download so it can be delivered later as a single
 * downloadResourceFileDone call on whatever MeetingEventSink the object is applied to. The
 * constructor fixes the four values, and both invoke overloads pass them on unchanged, in the same
 * order.
 */
package us.zoom.component.sdk.meetingsdk.sink.meeting;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink;

final class ZmMeetingUISink$DownloadResourceFileDone$1 extends Lambda implements Function1 {
  final ConfInstInfo confInstInfo;
  final boolean success;
  final String requestID;
  final String savedPath;

  public ZmMeetingUISink$DownloadResourceFileDone$1(ConfInstInfo confInstInfo, boolean success, String requestID, String savedPath) {
    // Passing 1 tells the Kotlin Lambda base class that this function takes exactly one argument.
    super(1);
    this.confInstInfo = confInstInfo;
    this.success = success;
    this.requestID = requestID;
    this.savedPath = savedPath;
  }

  public final void invoke(MeetingEventSink sink) {
    sink.downloadResourceFileDone(this.confInstInfo, this.success, this.requestID, this.savedPath);
  }

  @Override
  public Object invoke(Object sink) {
    // A non-sink argument fails here with ClassCastException, and a null one passes the cast but
    // throws NullPointerException in the typed overload.
    this.invoke((MeetingEventSink)sink);
    return Unit.INSTANCE;
 }
}
