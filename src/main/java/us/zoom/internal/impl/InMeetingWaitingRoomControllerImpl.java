/*
 * Implements the SDK waiting-room controller on top of the native waiting-room helper. Host
 * actions (admit, expel, rename, put back, toggle entry) and the queries check meeting state or
 * permission first, map the native result code to an SDK error, and log codes that are not
 * success. The constructor registers three listeners on the conference-UI, custom-event and
 * breakout-room singletons. Their callbacks repost work to the main thread, filter it, and then
 * fan out to every InMeetingWaitingRoomListener held in the shared registry. Join and leave events
 * are delayed by DELAY_MS and filtered by sinkUserEvent before listeners see them.
 */
package us.zoom.internal.impl;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.List;

import unnamed.BundleFactory;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.internal.BOController;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKCustomEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.WaitingRoomCustomizeDataImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKWaitingRoomHelper;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.InMeetingWaitingRoomController;
import us.zoom.sdk.MeetingService;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;

public class InMeetingWaitingRoomControllerImpl implements InMeetingWaitingRoomController {

    private static final String TAG = "InMeetingWaitingRoomControllerImpl";
    /**
     * Milliseconds to wait before a join or leave event is handled. A leave event for the local
     * user skips this wait.
     */
    private static final long DELAY_MS = 50;

    /**
     * The only mutable state the callbacks share. Most notify methods cast every entry to
     * InMeetingWaitingRoomListener without checking, so only that type should be added;
     * addListener enforces this through its parameter type.
     */
    private ListenerRegistry listeners = new ListenerRegistry();

