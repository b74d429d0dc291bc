/*
 * Callback through which the composer reports an item request for a session and thread, a clear
 * request, and the rich-text span types in use.
 */
package us.zoom.zmsg.compose;

import java.util.List;

import us.zoom.videomeetings.richtext.spans.RichTextSpan;
import us.zoom.zmsg.viewmodel.bo.SessionThreadInfo;

public abstract interface ComposeCallback {
    void onItemRequested(SessionThreadInfo request);

    void onClearRequested();

    void setSpanTypes(List<? extends Class<? extends RichTextSpan>> spanTypes);
}
