/*
 * Sends requests and notifications from this process to the Meeting business line through the
 * messenger handler that BLCoreMgr returns for that line. There are three kinds of call:
 * fire-and-forget broadcasts that all go through sendBroadcast, doAction calls over AIDL that
 * return a boolean, and typed queries (queryString, queryLong, queryBoolean) that return a value.
 * Every method looks up the handler again on each call and returns a fixed fallback when the
 * lookup yields null: false, "", 0L or no message at all. Payloads are param objects, or a raw
 * long, turned into bytes with SerializationUtils; the singleton itself keeps no state between
 * calls.
 */
package com.belrozo.videobox.util;

import com.belrozo.videobox.common.user.PTUserProfile;
import com.belrozo.videobox.ptapp.ZmPTApp;

import unnamed.BundleFactory;

import us.zoom.component.blbase.blcore.BLCoreMgr;
import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineIPCMode;
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode;
import us.zoom.component.blbase.blcore.messenger.interfaces.BusinessLineSender;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionAlertWhenAvailableParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionCallRoomEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionDialogInfoParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionF2fRenameSpeakerParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionMeetingAudioMuteToneParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionMeetingOriginalSoundModeParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.ActionPtLoginResultEventParam;
import us.zoom.component.blbase.blcore.messenger.messages.meeting.IZmMeetingAwareMessage;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.SerializationUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.module.api.sign.LoginApp;
import us.zoom.bridge.ServiceBridge;
import us.zoom.videomeetings.R;

public class ConfIPCHelper {
    /**
     * Public timeout constant in milliseconds, exposed alongside the timeout message below.
     */
    public static final int IPC_TIMEOUT_MS = 300;
    
    /**
     * Lazily created on the first getInstance call and never reset afterwards.
     */
    private static ConfIPCHelper instance;
    
    private static final String LOG_TAG = "ConfIPCHelper";
    
    public static final String IPC_TIME_OUT_EXCEPTION_MESSAGE = "IPC_TIME_OUT_EXCEPTION in ipc call";
    
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ConfIPCHelper() {

    }
    
    /**
     * synchronized so that two threads making the first call together still create just one
     * instance.
     */
    public static synchronized ConfIPCHelper getInstance() {
        if (instance == null) {
            instance = new ConfIPCHelper();
        }
        return instance;
    }
    
    /**
     * Packs the event code, attendee handle and add/remove flag into one param and broadcasts it;
     * nothing is returned, and nothing is sent when no handler is found.
     */
    public void notifyRoomCallEvent(int event, long hAttendee, boolean addOrRemove) {
        ActionCallRoomEventParam param = new ActionCallRoomEventParam(event, hAttendee, addOrRemove);
        // Goes through getInstance rather than this; both refer to the same singleton, so the
        // result is the same either way.
        ConfIPCHelper.getInstance().sendBroadcast(
                IZmMeetingAwareMessage.ACTION_ROOM_CALL_EVENT.ordinal(),
                SerializationUtils.serialize(param));
    }
    
    /**
     * The raw long handle is serialized directly, with no param wrapper, so the receiving side
     * must read back a single long.
     */
    public void notifyIncomingCallCanceled(long hRequest) {
        ConfIPCHelper.getInstance().sendBroadcast(
                IZmMeetingAwareMessage.ACTION_INCOMING_CALL_CANCELED.ordinal(),
                SerializationUtils.serialize(hRequest));
    }
    
    /**
     * The OK button label is read from this process's resources, and all three strings pass
     * through StringUtils.safeString before they are packed into the dialog param and broadcast.
     */
    public void sinkDisplayDialog(String title, String message) {
        String btnOkText = AppContextProvider.getString(R.string.zm_btn_ok);
        ActionDialogInfoParam param = new ActionDialogInfoParam(StringUtils.safeString(title),
                StringUtils.safeString(message), StringUtils.safeString(btnOkText));
        ConfIPCHelper.getInstance().sendBroadcast(
                IZmMeetingAwareMessage.ACTION_SINK_DISPLAY_DIALOG_EVENT.ordinal(),
                SerializationUtils.serialize(param));
    }
    
