package us.zoom.zmsg.message.send.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.message.send.Call;
import us.zoom.zmsg.message.send.model.MsgResponse;
import us.zoom.zmsg.message.send.model.SendMessageModel;

/**
 * Sends one part of a message (its text, one file, one image, ...) through its emitter, then lets
 * the next processor send the rest.
 */
public interface SendProcessor {

    @NonNull
    MsgResponse process(@NonNull ProcessorContext context);

    /** Sends the part with the given draft, then goes on with the draft the next processors get. */
    @NonNull
    MsgResponse processWithDraft(@NonNull ProcessorContext context, @NonNull SendMessageModel draft);

    /** What a processor sees of the send it is part of, and how it passes the draft on. */
    interface ProcessorContext {
        @NonNull
        Call getSender();

        @NonNull
        SendMessageModel getDraft();

        /** Reports a failure (state: the send's state code). */
        void onError(int state, @NonNull Exception error);

        /** The response this link keeps for the end of the chain, if any. */
        @Nullable
        MsgResponse getDefaultResult();

        void onResult(@Nullable MsgResponse result);

        /** Passes the draft to the next processor; at the end, the kept response. */
        @NonNull
        MsgResponse buildResult(@NonNull SendMessageModel data);
    }
}
