package us.zoom.zmsg.eventbus;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Posted when a message's channel preview was tapped: the message it came from and the preview of
 * the public channel to join.
 */
public class JoinChannelPreviewEvent {
    @Nullable
    private final MessageItem message;
    @Nullable
    private final IMProtos.PrevewGroupInfo previewInfo;

    public JoinChannelPreviewEvent(@Nullable MessageItem message, @Nullable IMProtos.PrevewGroupInfo previewInfo) {
        this.message = message;
        this.previewInfo = previewInfo;
    }

    @Nullable
    public MessageItem getMessage() {
        return message;
    }

    @Nullable
    public IMProtos.PrevewGroupInfo getPreviewInfo() {
        return previewInfo;
    }
}