    // Add member variable to hold Confui Listener
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
        // Every conference status change is posted to handleConfStatus on the main thread, and the
        // method returns true. handleConfStatus acts on two status codes and ignores all others.
        @Override
        public boolean onConfStatusChanged2(final int status, final long lParam) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    handleConfStatus(status, lParam);
                }
            });
            return true;
        }

        // The action argument is ignored, and true is returned for every status. Only status 49
        // leads to any work.
        @Override
        public boolean onUserStatusChanged(final int status, final long userId, final int action) {
            // 49: user name changed
            if (status == 49) {
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyUserNameChanged(userId);
                    }
                });
            }

            return true;
        }

        // The meeting status is checked on the calling thread before posting. In any status other
        // than in-waiting-room or waiting-for-host, the event is dropped and listeners are not
        // told.
        @Override
        public void onWaitingRoomPresetAudioStatusChanged(final boolean audioPresetEnabled) {
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            if (meetingService != null) {
                MeetingStatus meetingStatus = meetingService.getMeetingStatus();
                if (meetingStatus == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM
                    || meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyPresetAudioChanged(audioPresetEnabled);
                        }
                    });
                }
            }
        }

        // Applies the same status gate as the audio preset callback, for the video preset flag.
        @Override
        public void onWaitingRoomPresetVideoStatusChanged(final boolean videoPresetEnabled) {
            MeetingService meetingService = ZoomSDK.getInstance().getMeetingService();
            if (meetingService != null) {
                MeetingStatus meetingStatus = meetingService.getMeetingStatus();
                if (meetingStatus == MeetingStatus.MEETING_STATUS_IN_WAITING_ROOM
                    || meetingStatus == MeetingStatus.MEETING_STATUS_WAITINGFORHOST) {
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            notifyPresetVideoChanged(videoPresetEnabled);
                        }
                    });
                }
            }
        }

        // The join is handed to sinkUserEvent DELAY_MS later on the main thread, so the user
        // lookup there happens after the callback has returned.
        @Override
        public boolean onWaitingRoomUserJoinEvent(final long lUserId) {

            MainThreadPoster.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sinkUserEvent(0, lUserId);
                }
            },DELAY_MS);

            return true;
        }

        // A leave event for the local user runs sinkUserEvent at once on the calling thread. Other
        // users' leave events are delayed, so a self-leave can reach listeners before a leave for
        // another user that was queued earlier.
        @Override
        public boolean onWaitingRoomUserLeftEvent(final long lUserId) {
            if(MeetingStateHelper.isMyself(lUserId)) {
                sinkUserEvent(1, lUserId);
            }else{
                MainThreadPoster.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sinkUserEvent(1, lUserId);
                    }
                },DELAY_MS);
            }

            return true;
        }

    };

    private SDKCustomEventHandler.ISDKCustomEventHandlerListener customEventListener = new SDKCustomEventHandler.SimpleSDKCustomEventHandlerListener() {
        // The current custom data is read on the main thread, not at callback time, and is stamped
        // with nResult as its status. notifyCustomWaitingRoomData then posts again, so listeners
        // run in a later main-thread turn.
        @Override
        public void onWaitingRoomCustomizeDataInfoUpdated(int nResult) {
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    WaitingRoomCustomizeDataImpl customData = ZoomMeetingSDKWaitingRoomHelper.getInstance().getCurrentWaitingRoomCustomizeData();
                    // When no data is available, the update is logged and dropped; listeners get
                    // no call.
                    if (customData == null) {
                        LogHelper.log(TAG,
                            "onWaitingRoomCustomizeDataInfoUpdated getWaitingRoomCustomizeData fail for null");
                        return;
                    }

                    customData.setStatus(nResult);
                    // For every result code other than 3, listeners receive a null download
                    // handler.
                    WaitingRoomDownloadHandler downloadHandler = null;
                    // 3: the download handler is passed along with the data
                    if (nResult == 3) {
                        downloadHandler = new WaitingRoomDownloadHandler();
                    }
                    notifyCustomWaitingRoomData(customData, downloadHandler);
                }
            });
        }
    };

    private BOController.IBOControllerListener boListener = new BOController.SimpleBOControllerListener(){

        // Only the updated-id list is used; the other two lists are ignored. A null or empty list
        // returns before anything is posted.
        @Override
        public void onBOWaitingroomUserUpdated(List<Long> firstUserIds, List<Long> secondUserIds, List<Long> updatedUserIds) {
            if(updatedUserIds== null || updatedUserIds.isEmpty()){
                return;
            }
            MainThreadPoster.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    for(int i=0,N=updatedUserIds.size();i<N;i++){
                        // Each id goes through notifyUserNameChanged, which drops ids that are not
                        // in the waiting-room list this client can see.
                        notifyUserNameChanged(updatedUserIds.get(i));
                    }
                }
            });
        }

    };

    /**
     * The three listeners are registered once per instance. Nothing in this class removes them, so
     * the singletons keep a reference to this controller.
     */
    public InMeetingWaitingRoomControllerImpl() {
        // Add confui listener to SDKConfUIEventHandler
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
        // Add custom event listener
        SDKCustomEventHandler.getInstance().addListener(customEventListener);
        BOController.getInstance().addListener(boListener);
    }

    @Override
    public void addListener(InMeetingWaitingRoomListener listener) {
        listeners.add(listener);
    }

    @Override
    public MobileRTCSDKError admitAllToMeeting() {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().admitAllToMeeting();
        if (0 != ret) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "admitAllToMeeting error: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError admitToMeeting(long userId) {

        if (!canManageWaitingRoom()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().admitToMeeting(userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "admitToMeeting result: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean canExpelUser() {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return false;
        }

        return ZoomMeetingSDKWaitingRoomHelper.getInstance().canExpelUser();
    }

    @Override
    public boolean canRenameUser() {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return false;
        }

       return ZoomMeetingSDKWaitingRoomHelper.getInstance().canRenameUser();
    }

    @Override
    public MobileRTCSDKError enableWaitingRoomOnEntry(boolean enable) {

        if (!canManageWaitingRoom()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().enableWaitingRoomOnEntry(enable);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "enableWaitingRoomOnEntry result: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError expelUser(long userId) {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

       int ret =  ZoomMeetingSDKWaitingRoomHelper.getInstance().expelUser(userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "expelUser error: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public InMeetingUserInfo getWaitingRoomUserInfoByID(long userId) {

        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if(myself == null){
            return null;
        }
        List<Long> userList = getWaitingRoomUserLst();
        if(userList != null && userList.contains(userId)){
            if(MeetingStateHelper.isSelfInWaitingRoom() && MeetingStateHelper.isMyself(userId)){
                return MeetingStateHelper.toUserInfo(myself);
            }else{
                CmmUser user = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomUserById(userId);
                if(user == null){
                    return null;
                }
                return MeetingStateHelper.toUserInfo(user);
            }
        }

        return null;
    }

    @Override
    public List<Long> getWaitingRoomUserLst() {

        if (!MeetingStateHelper.isInMeeting()) {
            return null;
        }

        if(MeetingStateHelper.isSelfInWaitingRoom()){
            CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
            List<Long> userList = new ArrayList<>();
            if(myself != null){
                userList.add(myself.getNodeId());
            }
            return userList;
        }

        if (!canManageWaitingRoom()) {
            return null;
        }

        return SDKConfUIEventHandler.getInstance().geWatingRoomList();
    }

    @Override
    public boolean isAudioEnabledInWaitingRoom() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }

        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isAudioEnabledInWaitingRoom();
    }

    @Override
    public boolean isPresetAudioUnmuteInWaitingRoom() {
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isPresetAudioUnmuteInWaitingRoom();
    }

    @Override
    public boolean isPresetVideoUnmuteInWaitingRoom() {
        return ZoomMeetingSDKWaitingRoomHelper.getInstance().isPresetVideoUnmuteInWaitingRoom();
    }

    @Override
    public boolean isSupportWaitingRoom() {
        boolean[] res = new boolean[1];
        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().isSupportWaitingRoom(res);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "isSupportWaitingRoom result: "));
        }

        return res[0];
    }

    @Override
    public boolean isVideoEnabledInWaitingRoom() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }

       return ZoomMeetingSDKWaitingRoomHelper.getInstance().isVideoEnabledInWaitingRoom();
    }

    @Override
    public boolean isWaitingRoomOnEntryFlagOn() {
        boolean[] res = new boolean[1];
        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().isWaitingRoomOnEntryFlagOn(res);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "isWaitingRoomOnEntryFlagOn result: "));
        }

        return res[0];
    }

    @Override
    public boolean isWaitingRoomOnEntryLocked() {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }

       return ZoomMeetingSDKWaitingRoomHelper.getInstance().isWaitingRoomOnEntryLocked();
    }

    @Override
    public MobileRTCSDKError presetAudioInWaitingRoom(boolean audioPresetUnmute) {
        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().presetAudioInWaitingRoom(audioPresetUnmute);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "presetAudioInWaitingRoom error: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError presetVideoInWaitingRoom(boolean videoPresetOnForJoin) {
        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().presetVideoInWaitingRoom(videoPresetOnForJoin);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "presetVideoInWaitingRoom error: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError putInWaitingRoom(long userId) {
        if (!canManageWaitingRoom()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        int ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().putInWaitingRoom(userId);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "putInWaitingRoom result: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public void removeListener(InMeetingWaitingRoomListener listener) {
        listeners.remove(listener);
    }

    @Override
    public MobileRTCSDKError renameUser(long userId, String newName) {
        if (!MeetingStateHelper.isInMeeting(true)) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int ret = 0;
        if(BOController.getInstance().isInBOMeeting()){
            ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().renameUserInBO(userId,newName);
        }else{
            ret = ZoomMeetingSDKWaitingRoomHelper.getInstance().renameUser(userId,newName);
        }

        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, BundleFactory.concat(ret, "renameUserNewUserName error: "));
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError requestCustomWaitingRoomData() {
        int layoutType[] = new int[1];
        int result = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomLayoutType(layoutType);
        if (result != 0) {
            LogHelper.log(TAG, BundleFactory.concat(result, "getWaitingRoomLayoutType error: "));
            return SdkResultHelper.toSdkError(result);
        }

        WaitingRoomCustomizeDataImpl customData = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomCustomizeData(layoutType[0]);
        if (customData == null) {
            LogHelper.log(TAG, "getWaitingRoomCustomizeData fail for null");
            // A null data object is reported as SDKERR_OTHER_ERROR and not as the layout code.
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }

        // Listeners are notified here only when the data is already downloaded. For any other
        // status the call still returns the success code, and listeners get nothing from this
        // call.
        if (customData.getStatus() == CustomWaitingRoomDataStatus.CustomWaitingRoomDataStatus_Download_OK) {
            notifyCustomWaitingRoomData(customData, null);
        }

        // result is 0 at this point, so the same code returned by the successful layout lookup is
        // mapped.
        return SdkResultHelper.toSdkError(result);
    }

    private void notifyPresetAudioChanged(boolean audioPresetEnabled) {
        // getAll gives a snapshot array; null means no listeners. The same snapshot-and-cast loop
        // is used by the other notify methods.
        ListenerArrayProvider[] lower = listeners.getAll();
        if (lower == null) {
            return;
        }

        for(int i = 0, N = lower.length; i < N; ++i) {
            InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener
                    = (InMeetingWaitingRoomController.InMeetingWaitingRoomListener) lower[i];
            listener.onWaitingRoomPresetAudioStatusChanged(audioPresetEnabled);
        }
    }

    private void notifyUserNameChanged(long userId){
       // The name is resolved through getWaitingRoomUserInfoByID. Ids not in the visible
       // waiting-room list, or users that cannot be resolved, produce no callback.
       InMeetingUserInfo userInfo =  getWaitingRoomUserInfoByID(userId);
       if(userInfo == null){
           return ;
       }

        ListenerArrayProvider[] lower = listeners.getAll();
        if (lower == null) {
            return;
        }

        for(int i = 0, N = lower.length; i < N; ++i) {
            InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener
                    = (InMeetingWaitingRoomController.InMeetingWaitingRoomListener) lower[i];
            // Every listener receives the same name, read once before the loop.
            listener.onWaitingRoomUserNameChanged(userId,userInfo.getUserName());
        }
    }

    private void notifyPresetVideoChanged(boolean videoPresetEnabled) {
        ListenerArrayProvider[] lower = listeners.getAll();
        if (lower == null) {
            return;
        }

        for(int i = 0, N = lower.length; i < N; ++i) {
            InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener
                    = (InMeetingWaitingRoomController.InMeetingWaitingRoomListener) lower[i];
            listener.onWaitingRoomPresetVideoStatusChanged(videoPresetEnabled);
        }
    }

    private void notifyEntranceEnabled(boolean isEnabled) {
        // Sends the boolean derived in handleConfStatus to every listener.
        ListenerArrayProvider[] lower = listeners.getAll();
        if (lower == null) {
            return;
        }

        for(int i = 0, N = lower.length; i < N; ++i) {
            InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener
                    = (InMeetingWaitingRoomController.InMeetingWaitingRoomListener) lower[i];
            listener.onWaitingRoomEntranceEnabled(isEnabled);
        }
    }

    private void handleConfStatus(final int status, final long lParam) {
        // Runs on the main thread because onConfStatusChanged2 posts it. Status codes without a
        // case are ignored.
        switch(status) {
            // waiting room entrance changed
            case 169:
                // Only lParam 1 means enabled. For example, lParam 0 or 2 is reported as false.
                notifyEntranceEnabled(lParam == 1);
                break;

            // custom waiting room changed
            case 311:
                // The returned error is discarded. Listeners hear about new data only if it is
                // already downloaded.
                requestCustomWaitingRoomData();
                break;
        }
    }

    // event: 0 = user joined the waiting room, 1 = user left the waiting room
    private boolean sinkUserEvent(int event, long userId) {

        // When the id resolves to a waiting-room user, events about a host or co-host are
        // suppressed. The id is replaced by that user's node id, so listeners see the node id. An
        // id that does not resolve is passed on unchanged.
        CmmUser user = ZoomMeetingSDKWaitingRoomHelper.getInstance().getWaitingRoomUserById(userId);
        if (user != null) {
            if(ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(user.getNodeId())){
                return true;
            }

            userId = user.getNodeId();
        }

        LogHelper.log(TAG, "sinkUserEvent start");
        // Events reach listeners only when the local user may see them. For example, a plain
        // attendee is told about its own id but not about another user's.
        if (!canHandleWaitingRoomApi(userId)) {
            return true;
        }

        LogHelper.log(TAG, "sinkUserEvent success");

        ListenerArrayProvider[] lower = listeners.getAll();
        if (lower == null) {
            return true;
        }

        // The event code picks the callback. A code other than 0 or 1 would loop over the
        // listeners and call nothing.
        for(int i = 0, N = lower.length; i < N; ++i) {
            InMeetingWaitingRoomController.InMeetingWaitingRoomListener listener
                    = (InMeetingWaitingRoomController.InMeetingWaitingRoomListener) lower[i];
            switch (event) {
                case 0:
                    listener.onWaitingRoomUserJoin(userId);
                    break;
                case 1:
                    listener.onWaitingRoomUserLeft(userId);
                    break;
            }
        }
        // Every path returns true, and the callers in this class ignore the value.
        return true;
    }

    /**
     * Returns false outside a meeting or when the local user object is unavailable.
     */
    private boolean canHandleWaitingRoomApi(long userId) {
        if (!MeetingStateHelper.isInMeeting()) {
            return false;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself == null) {
            LogHelper.log(TAG, "canHandleMyWatingRoomApi  myself=null");
            return false;
        }

        // If any condition matches, the empty block falls through to return true. The last test
        // lets a user handle events about its own id.
        if (myself.isHostCoHost() ||
            myself.isBOModerator() ||
            myself.isHostCoHost() ||
            (myself.getNodeId() == userId)) {

        } else {
            LogHelper.log(TAG, "canHandleMyWatingRoomApi  myself:" + myself.getNodeId() + " userId:" + userId);

            return false;
        }

        return true;
    }

    private void notifyCustomWaitingRoomData(final WaitingRoomCustomizeDataImpl customData, final IWaitingRoomDataDownloadHandler downloadHandler) {
        // Posts once more to the main thread before reading the registry. Unlike the other notify
        // methods, it checks each entry's type, so other entries are skipped rather than cast.
        MainThreadPoster.getHandler().post(new Runnable() {
            @Override
            public void run() {
                ListenerArrayProvider[] lower = listeners.getAll();
                if (lower == null) {
                    return;
                }
                for (ListenerArrayProvider listener : lower) {
                    if (listener instanceof InMeetingWaitingRoomController.InMeetingWaitingRoomListener) {
                        ((InMeetingWaitingRoomController.InMeetingWaitingRoomListener) listener).onCustomWaitingRoomDataUpdated(customData, downloadHandler);
                    }
                }
            }
        });

    }

    private boolean canManageWaitingRoom() {
        // Requires a meeting, a known local user, host or co-host status by node id, and not being
        // in silent mode; all four must hold. For example, a co-host in silent mode gets false.
        if (!MeetingStateHelper.isInMeeting(true)) {
            return false;
        }

        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself != null &&
            ZoomMeetingSDKParticipantHelper.getInstance().isHostOrCoHost(myself.getNodeId()) &&
            !myself.inSilentMode()) {
            return true;
        }

        return false;
    }
}
