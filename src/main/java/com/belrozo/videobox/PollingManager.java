package com.belrozo.videobox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.helper.ChatUserHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.entity.PollingQuestion;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.internal.event.SDKPollingUIEventHandler;
import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.data.types.ZmPollingEventType;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.MobileRTCSDKError;
import unnamed.AppHelper;

/**
 * The meeting's polls for the polling pages: it reads them from the engine's polling layer, carries
 * out the host's actions (launch, end, share the results) and this user's answers there, keeps the
 * poll the pages show (the active one), and tells its listeners of the engine's polling events while
 * it is attached to them.
 */
public class PollingManager implements SDKPollingUIEventHandler.ISDKPollingEventListener {

    private static final String TAG = "PollingManager";

    private static final PollingManager INSTANCE = new PollingManager();

    private final CopyOnWriteArrayList<PollingDocListener> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    private String activePollingId = "";

    private PollingManager() {
    }

    @NonNull
    public static PollingManager getInstance() {
        return INSTANCE;
    }

    /** Starts taking the engine's polling events. */
    public void attach() {
        SDKPollingUIEventHandler.getInstance().addListener(this);
    }

    /** Stops taking the engine's polling events and forgets the active poll. */
    public void detach() {
        SDKPollingUIEventHandler.getInstance().removeListener(this);
        activePollingId = "";
    }

    public void addListener(PollingDocListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PollingDocListener listener) {
        listeners.remove(listener);
    }

    /** Tracks an action on the polling pages. */
    public void trackEvent(ZmPollingEventType type) {
        ActionTracker.trackEvent(0, type.ordinal(), 0, 0, TAG, type.name());
    }

    @NonNull
    public String getActivePollingId() {
        return activePollingId;
    }

    public void setActivePollingId(String pollingId) {
        activePollingId = StringUtils.safeString(pollingId);
    }

    /** The poll the pages show (the active one); null when there is none. */
    @Nullable
    public PollingInfo getCurrentPollingInfo() {
        return getPollingInfo(activePollingId);
    }

    @Nullable
    public PollingInfo getPollingInfo(String pollingId) {
        if (StringUtils.isEmptyOrNull(pollingId)) {
            return null;
        }
        IPollingItem item = ZoomMeetingSDKPollingHelper.getInstance().getPollingItemByID(pollingId);
        return item == null ? null : new PollingInfo(item);
    }

    public int getPollingCount() {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingItemList().size();
    }

    @Nullable
    public PollingInfo getPollingAt(int index) {
        List<IPollingItem> items = ZoomMeetingSDKPollingHelper.getInstance().getPollingItemList();
        return index < 0 || index >= items.size() ? null : new PollingInfo(items.get(index));
    }

    /** The meeting's polls, in the engine's order. */
    @NonNull
    public List<PollingInfo> getPollings() {
        List<PollingInfo> pollings = new ArrayList<>();
        for (IPollingItem item : ZoomMeetingSDKPollingHelper.getInstance().getPollingItemList()) {
            pollings.add(new PollingInfo(item));
        }
        return pollings;
    }

    /** Reads the active poll again: when it is gone from the meeting, there is no active poll. */
    public void loadPolling() {
        if (getCurrentPollingInfo() == null) {
            activePollingId = "";
        }
    }

    /** This user runs the active poll for the meeting: the host's view of it (its timer, its end and share buttons). */
    public boolean isSharing() {
        return getCurrentPollingInfo() != null && isHost();
    }

    /** This user is the host or a co-host. */
    public boolean isHost() {
        return AppHelper.isMyselfHostCoHost();
    }

    /** This user is a panelist of the webinar. */
    public boolean isPanelist() {
        return ChatUserHelper.isWebinarPanelist(true);
    }

