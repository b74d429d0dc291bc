/*
 * Implements in-meeting polling by forwarding most queries and actions to the native polling
 * helper. It also translates native polling, conference and Q&A callbacks into events on one
 * caller-supplied listener. The constructor registers three listeners on the SDK event handlers,
 * so an instance starts observing events at once. Two pieces of state are shared across callbacks
 * and calls: activePollingId, set while a poll is started or sharing results, and
 * pollingStatusMap, which suppresses repeated status notifications per poll; conference events 0
 * and 1 reset both. Actions that need a web page fetch a URL from native code and open it with the
 * application context, and add and edit then notify native code that the page was opened.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKPollingUIEventHandler;
import us.zoom.internal.event.SDKQAUIEventHandler;
import us.zoom.internal.eventtrack.QuestionCharactersLengthEventTrack;
import us.zoom.internal.jni.bean.NativeObject;
import us.zoom.internal.jni.bean.NativePollingInfo;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKPollingHelper;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.sdk.IMeetingPollingCtrlEvent;
import us.zoom.sdk.IPollingAnswerItem;
import us.zoom.sdk.IPollingAnswerResultItem;
import us.zoom.sdk.IPollingItem;
import us.zoom.sdk.IPollingQuestionItem;
import us.zoom.sdk.InMeetingPollingController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.SDKPollingActionType;
import us.zoom.sdk.SDKPollingStatus;
import us.zoom.sdk.SDKQuestionCharactersLength;

public class PollingControllerImpl implements InMeetingPollingController {

    /**
     * Single listener set through setEvent; each callback checks it for null, so events that
     * arrive before setEvent are dropped, not queued.
     */
    IMeetingPollingCtrlEvent eventListener;
    /**
     * Last status reported to the listener for each poll id; used only to skip repeated
     * onPollingStatusChanged events, and emptied on conference events 0 and 1.
     */
    private Map<String, SDKPollingStatus> pollingStatusMap = new HashMap<>();
    /**
     * An empty string means no active poll; getActivePollingID, enableGetRightAnswerList and the
     * active-poll sync all read this value.
     */
    private String activePollingId = "";

    public PollingControllerImpl() {
        // These fields are declared after the constructor but are still ready here, because Java
        // runs field initializers before the constructor body.
        SDKPollingUIEventHandler.getInstance().addListener(this.pollingUiListener);
        SDKConfUIEventHandler.getInstance().addListener(this.confUiListener);
        SDKQAUIEventHandler.getInstance().addListener(this.qaUiListener);
    }

    SDKPollingUIEventHandler.ISDKPollingEventListener pollingUiListener =
            new SDKPollingUIEventHandler.ISDKPollingEventListener() {
                @Override
                public void onPollingActionResult(int actionType, String pollingId, int result, String message) {
                    if (eventListener == null) {
                        return;
                    }
                    // Native action codes 1 through 8 map to the named types, and any other code
                    // stays Unknown so the listener still gets an event. Example: actionType 3
                    // with result 0 reports Submit with success true, while any nonzero result
                    // reports false.
                    SDKPollingActionType actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Unknown;
                    switch (actionType) {
                        case 1:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Start;
                            break;
                        case 2:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Stop;
                            break;
                        case 3:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Submit;
                            break;
                        case 4:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_ShareResult;
                            break;
                        case 5:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_StopShareResult;
                            break;
                        case 6:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Error;
                            break;
                        case 7:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Duplicate;
                            break;
                        case 8:
                            actionTypeEnum = SDKPollingActionType.SDKPollingActionType_Delete;
                            break;
                        default:
                            break;
                    }
                    eventListener.onPollingActionResult(actionTypeEnum, pollingId, result == 0, message);
                }

                @Override
                public void onPollingDocReceived() {
                    if (eventListener != null) {
                        eventListener.onPollingListUpdated();
                    }
                }

                @Override
                public void onPollingStatusChanged(int status, String pollingId) {
                    SDKPollingStatus sdkPollingStatus = NativePollingInfo.convertStatus(status);
                    // Only Started and ShareResult keep a poll active. The update does not check
                    // which poll was active before, so a non-active status from any poll clears
                    // the id; for example, if poll A has started and poll B then reports Stopped,
                    // the id becomes empty.
                    if (sdkPollingStatus == SDKPollingStatus.SDKPollingStatus_Started || sdkPollingStatus == SDKPollingStatus.SDKPollingStatus_ShareResult) {
                        activePollingId = pollingId;
                    } else {
                        activePollingId = "";
                    }
                    // The map is written only when a listener exists, so a status seen before
                    // setEvent is not recorded and is reported later when the same status arrives
                    // again. Example: with a listener set, Started arrives twice for poll A and
                    // only the first reaches the listener.
                    if (eventListener != null && pollingStatusMap.get(pollingId) != sdkPollingStatus) {
                        pollingStatusMap.put(pollingId, sdkPollingStatus);
                        eventListener.onPollingStatusChanged(pollingId, sdkPollingStatus);
                    }
                }

                @Override
                public void onPollingResultUpdated(String pollingId) {
                    if (eventListener != null) {
                        eventListener.onPollingResultUpdated(pollingId);
                    }
                }

                @Override
                public void onPollingImageDownloaded(String pollingId, String questionId, String imagePath) {
                    if (eventListener != null) {
                        // The question id is dropped; the listener receives only the poll id and
                        // the image path.
                        eventListener.onPollingQuestionImageDownloaded(pollingId, imagePath);
                    }
                }

                @Override
                public void onGetPollingDocElapsedTime(String pollingId, long secondsSince1970) {
                    if (eventListener != null) {
                        eventListener.onPollingElapsedTime(pollingId, secondsSince1970);
                    }
                }

                @Override
                public void onPollingInactive() {
                    if (eventListener != null) {
                        eventListener.onPollingInactive();
                    }
                }
            };

    private SDKQAUIEventHandler.ISDKQAUIListener qaUiListener =
            new SDKQAUIEventHandler.SimpleSDKQAUIListener() {
                @Override
                public void notifyConnectResult(boolean isGood) {
                    // Only a bad connection result is relayed, and it is reported as polling going
                    // inactive; a good result produces no event.
                    if (eventListener != null && !isGood) {
                        eventListener.onPollingInactive();
                    }
                }
            };

    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener =
            new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
                @Override
                public boolean onConfStatusChanged2(int event, long data) {
                    // For event 226, a data value of 1 gives true for the right-answer-list
                    // privilege and any other value gives false. The listener is checked again
                    // inside the posted task because setEvent may replace or clear it before the
                    // main thread runs the task.
                    if (event == 226) {
                        if (eventListener != null) {
                            MainThreadPoster.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (eventListener != null) {
                                        eventListener.onGetRightAnswerListPrivilege(data == 1);
                                    }
                                }
                            });
                        }
                    } else if (event == 1 || event == 0) {
                        // Events 0 and 1 discard all per-poll status memory and the active poll,
                        // so statuses seen afterwards are reported again even if they did not
                        // change.
                        pollingStatusMap.clear();
                        activePollingId = "";
                    }
                    // Returns true for every event, including the ones it ignores.
                    return true;
                }

                @Override
                public boolean onUserStatusChanged(int status, long identifyUserID, int presenter) {
                    if (status == 53 || status == 1) {
                        // On user status 53 or 1, the current active poll id, which may be empty,
                        // is pushed to native code.
                        sendActivePollingIfNeeded();
                    }
                    return true;
                }
            };

    private void sendActivePollingIfNeeded() {
        CmmUser zoomMyself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        // The sync is sent only when the local user exists and may manage polling, so non-managers
        // never send it.
        if (zoomMyself != null && ZoomMeetingSDKParticipantHelper.getInstance().canManagePolling(zoomMyself.getNodeId())) {
            ZoomMeetingSDKPollingHelper.getInstance().syncActivePolling(activePollingId);
        }
    }

    @Override
    public MobileRTCSDKError addPolling() {
        NativeObject addressObject = new NativeObject();
        // Native code fills the URL into this holder. A native error is returned as it is, and an
        // empty URL becomes SDKERR_OTHER_ERROR before any page opens.
        MobileRTCSDKError error = ZoomMeetingSDKPollingHelper.getInstance().getAddPollingURL(addressObject);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            return error;
        }
        if (TextUtils.isEmpty(addressObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        BroadcastUtils.openUrl(VideoBoxApplication.getZoomSDKApplicatonContext(), addressObject.getString());
        // The caller receives the result of the opened notification, not the result of fetching
        // the URL.
        return ZoomMeetingSDKPollingHelper.getInstance().notifyPollingURLOpened();
    }

    @Override
    public boolean canAddPolling() {
        return ZoomMeetingSDKPollingHelper.getInstance().canAddPolling();
    }

    @Override
    public boolean canDeletePolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canDeletePolling(s);
    }

    @Override
    public boolean canDoPolling() {
        return ZoomMeetingSDKPollingHelper.getInstance().canDoPolling();
    }

    @Override
    public boolean canDownloadResult() {
        return ZoomMeetingSDKPollingHelper.getInstance().canDownloadResult();
    }

    @Override
    public boolean canDuplicatePolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canDuplicatePolling(s);
    }

    @Override
    public boolean canEditPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canEditPolling(s);
    }

    @Override
    public boolean canGetRightAnswerItemList(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canGetRightAnswerItemList(s);
    }

    @Override
    public boolean canRestartPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canRestartPolling(s);
    }

    @Override
    public boolean canSharePollingResult(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canSharePollingResult(s);
    }

    @Override
    public boolean canShowAnswerResultList(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canShowAnswerResultList(s);
    }

    @Override
    public boolean canStartPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canStartPolling(s);
    }

    @Override
    public boolean canSubmitPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canSubmitPolling(s);
    }

    @Override
    public boolean canViewPollingResultFromBrowser(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().canViewPollingResultFromBrowser(s);
    }

    @Override
    public MobileRTCSDKError deletePolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().deletePolling(s);
    }

    @Override
    public MobileRTCSDKError downLoadResult() {
        NativeObject addressObject = new NativeObject();
        MobileRTCSDKError error = ZoomMeetingSDKPollingHelper.getInstance().getDownloadResultURL(addressObject);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            return error;
        }
        if (TextUtils.isEmpty(addressObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        BroadcastUtils.openUrl(VideoBoxApplication.getZoomSDKApplicatonContext(), addressObject.getString());
        // Unlike addPolling and editPolling, no opened notification is sent; error is
        // SDKERR_SUCCESS at this point.
        return error;
    }

    @Override
    public MobileRTCSDKError duplicatePolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().duplicatePolling(s);
    }

    @Override
    public MobileRTCSDKError editPolling(String s) {
        NativeObject addressObject = new NativeObject();
        // Same flow as addPolling, but native code builds the URL for poll s.
        MobileRTCSDKError error = ZoomMeetingSDKPollingHelper.getInstance().getEditPollingURL(s, addressObject);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            return error;
        }
        if (TextUtils.isEmpty(addressObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        BroadcastUtils.openUrl(VideoBoxApplication.getZoomSDKApplicatonContext(), addressObject.getString());
        return ZoomMeetingSDKPollingHelper.getInstance().notifyPollingURLOpened();
    }

    @Override
    public MobileRTCSDKError enableGetRightAnswerList(boolean b) {
        // Applies to whichever poll is active now; with no active poll, the empty id is sent to
        // native code.
        return ZoomMeetingSDKPollingHelper.getInstance().enableGetRightAnswerList(this.activePollingId, b);
    }

    @Override
    public String getActivePollingID() {
        return this.activePollingId;
    }

    @Override
    public List<IPollingAnswerResultItem> getPollingAnswerResultItemList(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingAnswerResultItemList(s);
    }

    @Override
    public IPollingItem getPollingItemByID(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingItemByID(s);
    }

    @Override
    public List<IPollingItem> getPollingItemList() {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingItemList();
    }

    @Override
    public String getPollingQuestionImagePath(String s, String s1) {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingQuestionImagePath(s, s1);
    }

    @Override
    public List<IPollingQuestionItem> getPollingQuestionItemList(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingQuestionItemList(s);
    }

    @Override
    public List<IPollingAnswerItem> getPollingRightAnswerItemList(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().getPollingRightAnswerItemList(s);
    }

    @Override
    public SDKQuestionCharactersLength getQuestionCharactersLengthRange(String s, String s1) {
        NativeObject minLen = new NativeObject();
        NativeObject maxLen = new NativeObject();
        MobileRTCSDKError error = ZoomMeetingSDKPollingHelper.getInstance().getQuestionCharactersLengthRange(s, s1, minLen, maxLen);
        // The native error is wrapped together with the two lengths, not returned on its own, so
        // callers must check it; on failure the lengths are whatever the holders contain.
        return new QuestionCharactersLengthEventTrack(minLen.getInt(), maxLen.getInt(), error);
    }

    @Override
    public boolean isQuestionCaseSensitive(String s, String s1) {
        return ZoomMeetingSDKPollingHelper.getInstance().isQuestionCaseSensitive(s, s1);
    }

    @Override
    public MobileRTCSDKError restartPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().restartPolling(s);
    }

    @Override
    public MobileRTCSDKError setAnswerCheck(IPollingAnswerItem iPollingAnswerItem, boolean b) {
        // The answer item supplies all four ids; a null item throws NullPointerException before
        // native code is reached.
        return ZoomMeetingSDKPollingHelper.getInstance().setAnswerCheck(iPollingAnswerItem.getPollingID(), iPollingAnswerItem.getPollingQuestionID(), iPollingAnswerItem.getPollingSubQuestionID(), iPollingAnswerItem.getPollingAnswerID(), b);
    }

    @Override
    public MobileRTCSDKError setAnswerContent(IPollingAnswerItem iPollingAnswerItem, String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().setAnswerContent(iPollingAnswerItem.getPollingID(), iPollingAnswerItem.getPollingQuestionID(), iPollingAnswerItem.getPollingSubQuestionID(), iPollingAnswerItem.getPollingAnswerID(), s);
    }

    @Override
    public MobileRTCSDKError setEvent(IMeetingPollingCtrlEvent iMeetingPollingCtrlEvent) {
        // Replaces any previous listener; passing null silences all later events, and the call
        // always succeeds.
        this.eventListener = iMeetingPollingCtrlEvent;
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError startPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().startPolling(s);
    }

    @Override
    public MobileRTCSDKError startSharePollingResult(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().startSharePollingResult(s);
    }

    @Override
    public MobileRTCSDKError stopPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().stopPolling(s);
    }

    @Override
    public MobileRTCSDKError stopSharePollingResult(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().stopSharePollingResult(s);
    }

    @Override
    public MobileRTCSDKError submitPolling(String s) {
        return ZoomMeetingSDKPollingHelper.getInstance().submitPolling(s);
    }

    @Override
    public MobileRTCSDKError viewPollingResultFromBrowser(String s) {
        NativeObject addressObject = new NativeObject();
        MobileRTCSDKError error = ZoomMeetingSDKPollingHelper.getInstance().getPollingResultBrowserURL(s, addressObject);
        if (error != MobileRTCSDKError.SDKERR_SUCCESS) {
            return error;
        }
        if (TextUtils.isEmpty(addressObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        if (TextUtils.isEmpty(addressObject.getString())) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // The URL opens with the application context and the fetch result, success at this point,
        // is returned; no opened notification follows.
        BroadcastUtils.openUrl(VideoBoxApplication.getZoomSDKApplicatonContext(), addressObject.getString());
        return error;
    }

}
