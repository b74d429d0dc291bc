/*
 * Packages the decoded meeting instance info, a file name and the raw file bytes, and on
 * invocation passes them unchanged to a WhiteboardDataSink's onExportFile callback. ZmWebWbUISink
 * creates one for each export event, after decoding the instance info from bytes.
 */
package us.zoom.component.sdk.meetingsdk.sink.webwhiteboard;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.sink.webwhiteboard.WhiteboardDataSink;

final class ExportFileAction extends Lambda implements Function1 {

    final ConfInstInfo confInstInfo;
    final String fileName;
    /**
     * Not null-checked: ZmWebWbUISink logs a null array as "null" and still passes it along.
     */
    final byte[] data;

    public ExportFileAction(ConfInstInfo confInstInfo, String fileName, byte[] data) {
        super(1);
        this.confInstInfo = confInstInfo;
        this.fileName = fileName;
        this.data = data;
    }

    public final void invoke(WhiteboardDataSink whiteboardDataSink) {
        whiteboardDataSink.getClass();
        whiteboardDataSink.onExportFile(this.confInstInfo, this.fileName, this.data);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((WhiteboardDataSink) obj);
        return Unit.INSTANCE;
    }
}