    /**
     * With no handler this returns false; otherwise it returns whatever doAction reports. No
     * payload is sent for this action.
     */
    public Boolean pushBookmarkList() {
        // Every action and query method below starts with this lookup, keyed by the Meeting
        // business line's ordinal.
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "onBookmarkListPush",
                IZmMeetingAwareMessage.ACTION_PUSH_BOOKMARK_LIST.ordinal(),
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Main.ordinal());
    }
    
    /**
     * Returns false when no handler is found; otherwise it returns the doAction result for an AIDL
     * call with Unspecified thread mode.
     */
    public boolean alertWhenAvailable(final String name, final String email, final String phone,
            final boolean isScheduled, final String id) {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        // The param constructor takes the id first, while this method lists it last, so argument
        // order must be kept in step if either one changes.
        ActionAlertWhenAvailableParam param = new ActionAlertWhenAvailableParam(StringUtils.safeString(id),
                StringUtils.safeString(name),
                StringUtils.safeString(email), StringUtils.safeString(phone), isScheduled);
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "onAlertWhenAvailable",
                IZmMeetingAwareMessage.ACTION_ALERT_WHEN_AVAILABLE.ordinal(),
                SerializationUtils.serialize(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
    
    /**
     * Builds a login-result event from the conference app's URL action, the web sign-on state from
     * the sign service and, when signed on, the current user's name, then broadcasts it.
     */
    public void dispatchPtLoginResult(){
        String url = ZmPTApp.getInstance().getConfApp().getUrlAction();
        // These defaults stay in place when the sign service or its LoginApp is missing, so the
        // broadcast still goes out and reports no login with an empty user name.
        boolean hasLogins = false;
        String userName = "";
        IZmSignService zmSignService = ServiceBridge.getInstance().getService(IZmSignService.class);
        if (zmSignService != null) {
            LoginApp loginApp = zmSignService.getLoginApp();
            if (loginApp != null) {
                hasLogins = loginApp.isWebSignedOn();
            }
        }
        // The user profile is only consulted when signed on; a null profile leaves the user name
        // as "".
        if (hasLogins) {
            PTUserProfile profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile();
            if(profile != null){
                userName = profile.getUserName();
            }
        }
        ActionPtLoginResultEventParam param = new ActionPtLoginResultEventParam(hasLogins,
                StringUtils.safeString(url), StringUtils.safeString(userName));
        ConfIPCHelper.getInstance().sendBroadcast(
                IZmMeetingAwareMessage.ACTION_DISPATCH_PT_LOGIN_RESULT_EVENT.ordinal(),
                SerializationUtils.serialize(param));
    }
    
    /**
     * No payload is sent; returns false without a handler, otherwise the doAction result for an
     * AIDL call on the Main thread mode.
     */
    public boolean retrieveConfMicrophone() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "tryRetrieveConfMicrophone",
                IZmMeetingAwareMessage.ACTION_GET_MEETING_MIC.ordinal(),
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Main.ordinal());
    }
    
    /**
     * Returns true unconditionally and performs no handler lookup.
     */
    public boolean isAvailable() {
        return true;
    }
    
    /**
     * Returns "" without a handler; the same "" is also passed to queryString as the query's
     * default value, with no payload and Unspecified thread mode.
     */
    public String getMeetingNo() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return "";
        }
        return messengerHandler.queryString(IZmBusinessLine.Meeting.ordinal(), "getMeetingNo",
                IZmMeetingAwareMessage.QUERY_GET_MEETING_NUMBER.ordinal(),
                "", 
                null, 
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
    
    /**
     * Returns 0L without a handler; 0L is also passed to queryLong as the default, and this query
     * uses the Main thread mode.
     */
    public long getNodeId() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return 0L;
        }
        return messengerHandler.queryLong(IZmBusinessLine.Meeting.ordinal(), "getNodeID",
                IZmMeetingAwareMessage.QUERY_GET_MY_NODE_ID.ordinal(),
                0L, 
                null, 
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Main.ordinal());
    }
    
    /**
     * Returns false without a handler; false is also passed to queryBoolean as the default, with
     * no payload and Unspecified thread mode.
     */
    public boolean hasF2fMeeting() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "hasF2FMeeting",
                IZmMeetingAwareMessage.QUERY_HAS_F2F_MEETING.ordinal(),
                false, 
                null, 
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
    
    /**
     * Same pattern as hasF2fMeeting: false without a handler, false as the query default, and
     * Unspecified thread mode.
     */
    public boolean isSupportHandoffMeetingToZr() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isSupportHandoffMeetingToZR",
                IZmMeetingAwareMessage.QUERY_IS_SUPPORT_HANDOFF_MEETING_TO_ZR.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * Returns false without a handler; otherwise the queryBoolean result with false as its default
     * and Unspecified thread mode.
     */
    public boolean isDirectShare() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isDirectShare",
                IZmMeetingAwareMessage.QUERY_IS_DIRECT_SHARE.ordinal(),
                false, 
                null, 
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * Returns false without a handler; otherwise the queryBoolean result with false as its default
     * and Unspecified thread mode.
     */
    public boolean isInFront() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isInFront",
                IZmMeetingAwareMessage.QUERY_IS_IN_FRONT.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * Returns false without a handler; otherwise the queryBoolean result with false as its default
     * and Unspecified thread mode.
     */
    public boolean isSharing() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isSharing",
                IZmMeetingAwareMessage.QUERY_IS_SHARING.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }

    /**
     * Unlike most of the boolean queries here, this one uses the Main thread mode; false is
     * returned without a handler and is also passed as the default.
     */
    public boolean isInCompanionMode() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isInCompaionMode",
                IZmMeetingAwareMessage.QUERY_IS_IN_COMPANION_MODE.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Uses the Main thread mode; false is returned without a handler and is also passed as the
     * query default.
     */
    public boolean isCurrentMeetingHost() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.queryBoolean(IZmBusinessLine.Meeting.ordinal(), "isCurrentMeetingHost",
                IZmMeetingAwareMessage.QUERY_AM_I_MEETING_HOST.ordinal(),
                false,
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(), 
                IZmBusinessLineThreadMode.Main.ordinal());
        
    }

    /**
     * The param is built before the handler check, so it is created even when the method then
     * returns false.
     */
    public boolean updateOriginalSoundMode(boolean isEnabled) {
        ActionMeetingOriginalSoundModeParam param = new ActionMeetingOriginalSoundModeParam(isEnabled);
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "updateOriginalSoundMode",
                IZmMeetingAwareMessage.ACTION_UPDATE_ORIGINAL_SOUND_MODE.ordinal(),
                SerializationUtils.serialize(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Same flow as updateOriginalSoundMode: the flag is wrapped in a param and sent as an AIDL
     * action on the Main thread mode.
     */
    public boolean updateAudioMuteTone(boolean isEnabled) {
        ActionMeetingAudioMuteToneParam param = new ActionMeetingAudioMuteToneParam(isEnabled);
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "updateAudioMuteTone",
                IZmMeetingAwareMessage.ACTION_MUTE_UNMUTE_AUDIO_TONE.ordinal(),
                SerializationUtils.serialize(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }

    /**
     * Sends no payload; returns false without a handler, otherwise the doAction result.
     */
    public boolean disableConfAudio() {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "disableConfAudio",
                IZmMeetingAwareMessage.ACTION_DISABLE_MEETING_AUDIO.ordinal(),
                null,
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }
    
    /**
     * The param is built before the null check; the old and new names are passed through as given,
     * without safeString.
     */
    public boolean updateSpeakerName(String oldName, String newName) {
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        ActionF2fRenameSpeakerParam param = new ActionF2fRenameSpeakerParam(oldName, newName);
        if (messengerHandler == null) {
            return false;
        }
        return messengerHandler.doAction(IZmBusinessLine.Meeting.ordinal(), "updateSpeakerName",
                IZmMeetingAwareMessage.ACTION_F2F_UPDATE_SPEAKER_NAME.ordinal(),
                SerializationUtils.serialize(param),
                IZmBusinessLineIPCMode.AIDL.ordinal(),
                IZmBusinessLineThreadMode.Main.ordinal());
    }
    
    // region IPC FUNCTIONS
    public void sendBroadcast(int messageId, byte[] data) {
        // Every broadcast goes through here in Broadcast IPC mode. The doAction result is
        // discarded, and the call returns silently when no handler exists.
        BusinessLineSender messengerHandler = BLCoreMgr.INSTANCE.getMessengerHandler(IZmBusinessLine.Meeting.ordinal());
        if (messengerHandler == null) {
            return;
        }
        // The action name is built by BundleFactory.concat from messageId and a fixed prefix,
        // while messageId is also passed on as the numeric message id.
        messengerHandler.doAction(
                IZmBusinessLine.Meeting.ordinal(), 
                BundleFactory.concat(messageId, "Meeting_Broadcast_Action_"), 
                messageId, 
                data,  
                IZmBusinessLineIPCMode.Broadcast.ordinal(),
                IZmBusinessLineThreadMode.Unspecified.ordinal());
    }
    // endregion
}
