package us.zoom.zmsg.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.MMCommentsRecyclerView;
import us.zoom.zmsg.view.mm.MMConnectAlertView;
import us.zoom.zmsg.view.mm.MMThreadsRecyclerView;
import us.zoom.zmsg.view.mm.VoiceRecordView2;
import us.zoom.zmsg.view.mm.VoiceTalkRecordView;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.message.AbsMessageView;
import us.zoom.zmsg.view.mm.message.MessageFileReceiveView;
import us.zoom.zmsg.view.mm.message.MessageFileSendView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportReceiveView;
import us.zoom.zmsg.view.mm.message.MessagePMCUnSupportSendView;
import us.zoom.zmsg.view.mm.message.MessageTemplateView;
import us.zoom.zmsg.view.mm.message.messageHeader.filecard.FileCardView;

/**
 * The views of one messaging context (Team Chat, or the chat of a meeting): the layouts its chat
 * screens inflate into their view stubs, and the message views its lists show. Each find method
 * returns the view with id vId when the container has it, else inflates the stub stubId into it
 * (null when the stub is gone).
 */
public abstract class ChatNavContext {

    @Nullable
    public abstract CommandEditText findCommandEditText(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract CommonIEmojiPanelView findEmojiPanelView(@NonNull View container, int stubId, int vId);

    /** The context's files-and-images strip; null where the context has none. */
    @Nullable
    public abstract LinearLayout findFilesImprovementsView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract MMThreadsRecyclerView findThreadsRecyclerView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract MMCommentsRecyclerView findCommentsRecyclerView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract MMConnectAlertView findConnectAlertView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract PresenceStateView findPresenceStateView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract VoiceTalkView findVoiceTalkView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract VoiceTalkRecordView findVoiceTalkRecordView(@NonNull View container, int stubId, int vId);

    @Nullable
    public abstract VoiceRecordView2 findVoiceRecordView(@NonNull View container, int stubId, int vId);

    /**
     * The simple emoji text view already in the container; a context with a layout for it
     * inflates the stub when it is not there yet.
     */
    @Nullable
    public ZMSimpleEmojiTextView findSimpleEmojiTextView(@NonNull View container, int stubId, int vId) {
        return container.findViewById(vId);
    }

    /**
     * The emoji text view of a message row: the one already in the container, else the one its
     * stub inflates (with vId); null when there is neither.
     */
    @Nullable
    public com.belrozo.videobox.view.EmojiTextView getEmojiTextView(@NonNull View container, int stubId, int vId) {
        View view = container.findViewById(vId);
        if (view == null) {
            View stub = container.findViewById(stubId);
            if (stub instanceof android.view.ViewStub) {
                ((android.view.ViewStub) stub).setInflatedId(vId);
                view = ((android.view.ViewStub) stub).inflate();
            }
        }
        return view instanceof com.belrozo.videobox.view.EmojiTextView ? (com.belrozo.videobox.view.EmojiTextView) view : null;
    }

    public abstract int getSnackbarViewId();

    public abstract int getSnackbarLayoutId();

    /** The layout findEmojiPanelView inflates. */
    public abstract int getEmojiPanelLayoutId();

    @NonNull
    public abstract MessageFileReceiveView createFileReceiveView(@NonNull Context context);

    @NonNull
    public abstract MessageFileSendView createFileSendView(@NonNull Context context);

    @NonNull
    public abstract MessagePMCUnSupportReceiveView createPMCUnSupportReceiveView(@NonNull Context context);

    @NonNull
    public abstract MessagePMCUnSupportSendView createPMCUnSupportSendView(@NonNull Context context);

    @NonNull
    public abstract MessageTemplateView createTemplateView(@NonNull Context context);

    @NonNull
    public abstract ZMSimpleEmojiTextView createSimpleEmojiTextView(@NonNull Context context);

    /** A received text message. */
    @NonNull
    public abstract AbsMessageView createTextReceiveView(@NonNull Context context);

    /** A sent text message. */
    @NonNull
    public abstract AbsMessageView createTextSendView(@NonNull Context context);

    /** A received message with several files or images. */
    @NonNull
    public abstract AbsMessageView createMultipleReceiveView(@NonNull Context context);

    /** A sent message with several files or images. */
    @NonNull
    public abstract AbsMessageView createMultipleSendView(@NonNull Context context);

    /** A received chat message, its parts made by navContext. */
    @NonNull
    public abstract AbsMessageView createMessageView(@NonNull Context context, @NonNull ChatNavContext navContext);

    /** A sent chat message, its parts made by navContext. */
    @NonNull
    public abstract AbsMessageView createSentMessageView(@NonNull Context context, @NonNull ChatNavContext navContext);

    /** The file card shown in a message view. */
    @NonNull
    public abstract FileCardView createFileCardView(@NonNull Context context, @NonNull MessengerInstance messengerInst,
            @NonNull NavContext navContext, @NonNull AbsMessageView absMessageView);
}
