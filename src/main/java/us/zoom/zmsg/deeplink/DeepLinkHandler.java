package us.zoom.zmsg.deeplink;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.listener.ResultListener;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;

/**
 * What the screens that open a chat from a deep link or a draft hand over for it: whether the
 * chat can be opened and written in, its thread (loaded when it is not here), and the data loss
 * prevention check of what is to be sent.
 */
public interface DeepLinkHandler {

    /** The result of the data loss prevention check of a text: its action (0 none, 1 warn, 2 prompt, 3 block). */
    final class DlpCheck {
        public final int actionType;
        @Nullable
        public final IMProtos.DlpPolicyCheckResult checkResult;
        @Nullable
        public final IMProtos.DlpPolicy policy;

        public DlpCheck(int actionType, @Nullable IMProtos.DlpPolicyCheckResult checkResult,
                @Nullable IMProtos.DlpPolicy policy) {
            this.actionType = actionType;
            this.checkResult = checkResult;
            this.policy = policy;
        }
    }

    @Nullable
    ZoomChatSession getSessionById(@Nullable String sessionId);

    /** The chat's name as the lists show it. */
    String getSessionName(@Nullable String sessionId);

    /** The chat can be opened (the session is known and its contact or channel is reachable). */
    boolean isSessionValid(@Nullable String sessionId);

    /** The chat is an archived channel. */
    boolean isArchived(@Nullable String sessionId);

    /** Messages may not be scheduled in the chat. */
    boolean isScheduleDisabled(@Nullable String sessionId);

    DlpCheck checkDlp(@Nullable String content);

    /** Reports what the user did with a text the policy flagged (action: 1 warned, 2 sent, 3 cancelled, 4 blocked). */
    void reportDlpAction(@Nullable String sessionId, int action, @Nullable IMProtos.DlpPolicy policy,
            @Nullable IMProtos.DlpPolicyCheckResult checkResult);

    /** Loads the thread when it is not here; the callback is told whether the thread is there. */
    void fetchThread(@Nullable String sessionId, @Nullable String threadId, long threadServerTime,
            @Nullable ResultListener<Boolean> callback);
}
