/*
 * Tracks the meeting's share sources and offers start, stop, lock and query calls for screen
 * sharing and view sharing. Native share events arrive through ShareUIEventListener and are posted
 * onto the main looper. There handleSharingStatus or dispatchShareContentChanged rebuilds a
 * per-session info record in sharingSourceInfos and passes it to every registered
 * InMeetingShareListener. Screen sharing needs an activity stored earlier by attachActivity; view
 * sharing holds one MobileRTCShareView until stopShareView or conference status 1 destroys it.
 * Under the custom meeting UI only, annotation start and shutdown events go to the screen-share
 * toolbar or to the share view.
 */
package us.zoom.internal.impl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.model.data.AnnotationStartInfo;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.share.delegate.ScreenShareStatusChangedListenerImpl;
import com.belrozo.videobox.conference.ui.share.delegate.ShareUIDelegate;
import com.belrozo.videobox.conference.ui.share.presenter.SharePresenterInitializer;
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout;
import com.belrozo.videobox.conference.ui.view.ZmMainContentLayout;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.helper.ScreenShareAnnotationToolbarHelper;
import com.belrozo.videobox.sdk.BaseAnnotateView;
import com.belrozo.videobox.sdk.ConfStatusHolder;
import com.belrozo.videobox.sdk.MainThreadPoster;
import com.belrozo.videobox.sdk.SDKShareOutView;
import com.belrozo.videobox.share.ScreenShareServiceForSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.SharingStatusRunnable;
import unnamed.BundleFactory;

import us.zoom.component.businessline.meeting.utils.ZmShareUtils;
import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.feature.shareout.SharePresenterMgrFacade;
import us.zoom.internal.SDKTypeConverter;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKShareUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.helper.WhiteboardLegalNoticeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAnnotationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKAudioHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKLastErrorHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKRemoteCtrlHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.sdk.CannotShareReasonType;
import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.MobileRTCShareContentType;
import us.zoom.sdk.MobileRTCShareView;
import us.zoom.sdk.ShareSettingType;
import us.zoom.sdk.SharingStatus;
import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKSharingSourceInfo;
import us.zoom.share.base.ShareBase;

public class InMeetingShareControllerImpl implements InMeetingShareController {
    private static final String TAG = "InMeetingShareControllerImpl";
    /**
     * Holds InMeetingShareListener instances. Each dispatch takes a snapshot with getAll and casts
     * every entry back to that type, which is why addListener only accepts InMeetingShareListener.
     */
    private final ListenerRegistry listeners = new ListenerRegistry();
    /**
     * Bound to the main looper, so the post helpers run status and content handling on the main
     * thread in the order the callbacks posted them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by share session id. A record is replaced on each status or content change and removed
     * when the share ends, so lookups only see shares that have not yet ended.
     */
    private final Map<Long, ZoomSDKSharingSourceInfo> sharingSourceInfos = new HashMap();
    /**
     * The single view shared by startShareViewContent. While it is non-null, further view shares
     * are refused until stopShareView or conference status 1 clears it.
     */
    private MobileRTCShareView shareOutView;
    /**
     * Set by attachActivity and required by startShareScreen; dropped when the conference status
     * becomes 1.
     */
    FragmentActivity activity;

    /**
     * Routes annotation start and shutdown events, and resets share state when the conference
     * status changes.
     */
    private final SDKConfUIEventHandler.ISDKConfUIListener confUIListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        @Override
        public void onAnnotateShutDown(long handle) {
            // A handle found among the local annotation handles is only logged and reaches neither
            // the toolbar nor the view. A null list means no handle counts as local.
            List<Long> localHandles = LocalAnnotationHandles.getHandles();
            if (localHandles != null && localHandles.contains(handle)) {
                LogHelper.error(InMeetingShareControllerImpl.TAG, BundleFactory.concat(handle, "onAnnotateShutDown: local handle"));
                return;
            }
            // While screen sharing, annotation events go to the screen-share toolbar instead of
            // the share view. Both paths serve the custom meeting UI only.
            if (us.zoom.internal.MeetingState.isCustomUi()) {
                if (InMeetingShareControllerImpl.this.isSharingScreen()) {
                    ScreenShareAnnotationToolbarHelper.INSTANCE.dispatchAnnotateShutDown();
                    return;
                }
                BaseAnnotateView shareView = InMeetingShareControllerImpl.getShareView(InMeetingShareControllerImpl.this);
                if (shareView != null) {
                    shareView.onAnnotateShutDown();
                }
            }
        }