    /** The participants who may answer: everyone in the meeting but this user. */
    public int getParticipantCount() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getUserCount(false);
    }

    /** How long the active poll has been running, in milliseconds. */
    public long getElapsedTime() {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingElapsedTime(activePollingId);
    }

    public boolean canCreatePolling() {
        return ZoomMeetingSDKPollingHelper.getInstance().canAddPolling();
    }

    public boolean canEditPolling() {
        return ZoomMeetingSDKPollingHelper.getInstance().canEditPolling(activePollingId);
    }

    /** The account keeps this user from writing polls, though the meeting lets hosts do it. */
    public boolean isCreatePollingRestricted() {
        return canCreatePolling() && !isSuccess(ZoomMeetingSDKPollingHelper.getInstance().getAddPollingURL(new NativeObject()));
    }

    /** The web page where a new poll is written; empty when there is none. */
    @NonNull
    public String getCreatePollingUrl() {
        NativeObject url = new NativeObject();
        return urlOf(ZoomMeetingSDKPollingHelper.getInstance().getAddPollingURL(url), url);
    }

    @NonNull
    public String getEditPollingUrl() {
        NativeObject url = new NativeObject();
        return urlOf(ZoomMeetingSDKPollingHelper.getInstance().getEditPollingURL(activePollingId, url), url);
    }

    @NonNull
    public String getDownloadUrl() {
        NativeObject url = new NativeObject();
        return urlOf(ZoomMeetingSDKPollingHelper.getInstance().getDownloadResultURL(url), url);
    }

    @NonNull
    public String getViewResultUrl() {
        NativeObject url = new NativeObject();
        return urlOf(ZoomMeetingSDKPollingHelper.getInstance().getPollingResultBrowserURL(activePollingId, url), url);
    }

    /** The page that tells why polls can't be written: the web page where they are written. */
    @NonNull
    public String getViewDetailsUrl() {
        return getCreatePollingUrl();
    }

    /** The page the no-polls tip links to: the web page where polls are written. */
    @NonNull
    public String getNoPollingTipUrl() {
        return getCreatePollingUrl();
    }

    public boolean launchPolling(String pollingId) {
        boolean launched = isSuccess(ZoomMeetingSDKPollingHelper.getInstance().startPolling(pollingId));
        if (launched) {
            activePollingId = pollingId;
        }
        return launched;
    }

    /** Launches an ended poll again, dropping its answers. */
    public boolean relaunchPolling(String pollingId) {
        boolean launched = isSuccess(ZoomMeetingSDKPollingHelper.getInstance().restartPolling(pollingId));
        if (launched) {
            activePollingId = pollingId;
        }
        return launched;
    }

    public void endPolling() {
        ZoomMeetingSDKPollingHelper.getInstance().stopPolling(activePollingId);
    }

    public void shareResult() {
        ZoomMeetingSDKPollingHelper.getInstance().startSharePollingResult(activePollingId);
    }

    public void stopShare() {
        ZoomMeetingSDKPollingHelper.getInstance().stopSharePollingResult(activePollingId);
    }

    /** Sends this user's chosen answers of the active poll and submits them; false when the engine refused. */
    public boolean submitPolling(@NonNull List<PollingQuestion> questions) {
        ZoomMeetingSDKPollingHelper helper = ZoomMeetingSDKPollingHelper.getInstance();
        for (PollingQuestion question : questions) {
            if (question.getCheckedAnswerId() != null) {
                helper.setAnswerCheck(activePollingId, question.getQuestionId(), "", question.getCheckedAnswerId(), true);
            }
        }
        return isSuccess(helper.submitPolling(activePollingId));
    }

    /** This user may answer the poll: it runs and this user has not answered it. */
    public boolean canSubmitPolling(String pollingId) {
        return ZoomMeetingSDKPollingHelper.getInstance().canSubmitPolling(pollingId);
    }

    private static boolean isSuccess(MobileRTCSDKError error) {
        return error == MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @NonNull
    private static String urlOf(MobileRTCSDKError error, NativeObject url) {
        return isSuccess(error) ? StringUtils.safeString(url.getString()) : "";
    }

    @Override
    public void onPollingActionResult(int actionType, String pollingId, int result, String message) {
        if (actionType == 3) {
            for (PollingDocListener listener : listeners) {
                listener.onPollingSubmitResult(result);
            }
        }
    }

    @Override
    public void onPollingDocReceived() {
        for (PollingDocListener listener : listeners) {
            listener.onPollingDocReceived();
        }
    }

    /** A poll that starts or shares its results becomes the active one. */
    @Override
    public void onPollingStatusChanged(int status, String pollingId) {
        if (status == 1 || status == 3) {
            activePollingId = StringUtils.safeString(pollingId);
        }
        for (PollingDocListener listener : listeners) {
            listener.onPollingStatusChanged(pollingId, status);
        }
    }

    @Override
    public void onPollingResultUpdated(String pollingId) {
        for (PollingDocListener listener : listeners) {
            listener.onPollingResultChanged(pollingId);
        }
    }

    @Override
    public void onPollingImageDownloaded(String pollingId, String questionId, String imagePath) {
        for (PollingDocListener listener : listeners) {
            listener.onPollingImageDownloaded(pollingId, questionId, imagePath);
        }
    }

    @Override
    public void onGetPollingDocElapsedTime(String pollingId, long secondsSince1970) {
        for (PollingDocListener listener : listeners) {
            listener.onGetPollingDocElapsedTime(pollingId, secondsSince1970);
        }
    }

    /** The polling service is gone (the connection failed): no poll is active, and the pages check their poll again. */
    @Override
    public void onPollingInactive() {
        activePollingId = "";
        onPollingDocReceived();
    }
}
