package us.zoom.zimmsg.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zimmsg.view.mm.sticker.stickerV2.IMStickerInputViewFragment;
import us.zoom.zmsg.fragment.ChatInputListener;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.message.send.SendClient;
import us.zoom.zmsg.message.send.model.MsgResponse;
import us.zoom.zmsg.message.send.model.SendMessageBuilder;
import us.zoom.zmsg.message.send.model.SendMessageModel;
import us.zoom.zmsg.model.ChatTrackingInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;

/**
 * The team chat's input: the shared chat input with the team chat's emoji panel under it and the
 * text menus row (with the format menu) under the box. Its texts go through the send pipeline
 * (SendClient), whose steps this input's SendListenerProvider hears.
 */
public class ZmIMChatInputFragment extends MMChatInputFragment {

    /** Runs the steps the send listener posts (the input's reset after a sent message). */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The send pipeline of this input, made at its first send. */
    @Nullable
    private SendClient sendClient;
    /** The id the current send's time is measured under (a new one for each send). */
    private String mentionRequestId;
    /** The targets picked for the message being sent; kept with the message once it went out. */
    private final List<String> selectedTargets = new ArrayList<>();
    /** The scheduled draft this input sends (the arguments' "arg_scheduled_draft_id"), "" once it went out. */
    private String scheduledDraftId;

    public ZmIMChatInputFragment() {
        formatEnabled = true;
    }

    @Override
    public StickerInputViewFragment createStickerInputViewFragment() {
        return new IMStickerInputViewFragment();
    }

    /** An input inside a chat screen sends through the pipeline; one without (the drafts page's) sends by itself. */
    private boolean usesSendPipeline() {
        return getNavContext() != null && getActivity() != null;
    }

    /**
     * Sends the text through the send pipeline (its checks, then the messenger), as a reply to the
     * thread's first message in a thread: the new message's id, or null when it did not go out.
     */
    @Override
    protected String sendText(ZoomMessenger zoomMessenger, CharSequence text) {
        FragmentActivity activity = getActivity();
        if (!usesSendPipeline()) {
            return super.sendText(zoomMessenger, text);
        }
        ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
        ZoomMessage root = session == null || mThreadId == null ? null : session.getMessageById(mThreadId);
        if (mThreadId != null && root == null) {
            return null;
        }
        if (sendClient == null) {
            sendClient = new SendClient.Builder().withMessenger(getMessengerInst()).withNavContext(getNavContext())
                    .withEventListener(new SendListenerProvider(this)).build();
        }
        SendMessageBuilder message = new SendMessageBuilder(mSessionId, activity, mEditMessage, getMessengerInst())
                .withEditableText(new SpannableStringBuilder(text));
        if (root != null) {
            message.withReference(new SendMessageModel.Reference(mThreadId, root.getServerSideTime(), root.getSenderID()));
        }
        MsgResponse response = sendClient.create(message).execute();
        return response.getState() == 9 ? response.getMsgId() : null;
    }

    /** The pipeline's listener tells the draft listener how the send went. */
    @Override
    protected boolean tellsSentDraft() {
        return usesSendPipeline();
    }

    /** Told that the text to send passed the data loss prevention check, so its send may go on. */
    interface DlpCheckCallback {
        void onProceed();
    }

