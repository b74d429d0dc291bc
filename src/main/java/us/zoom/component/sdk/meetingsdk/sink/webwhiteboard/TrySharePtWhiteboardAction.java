/*
 * Holds only the decoded meeting instance info, and when invoked passes it to a
 * WhiteboardDataSink's onTrySharePTWhiteboard callback. ZmWebWbUISink creates it in its private
 * OnTrySharePTWhiteboard handler once decoding succeeds.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink;

final class TrySharePtWhiteboardAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;

    public TrySharePtWhiteboardAction(ConfInstInfo confInstInfo) {
        // Arity 1 tells the Kotlin Lambda base that this function takes a single sink argument.
        super(1);
        this.confInstInfo = confInstInfo;
    }

    public final void invoke(WhiteboardDataSink whiteboardDataSink) {
        whiteboardDataSink.getClass();
        whiteboardDataSink.onTrySharePTWhiteboard(this.confInstInfo);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardDataSink) obj);
        return Unit.INSTANCE;
    }
}