        @Override
        public void onAnnotateStartedUp(boolean isLocalMode, long handle) {
            // Uses the same routing as shutdown. While screen sharing, the toolbar gets both
            // arguments wrapped in an AnnotationStartInfo; otherwise the share view, if any, gets
            // them directly. Outside the custom UI the event is dropped.
            if (us.zoom.internal.MeetingState.isCustomUi()) {
                if (InMeetingShareControllerImpl.this.isSharingScreen()) {
                    ScreenShareAnnotationToolbarHelper.INSTANCE.dispatchAnnotateStartedUp(new AnnotationStartInfo(isLocalMode, handle));
                    return;
                }
                BaseAnnotateView shareView = InMeetingShareControllerImpl.getShareView(InMeetingShareControllerImpl.this);
                if (shareView != null) {
                    shareView.onAnnotateStartedUp(isLocalMode, handle);
                }
            }
        }

        @Override
        public boolean onConfStatusChanged2(final int confStatus, final long arg) {
            // Only status 1 resets state. The view is destroyed and forgotten, and the session map
            // is cleared only when a view existed; the activity reference is dropped in either
            // case.
            if (confStatus == 1) {
                SDKShareOutView shareView = InMeetingShareControllerImpl.getShareView(InMeetingShareControllerImpl.this);
                if (shareView != null) {
                    shareView.destroy();
                    InMeetingShareControllerImpl.clearShareView(InMeetingShareControllerImpl.this);
                    InMeetingShareControllerImpl.getSharingSourceInfos(InMeetingShareControllerImpl.this).clear();
                }
                InMeetingShareControllerImpl.this.activity = null;
            }
            // Returns true for every status, whether or not it was acted on.
            return true;
        }
    };

    /**
     * Receives native share callbacks and forwards them through the static bridge methods below.
     */
    private final SDKShareUIEventHandler.ISDKShareUIEventListener shareUIListener = new ShareUIEventListener(this);

    /**
     * Handed to ScreenShareStatusChangedListenerImpl in startShareScreen. Every getter returns
     * null, so that listener gets no activity, layout or view model from this object.
     */
    ShareUIDelegate shareDelegate = new ShareUIDelegate() {
        @Override
        public ZmConfActivity getConfActivity() {
            return null;
        }

        @Override
        public ZmMainContentLayout getMainContentLayout() {
            return null;
        }

        @Override
        public ZmBaseConfViewModel getConfViewModel() {
            return null;
        }

        @Override
        public ZmBaseMainControlLayout getMainControlLayout() {
            return null;
        }
    };

    /**
     * Registration happens here in the constructor, so events reach this instance as soon as it
     * exists, even before any share listener is added.
     */
    public InMeetingShareControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(this.confUIListener);
        SDKShareUIEventHandler.getInstance().addListener(this.shareUIListener);
    }

    /**
     * Builds a new record for the session, stores it, notifies listeners and then drops sessions
     * that ended. The content type comes from the native type; for example, a pure-audio stop
     * whose native type is 0 is reported as computer audio. For an end event on a tracked session,
     * an UNKNOWN type or a sharer id of 0 is filled in from the stored record.
     */
    private void handleSharingStatus(long shareSessionId, SharingStatus status, long sharerNodeId) {
        ListenerArrayProvider[] allListeners = this.listeners.getAll();
        int type = ZoomMeetingSDKShareHelper.getInstance().getShareContentType(shareSessionId);
        MobileRTCShareContentType contentType = SDKTypeConverter.toShareContentType(type);
        if (status == SharingStatus.Sharing_OtherPureAudioShareStop && type == 0) {
            contentType = MobileRTCShareContentType.MobileRTCShareContentType_COMPUTER_AUDIO;
        }

        ZoomSDKSharingSourceInfo sharingSourceInfo = sharingSourceInfos.get(shareSessionId);
        if (sharingSourceInfo != null && (status == SharingStatus.Sharing_Other_Share_End || status == SharingStatus.Sharing_Self_Send_End)) {
            if (contentType == MobileRTCShareContentType.MobileRTCShareContentType_UNKNOWN) {
                contentType = sharingSourceInfo.getContentType();
            }

            if (sharerNodeId == 0) {
                sharerNodeId = sharingSourceInfo.getUserID();
            }
        }
        // Remote-control permission is queried again on every update rather than copied from the
        // old record.
        ZoomSDKSharingSourceInfo updatedInfo = new ZoomSDKSharingSourceInfo(sharerNodeId, shareSessionId, status, contentType, ZoomMeetingSDKShareHelper.getInstance().isRemoteControlAllowed(shareSessionId));
        sharingSourceInfos.put(shareSessionId, updatedInfo);
        // Listeners get the record before the removal below, so an end event still carries the
        // filled-in user id and content type.
        for (ListenerArrayProvider listener : allListeners) {
            ((InMeetingShareListener) listener).onSharingStatus(updatedInfo);
        }

        // When auto-subscribe is on, share audio from the sharer is enabled as soon as another
        // user's share or pure-audio share begins.
        if (status == SharingStatus.Sharing_OtherPureAudioShareStart
                || status == SharingStatus.Sharing_Other_Share_Begin) {
            if (ZoomMeetingSDKAudioHelper.getInstance().isShareAudioAutoSubscribe()) {
                ZoomMeetingSDKAudioHelper.getInstance().setShareAudioEnabled(sharerNodeId, true);
            }
        }

        // ended shares are no longer tracked
        if (status == SharingStatus.Sharing_Self_Send_End || status == SharingStatus.Sharing_Other_Share_End || status == SharingStatus.Sharing_OtherPureAudioShareStop) {
            sharingSourceInfos.remove(shareSessionId);
        }
    }

    /**
     * Maps native setting codes 0 to 3 onto the four known ShareSettingType values. Any other code
     * is still dispatched, as UNKNOWN.
     */
    private void handleShareSettingType(int settingType) {
        ListenerArrayProvider[] allListeners = this.listeners.getAll();
        ShareSettingType eventType;
        switch (settingType) {
            case 0:
                eventType = ShareSettingType.HOST_GRAB;
                break;
            case 1:
                eventType = ShareSettingType.LOCK_SHARE;
                break;
            case 2:
                eventType = ShareSettingType.ANYONE_GRAB;
                break;
            case 3:
                eventType = ShareSettingType.MULTI_SHARE;
                break;
            default:
                eventType = ShareSettingType.UNKNOWN;
                break;
        }
        for (ListenerArrayProvider listener : allListeners) {
            ((InMeetingShareListener) listener).onShareSettingTypeChanged(eventType);
        }
    }

    /**
     * Prefers the native owner of the share source. When that owner id is 0 or negative, it tries
     * the source id itself as a user id. If that also finds no user, getUserNodeId runs on the
     * non-positive id and yields -1 when it matches no participant.
     */
    private long getSharerNodeId(long shareSourceId) {
        long nodeId = ZoomMeetingSDKShareHelper.getInstance().getShareSourceUserId(shareSourceId);
        if (nodeId <= 0) {
            CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(shareSourceId);
            if (user != null) {
                return user.getNodeId();
            }
        }
        return getUserNodeId(nodeId);
    }

    private void dispatchShareUserReceivingStatus(long sharerNodeId) {
        // Listeners are not notified while MeetingStateHelper reports the state as unavailable.
        if (!MeetingStateHelper.isStateUnavailable()) {
            for (ListenerArrayProvider listener : this.listeners.getAll()) {
                ((InMeetingShareListener) listener).onShareUserReceivingStatus(sharerNodeId);
            }
        }
    }

    private long getUserNodeId(long userId) {
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        // Falls back to -1 when the id matches no participant.
        return (user != null) ? user.getNodeId() : -1;
    }

    /**
     * Passes the source id to the annotation controller's onShareSourceStarted. The call is
     * skipped when there is no in-meeting service or no annotation controller. The cast assumes
     * that controller is an AnnotationControllerImpl.
     */
    private void shutDownAnnotation(long shareSourceId) {
        AnnotationControllerImpl inMeetingAnnotationController;
        InMeetingService inMeetingService = ZoomSDK.getInstance().getInMeetingService();
        if (inMeetingService != null) {
            inMeetingAnnotationController = (AnnotationControllerImpl) inMeetingService.getInMeetingAnnotationController();
        } else {
            inMeetingAnnotationController = null;
        }
        if (inMeetingAnnotationController != null) {
            inMeetingAnnotationController.onShareSourceStarted(shareSourceId);
        }
    }

    /**
     * These static bridges let ShareUIEventListener and SharingStatusRunnable reach private
     * handlers and state. Each one only delegates to its instance counterpart.
     */
    public static void dispatchSharingStatus(long shareSourceId, long userId, InMeetingShareControllerImpl controller, SharingStatus status) {
        controller.handleSharingStatus(shareSourceId, status, userId);
    }

    public static void notifyShareContentChanged(int contentType, long shareSourceId, InMeetingShareControllerImpl controller) {
        controller.dispatchShareContentChanged(contentType, shareSourceId);
    }

    public static MobileRTCShareView getShareView(InMeetingShareControllerImpl controller) {
        return controller.shareOutView;
    }

    public static Map<Long, ZoomSDKSharingSourceInfo> getSharingSourceInfos(InMeetingShareControllerImpl controller) {
        return controller.sharingSourceInfos;
    }

    public static void clearShareView(InMeetingShareControllerImpl controller) {
        controller.shareOutView = null;
    }

    public static long getParticipantNodeId(InMeetingShareControllerImpl controller, long userId) {
        return controller.getUserNodeId(userId);
    }

    /**
     * The two post bridges defer work to the main looper. The queued work re-enters through
     * dispatchSharingStatus and notifyShareContentChanged.
     */
    public static void postShareContentTypeChanged(int contentType, long shareSourceId, InMeetingShareControllerImpl controller) {
        controller.postShareContentType(shareSourceId, contentType);
    }

    public static void postSharingStatusChange(long userId, long shareSourceId, InMeetingShareControllerImpl controller, SharingStatus status) {
        controller.postSharingStatus(status, userId, shareSourceId);
    }

    public static long getFirstViewableSharer(InMeetingShareControllerImpl controller, long userId) {
        return controller.getFirstShareSourceOfUser(userId);
    }

    public static void applyShareSettingType(InMeetingShareControllerImpl controller, int settingType) {
        controller.handleShareSettingType(settingType);
    }

    public static long resolveSharerNodeId(InMeetingShareControllerImpl controller, long shareSourceId) {
        return controller.getSharerNodeId(shareSourceId);
    }

    public static void notifyShareUserReceiving(InMeetingShareControllerImpl controller, long sharerNodeId) {
        controller.dispatchShareUserReceivingStatus(sharerNodeId);
    }

    public static void notifyAnnotationShutDown(InMeetingShareControllerImpl controller, long shareSourceId) {
        controller.shutDownAnnotation(shareSourceId);
    }

    @Override
    public void addListener(InMeetingShareListener listener) {
        this.listeners.add(listener);
    }

    /**
     * The native check writes a reason code into longParams[0] when it refuses sharing. A refusal
     * with code 0, and the not-in-meeting case, both map to UnKnown. None therefore means only
     * that the native check passed.
     */
    @Override
    public CannotShareReasonType canStartShare() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        long[] longParams = {0};
        if (ZoomMeetingSDKShareHelper.getInstance().canStartShare(longParams)) {
            return CannotShareReasonType.CannotShareReasonType_None;
        }
        long cannotReason = longParams[0];
        if (cannotReason == 0) {
            return CannotShareReasonType.CannotShareReasonType_UnKnown;
        }
        return SDKTypeConverter.toCannotShareReasonType(cannotReason);
    }

    @Override
    public Bitmap getShareBitmap() {
        // The custom UI never gets a bitmap here. While screen sharing, the annotation view
        // manager's input bitmap is preferred. Otherwise, or with no annotation manager, the
        // conference activity's share bitmap is used, or null if there is no activity.
        if (us.zoom.internal.MeetingState.isCustomUi()) {
            return null;
        }
        if (isSharingScreen()) {
            ZmAnnotationInstance annotationInstance = ZmAnnotationMgr.getInstance();
            if (annotationInstance != null && annotationInstance.getAnnoViewMgr() != null) {
                return annotationInstance.getAnnoViewMgr().getInputBitmap();
            }
        }
        ZmConfActivity confActivity = ConfStatusHolder.getInstance().getConfActivity();
        if (confActivity != null) {
            return confActivity.getShareBitmap();
        }
        return null;
    }

    @Override
    public List<ZoomSDKSharingSourceInfo> getSharingSourceInfoList(long userId) {
        ArrayList list = new ArrayList(2);
        for (ZoomSDKSharingSourceInfo sharingSourceInfo : this.sharingSourceInfos.values()) {
            if (userId == sharingSourceInfo.getUserID()) {
                list.add(sharingSourceInfo);
            }
        }
        return list;
    }

    @Override
    public List<Long> getViewableSharingUserList() {
        long[] viewableSharerArray = ZoomMeetingSDKShareHelper.getInstance().getViewableSharingUserList();
        // A null native array returns the shared immutable empty list; a real array returns a new
        // mutable list of boxed ids.
        if (viewableSharerArray == null) {
            return Collections.EMPTY_LIST;
        }
        ArrayList returnList = new ArrayList(viewableSharerArray.length);
        for (long sharerId : viewableSharerArray) {
            returnList.add(Long.valueOf(sharerId));
        }
        return returnList;
    }

    @Override
    public String getWhiteboardLegalNoticesExplained() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        // Index 1 of the notice resource ids is the explanation and index 0 is the prompt. A
        // resource id of 0, or a call outside a meeting, yields an empty string.
        int explainedResId = WhiteboardLegalNoticeHelper.getNoticeResIds()[1];
        if (explainedResId != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(explainedResId);
        }
        return "";
    }

    @Override
    public String getWhiteboardLegalNoticesPrompt() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            return "";
        }
        int promptResId = WhiteboardLegalNoticeHelper.getNoticeResIds()[0];
        if (promptResId != 0) {
            return VideoBoxApplication.getNonNullInstance().getString(promptResId);
        }
        return "";
    }

    @Override
    public boolean isOtherSharing() {
        if (!MeetingStateHelper.isInMeeting(false)) {
            LogHelper.info("InMeetingShareControllerImpl", "isOtherSharing not in meeting", new Object[0]);
            return false;
        }
        boolean isViewingShare = ZoomMeetingSDKShareHelper.getInstance().isViewingShare();
        LogHelper.info("InMeetingShareControllerImpl", "isOtherSharing isViewingShare", new Object[0]);
        return isViewingShare;
    }

    @Override
    public boolean isSenderSupportAnnotation(long userId) {
        boolean[] outParam = new boolean[1];
        int error = ZoomMeetingSDKAnnotationHelper.getInstance().isSenderSupportAnnotation(outParam, userId);
        if (!SdkResultHelper.isSuccess(error)) {
            LogHelper.error("InMeetingShareControllerImpl", "isSenderSupportAnnotation: " + userId + " error: " + error);
        }
        return outParam[0];
    }

    @Override
    public boolean isShareLocked() {
        return ZoomMeetingSDKShareHelper.getInstance().isShareLocked();
    }

    @Override
    public boolean isSharingOut() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return ZoomMeetingSDKShareHelper.getInstance().isSharingOut();
    }

    @Override
    public boolean isSharingScreen() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }
        return isSharingOut() && ZmShareUtils.INSTANCE.isShareOutSupported();
    }

    @Override
    public boolean isWhiteboardLegalNoticeAvailable() {
        return ZoomMeetingSDKShareHelper.getInstance().isWhiteboardLegalNoticeAvailable();
    }

    @Override
    public MobileRTCSDKError lockShare(boolean isLocked) {
        ZoomMeetingSDKShareHelper.getInstance().lockShare(isLocked);
        return SdkResultHelper.toSdkError(ZoomMeetingSDKLastErrorHelper.getInstance().getLastError());
    }

    @Override
    public void removeListener(InMeetingShareListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public MobileRTCSDKError startShareScreen(Intent intent) {
        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (MeetingStateHelper.isWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (canStartShare() != CannotShareReasonType.CannotShareReasonType_None) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (!MeetingStateHelper.hasForegroundService()) {
            LogHelper.error("InMeetingShareControllerImpl", "startShareScreenSession fail for no foreground serve");
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (intent == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (activity == null) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // On systems where ZmOsUtils.isAtLeastU() holds, a command bundle goes to the screen share
        // service before projection starts.
        if (ZmOsUtils.isAtLeastU()) {
            Bundle uBundle = new Bundle();
            Intent uIntent = new Intent(VideoBoxApplication.getZoomSDKApplicatonContext(), ScreenShareServiceForSDK.class);
            uBundle.putInt("commandType", 3);
            uBundle.putInt("commandRequestId", 0);
            uIntent.putExtra("args", uBundle);
            us.zoom.libtools.utils.ServiceUtils.startServiceCompat(VideoBoxApplication.getZoomSDKApplicatonContext(), uIntent, false, false);
        }

        // The presenter is bound to the activity, and the status listener is tied to the
        // activity's lifecycle, before the projection intent is handled.
        SharePresenterInitializer.INSTANCE.bindActivity(activity);
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().bindShareListener(new ScreenShareStatusChangedListenerImpl(this.shareDelegate), activity.getLifecycle());
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().handleShareIntent(intent);

        boolean started = startShareSession();
        // The rotation refresh runs whether or not the native start succeeded.
        SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onVideoRotationChanged();
        if (started) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }

        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError startShareViewContent(MobileRTCShareView shareOutView) {
        if (!MeetingStateHelper.isInMeeting()) {
            LogHelper.info("InMeetingShareControllerImpl", "startShareViewContent isInMeeting false", new Object[0]);
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (MeetingStateHelper.isWebinarAttendee()) {
            LogHelper.info("InMeetingShareControllerImpl", "startShareViewContent isWebinarAttendee ", new Object[0]);
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (canStartShare() != CannotShareReasonType.CannotShareReasonType_None) {
            LogHelper.info("InMeetingShareControllerImpl", "startShareViewContent canStartShare false ", new Object[0]);
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        // Only one view share at a time: a second call before stopShareView is refused, even with
        // a different view.
        if (this.shareOutView != null) {
            LogHelper.info("InMeetingShareControllerImpl", "startShareViewContent mShareOutView not null ", new Object[0]);
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (shareOutView == null) {
            LogHelper.info("InMeetingShareControllerImpl", "startShareViewContent shareView is null ", new Object[0]);
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        this.shareOutView = shareOutView;
        final boolean isPendingAction = ConfStatusHolder.getInstance().isPendingAction();
        this.shareOutView.start();

        // A missing session, or an object that is not an AnnotationSession, counts as attendee
        // annotation not disabled.
        AnnotationSession annotationSession = getAnnotationSession(ShareBase.INSTANCE.getDi().getMeetingStatusController().getCurrentConfInstType());
        final boolean disableAttendeeAnnotate = annotationSession != null && annotationSession.getAttendeeAnnotateDisable();
        MainThreadPoster.getHandler().postDelayed(() -> {
            applyAnnotateDisable(isPendingAction, disableAttendeeAnnotate);
        }, 500L);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError stopShareScreen() {
        // The screen-share presenter is stopped before any state check, so this step runs even
        // when a later check returns an error.
        if (isSharingScreen()) {
            SharePresenterMgrFacade.INSTANCE.getDi().getCommandUseCase().onStopSendShareForScreenShare();
        }

        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (MeetingStateHelper.isWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (stopShare()) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    @Override
    public MobileRTCSDKError stopShareView() {
        // The view is destroyed and forgotten first, so this local cleanup happens even when a
        // later check fails and the native stop is never attempted.
        if (this.shareOutView != null) {
            this.shareOutView.destroy();
            this.shareOutView = null;
        }
        if (!MeetingStateHelper.isInMeeting()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        if (MeetingStateHelper.isWebinarAttendee()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (stopShare()) {
            return MobileRTCSDKError.SDKERR_SUCCESS;
        }
        return MobileRTCSDKError.SDKERR_OTHER_ERROR;
    }

    private boolean stopShare() {
        ZoomMeetingSDKShareHelper shareHelper = ZoomMeetingSDKShareHelper.getInstance();
        return shareHelper.stopShare();
    }

    /**
     * Drops all tracked sessions without notifying listeners.
     */
    public void clearSharingSourceInfos() {
        this.sharingSourceInfos.clear();
    }


    /**
     * Returns 0 when the user has no share sources. With several sources, the first one in native
     * order is used.
     */
    private long getFirstShareSourceOfUser(long userId) {
        long[] shareSourceIds = ZoomMeetingSDKShareHelper.getInstance().getShareSourceIds(userId);
        if (shareSourceIds == null || shareSourceIds.length == 0) {
            return 0;
        }
        return shareSourceIds[0];
    }

    private void postShareContentType(final long shareSourceId, int contentType) {
        this.mainHandler.post(() -> notifyShareContentChanged(contentType, shareSourceId, this));
    }

    /**
     * Rebuilds the session's record with the new content type and keeps its last known status, or
     * Sharing_Status_None for an untracked session. The sharer id is resolved again rather than
     * taken from the stored record. The put also starts tracking a session that had no status
     * event yet.
     */
    private void dispatchShareContentChanged(int cmmType, long shareSourceId) {
        ListenerArrayProvider[] allListeners = this.listeners.getAll();
        MobileRTCShareContentType contentType = SDKTypeConverter.toShareContentType(cmmType);
        long userId = getSharerNodeId(shareSourceId);
        SharingStatus status = SharingStatus.Sharing_Status_None;
        ZoomSDKSharingSourceInfo sharingSourceInfo = sharingSourceInfos.get(shareSourceId);
        if (sharingSourceInfo != null) {
            status = sharingSourceInfo.getStatus();
        }
        // Remote control here comes from canRemoteControl, while status updates use
        // isRemoteControlAllowed.
        ZoomSDKSharingSourceInfo info = new ZoomSDKSharingSourceInfo(userId, shareSourceId, status, contentType, ZoomMeetingSDKRemoteCtrlHelper.getInstance().canRemoteControl(shareSourceId));
        sharingSourceInfos.put(shareSourceId, info);
        for (ListenerArrayProvider listener : allListeners) {
            ((InMeetingShareListener) listener).onShareContentChanged(info);
        }
    }


    private void postSharingStatus(SharingStatus status, long userId, long shareSourceId) {
        // The runnable takes the source id first and the user id second, matching the parameter
        // order of dispatchSharingStatus.
        this.mainHandler.post(new SharingStatusRunnable(shareSourceId, userId, this, status));
    }

    /**
     * Contexts that are not a FragmentActivity are ignored, and any activity stored earlier stays
     * in place.
     */
    public void attachActivity(Context context) {
        if (context instanceof FragmentActivity) {
            this.activity = (FragmentActivity) context;
        }
    }

    /**
     * The annotation controller returns an untyped object. Anything that is not an
     * AnnotationSession, null included, yields null.
     */
    private AnnotationSession getAnnotationSession(int instanceType) {
        Object sharedData = ShareBase.INSTANCE.getDi().getAnnotationController().getAnnotationSession(instanceType);
        if (sharedData instanceof AnnotationSession) {
            return (AnnotationSession) sharedData;
        }
        return null;
    }

    private static void applyAnnotateDisable(boolean isPendingAction, boolean isDisableAttendeeAnnotate) {
        // Disables attendee annotation when either flag is set; otherwise it explicitly enables it
        // again.
        ZoomMeetingSDKShareHelper.getInstance().setAttendeeAnnotateDisabled(isPendingAction || isDisableAttendeeAnnotate);
    }

    private boolean startShareSession() {
        // Both flags passed to the native start are false.
        return ZoomMeetingSDKShareHelper.getInstance().startShare(false, false);
    }
}