    /** The chat the box writes to. */
    static String getSessionIdForCompose(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    /** The thread the box replies in (none for the chat's own box). */
    static String getThreadIdForPanel(ZmIMChatInputFragment fragment) {
        return fragment.mThreadId;
    }

    static boolean isThreadReply(ZmIMChatInputFragment fragment) {
        return fragment.mIsThreadReply;
    }

    // The send listener's reads of the chat the box writes to (under the names of its steps).

    static String getSessionId(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdAlt(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForPanel(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForMenu(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForRequest(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForDraft(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForSpan(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForDialog(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForDlp(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForJoin(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getSessionIdForUi(ZmIMChatInputFragment fragment) {
        return fragment.mSessionId;
    }

    static String getThreadId(ZmIMChatInputFragment fragment) {
        return fragment.mThreadId;
    }

    static String getThreadIdForDraft(ZmIMChatInputFragment fragment) {
        return fragment.mThreadId;
    }

    static boolean isGroupChat(ZmIMChatInputFragment fragment) {
        return fragment.mIsGroup;
    }

    static boolean getThreadReplyFlag(ZmIMChatInputFragment fragment) {
        return fragment.mIsThreadReply;
    }

    // The chat's draft the box writes, and the scheduled draft it sends.

    static String getDraftId(ZmIMChatInputFragment fragment) {
        return fragment.mDraftId;
    }

    static String getDraftIdForMenu(ZmIMChatInputFragment fragment) {
        return fragment.mDraftId;
    }

    static String getDraftIdForSend(ZmIMChatInputFragment fragment) {
        return fragment.mDraftId;
    }

    static String getDraftIdForSpan(ZmIMChatInputFragment fragment) {
        return fragment.mDraftId;
    }

    /** The message went out: the engine erases the box's draft, and the box starts a new one. */
    static void forwardClearDraft(ZmIMChatInputFragment fragment) {
        ZoomMessenger zoomMessenger = fragment.getZoomMessenger();
        if (zoomMessenger != null && fragment.mDraftId != null) {
            zoomMessenger.getDraftMessageMgr().eraseMessageDrafts(fragment.mDraftId);
        }
        fragment.mDraftId = null;
        fragment.draftText = null;
    }

    static String getScheduledDraftId(ZmIMChatInputFragment fragment) {
        if (fragment.scheduledDraftId == null && fragment.getArguments() != null) {
            fragment.scheduledDraftId = fragment.getArguments().getString("arg_scheduled_draft_id");
        }
        return fragment.scheduledDraftId;
    }

    static String getScheduledDraft(ZmIMChatInputFragment fragment) {
        return getScheduledDraftId(fragment);
    }

    static void setScheduledDraftId(ZmIMChatInputFragment fragment, String draftId) {
        fragment.scheduledDraftId = draftId;
    }

    // The listener told how a send of the drafts page's kind went.

    static ChatInputListener getCallback(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static ChatInputListener getCallbackForMore(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static ChatInputListener getCallbackForSend(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static ChatInputListener getListenerCallback(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static ChatInputListener getCallbackForCancel(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static ChatInputListener getCallbackForDraft(ZmIMChatInputFragment fragment) {
        return fragment.mDraftSendListener;
    }

    static Handler getHandler(ZmIMChatInputFragment fragment) {
        return fragment.handler;
    }

    static Handler getHandlerForPost(ZmIMChatInputFragment fragment) {
        return fragment.handler;
    }

    static List<String> getSelectedTargets(ZmIMChatInputFragment fragment) {
        return fragment.selectedTargets;
    }

    // The measure of the current send.

    static String getMentionRequestId(ZmIMChatInputFragment fragment) {
        return fragment.mentionRequestId;
    }

    static void setMentionRequestId(ZmIMChatInputFragment fragment, String requestId) {
        fragment.mentionRequestId = requestId;
    }

    static ChatTrackingInfo getTrackingInfoForProgress(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForProgressCode(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForProgressDuration(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForProgressReport(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static void setTrackingInfoOnProgress(ZmIMChatInputFragment fragment, ChatTrackingInfo info) {
        fragment.trackingInfo = info;
    }

    static ChatTrackingInfo getTrackingInfoForToggle(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForToggleCode(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForToggleDuration(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static ChatTrackingInfo getTrackingInfoForToggleReport(ZmIMChatInputFragment fragment) {
        return fragment.trackingInfo;
    }

    static void setTrackingInfoOnToggle(ZmIMChatInputFragment fragment, ChatTrackingInfo info) {
        fragment.trackingInfo = info;
    }

    // The send ended (sent, failed, or given up): sending is on (or off) and the send button follows.

    static void updateSendStateOnProgress(ZmIMChatInputFragment fragment, boolean enabled) {
        updateSendState(fragment, enabled);
    }

    static void updateSendStateOnError(ZmIMChatInputFragment fragment, boolean enabled) {
        updateSendState(fragment, enabled);
    }

    static void updateSendStateOnToggle(ZmIMChatInputFragment fragment, boolean enabled) {
        updateSendState(fragment, enabled);
    }

    static void updateSendStateOnSent(ZmIMChatInputFragment fragment, boolean enabled) {
        updateSendState(fragment, enabled);
    }

    private static void updateSendState(ZmIMChatInputFragment fragment, boolean enabled) {
        fragment.sendEnabled = enabled;
        fragment.refreshSendButtonState();
    }
}
