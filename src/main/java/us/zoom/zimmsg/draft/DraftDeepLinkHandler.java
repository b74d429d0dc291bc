package us.zoom.zimmsg.draft;

import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.navigation.ChatNavigationHelper;
import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.draft.DraftFeatureUtils;
import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.listener.ResultListener;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.DlpPolicyUtils;

/**
 * The drafts pages' view of the team chat's sessions (through the messaging engine): whether a
 * draft's chat can be opened and written in, its thread, and the data loss prevention check of
 * a draft before it goes out.
 */
public class DraftDeepLinkHandler implements DeepLinkHandler {

    private final MessengerInstance messengerInst;

    public DraftDeepLinkHandler(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @Nullable
    @Override
    public ZoomChatSession getSessionById(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
    }

    @Override
    public String getSessionName(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || sessionId == null) {
            return "";
        }
        ZoomGroup group = zoomMessenger.getGroupById(sessionId);
        if (group != null) {
            return StringUtils.safeString(group.getGroupDisplayName(ZmBaseApplication.getAppContext()));
        }
        return StringUtils.safeString(BuddyDisplayNames.getDisplayName(zoomMessenger.getBuddyWithJID(sessionId)));
    }

    @Override
    public boolean isSessionValid(@Nullable String sessionId) {
        return ChatNavigationHelper.isSessionAccessible(sessionId);
    }

    @Override
    public boolean isArchived(@Nullable String sessionId) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomGroup group = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getGroupById(sessionId);
        return group != null && group.isArchiveChannel();
    }

    @Override
    public boolean isScheduleDisabled(@Nullable String sessionId) {
        return !DraftFeatureUtils.isScheduleSupported(messengerInst) || isArchived(sessionId);
    }

    @Override
    public DlpCheck checkDlp(@Nullable String content) {
        IMProtos.DlpPolicyCheckResult checkResult = DlpPolicyUtils.checkDlpPolicy(content, messengerInst);
        IMProtos.DlpPolicy policy = checkResult == null ? null : checkResult.getPolicy();
        int actionType = checkResult != null && checkResult.getResult() && policy != null ? policy.getActionType() : 0;
        return new DlpCheck(actionType, checkResult, policy);
    }

    @Override
    public void reportDlpAction(@Nullable String sessionId, int action, @Nullable IMProtos.DlpPolicy policy,
            @Nullable IMProtos.DlpPolicyCheckResult checkResult) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null || policy == null || ZmBaseApplication.getAppContext() == null) {
            return;
        }
        ZoomGroup group = sessionId == null ? null : zoomMessenger.getGroupById(sessionId);
        IMProtos.DlpPolicyEvent.Builder event = DlpPolicyUtils.buildDlpEvent(ZmBaseApplication.getAppContext(),
                policy.getPolicyName(), null, null, sessionId, group != null, messengerInst);
        if (event != null) {
            zoomMessenger.dlpPolicyReport(event.setUserActionType(action).build());
        }
    }

    @Override
    public void fetchThread(@Nullable String sessionId, @Nullable String threadId, long threadServerTime,
            @Nullable ResultListener<Boolean> callback) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ThreadDataProvider provider = zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
        if (provider == null || sessionId == null || threadId == null) {
            if (callback != null) {
                callback.onResult(false, CallbackResult.SUCCESS);
            }
            return;
        }
        if (provider.getMessagePtr(sessionId, threadId) == null) {
            provider.getThreadData(sessionId, 1, threadId, threadServerTime, 1);
        }
        if (callback != null) {
            callback.onResult(provider.getMessagePtr(sessionId, threadId) != null, CallbackResult.SUCCESS);
        }
    }
}
