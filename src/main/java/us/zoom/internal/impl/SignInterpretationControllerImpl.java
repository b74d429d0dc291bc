/*
 * Keeps a Java-side copy of a meeting's sign language interpretation state and exposes it through
 * InMeetingSignInterpretationController, passing commands on to
 * ZoomMeetingSDKSignInterpretationHelper. The constructor registers a conference UI listener. Once
 * four conference status codes have all arrived while in a meeting, it fills the supported
 * language map and the interpreter list, then registers a second listener for sign interpretation
 * UI events; a later status 1 clears all of it. Interpreters are kept both in an ordered list and
 * in a LongSparseArray keyed by user node id, and absent interpreters get placeholder keys counted
 * down from Long.MAX_VALUE. Host edits build a new list, send it to the native layer only while
 * interpretation is started, and change local state only after that call succeeds.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;
import android.util.LongSparseArray;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.UIMsgArgs;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.confapp.SDKCmmUserList;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKSignInterpretationUIEventHandler;
import us.zoom.internal.eventtrack.CmmSignInterpreterImpl;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.ISignInterpretationLanguageInfoImpl;
import us.zoom.internal.jni.bean.ISignInterpreterImpl;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKSignInterpretationHelper;
import us.zoom.sdk.ISignInterpretationLanguageInfo;
import us.zoom.sdk.ISignInterpreter;
import us.zoom.sdk.InMeetingSignInterpretationController;
import us.zoom.sdk.InMeetingSignInterpretationControllerEvent;
import us.zoom.sdk.MobileRTCSDKError;

public class SignInterpretationControllerImpl implements InMeetingSignInterpretationController {
    private static final String TAG = "InMeetingSignInterpretationControllerImpl";
    /**
     * Client callback target, read into a local before each use. It is set to null by
     * resetSignInterpretationState, so after a status 1 reset the client must call setEvent again
     * to get callbacks.
     */
    InMeetingSignInterpretationControllerEvent event;
    /**
     * Maps each sign language id to its info object, filled by fillAllSignLanguageList. It is
     * empty until initialization, so every id lookup fails before then, and addSignInterpreter,
     * modifySignInterpreterLanguage and joinSignLanguageChannel return INVALID_PARAMETER.
     */
    private Map<String, ISignInterpretationLanguageInfoImpl> supportedLanguageInfoById = new HashMap<>();
    /**
     * Supported languages in the native layer's order. Callers receive copies of this list, never
     * the list itself.
     */
    private List<ISignInterpretationLanguageInfoImpl> supportedLanguageList = new ArrayList<>();
    /**
     * Interpreters keyed by meeting node id, or by a placeholder id while the interpreter is not
     * in the meeting. Host calls use it to check whether a user id is known.
     */
    private LongSparseArray<ISignInterpreterImpl> interpreterById = new LongSparseArray<>();
    /**
     * Ordered interpreter list holding the same objects as interpreterById. Every assignment
     * stores an ArrayList, which makes the raw cast in startSignInterpretation valid. Edits
     * replace the whole list with a snapshot once the native update succeeds.
     */
    private List<ISignInterpreterImpl> interpreterList = new ArrayList<>();
    /**
     * Rebuilt from availableLanguageList whenever that list changes. Null entries and entries
     * without an id are skipped.
     */
    private Map<String, ISignInterpretationLanguageInfoImpl> availableLanguageInfoById = new HashMap<>();
    private List<ISignInterpretationLanguageInfoImpl> availableLanguageList = new ArrayList<>();
    /**
     * Result of the latest hasLanguageListChanged comparison, set as a side effect of
     * getAvailableSignLanguageInfoList. The listeners read it to decide whether to send
     * onAvailableSignLanguageListUpdated.
     */
    private boolean signLanguageListChanged = false;
    /**
     * Next placeholder key for an interpreter not found in the meeting. It counts down from
     * Long.MAX_VALUE: the first absent interpreter gets MAX_VALUE, the next MAX_VALUE - 1. A reset
     * sets it back to MAX_VALUE.
     */
    private long nextPlaceholderId = Long.MAX_VALUE;

    /**
     * Receives native sign interpretation UI events. It is added only during initialization and
     * removed on reset. Each callback posts its work to the main handler, so the state changes and
     * client callbacks below run on the main thread.
     */
    private SDKSignInterpretationUIEventHandler.ISDKSignInterpretationSinkUIEventListener signInterpreterUiListener = new SDKSignInterpretationUIEventHandler.ISDKSignInterpretationSinkUIEventListener() {

        @Override
        public void onSignLanguageInterpreterAllowToTalk(boolean allowToTalk) {
            // Refreshes the talk privilege first, which may send onTalkPrivilegeChanged. After
            // that, only when this user is an interpreter and allowToTalk is true, it also sends
            // onRequestSignInterpreterToTalk. A false value sends nothing beyond the privilege
            // refresh.
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    sinkTalkPrivilegeChanged();
                    if (isSignInterpreter()) {
                        InMeetingSignInterpretationControllerEvent localEvent = event;
                        if (localEvent != null) {
                            if (allowToTalk) {
                                localEvent.onRequestSignInterpreterToTalk();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onSignInterpreterListChanged() {
            // Reloads the interpreter list from the native layer. The client hears about it only
            // while in a meeting and while interpretation status is Started.
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    fillCmmSignInterpreterToList();
                    InMeetingSignInterpretationControllerEvent localEvent = event;
                    if (localEvent != null) {
                        if (MeetingStateHelper.isInMeeting(true) && isSignInterpretationStarted()) {
                            localEvent.onSignInterpreterListChanged();
                        }
                    }
                }
            });
        }

        @Override
        public void onSignInterpreterLanguageChanged() {
            // Only forwarded when the local user is a sign interpreter; other users get no
            // callback for a language change.
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    InMeetingSignInterpretationControllerEvent localEvent = event;
                    if (localEvent != null) {
                        if (isSignInterpreter()) {
                            localEvent.onSignInterpreterLanguageChanged();
                        }
                    }
                }
            });
        }

        @Override
        public void onSignInterpreterRoleChanged() {
            // Unlike sinkTalkPrivilegeChanged, this sends onTalkPrivilegeChanged even when the
            // value did not change, re-reading it for the local user id.
            // onSignInterpreterRoleChanged is sent to every user, interpreter or not, after the
            // privilege callback.
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (isSignInterpreter()) {
                        talkPrivilege = canSignLanguageInterpreterTalk(ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId());
                        InMeetingSignInterpretationControllerEvent localEvent = event;
                        if (localEvent != null) {
                            localEvent.onTalkPrivilegeChanged(talkPrivilege);
                        }
                    }
                    InMeetingSignInterpretationControllerEvent localEvent = event;
                    if (localEvent != null) {
                        localEvent.onSignInterpreterRoleChanged();
                    }
                }
            });
        }

        @Override
        public void onAvailableSignLanguageListUpdated() {
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Called for its side effects: it refreshes availableLanguageList and sets
                    // signLanguageListChanged. The client gets a copy of the list, and only when
                    // its contents differ from the previous update.
                    getAvailableSignLanguageInfoList();
                    InMeetingSignInterpretationControllerEvent localEvent = event;
                    if (localEvent != null) {
                        if (signLanguageListChanged) {
                            localEvent.onAvailableSignLanguageListUpdated(new ArrayList<>(availableLanguageList));
                        }
                    }
                }
            });
        }

        @Override
        public void onSignLanguageInterpretationStatusChange(int status) {
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    InMeetingSignInterpretationControllerEvent localEvent = event;
                    if (localEvent != null) {
                        // Maps the native int with toSignInterpretationStatusCode: 1 becomes
                        // Started, 2 becomes Stopped, and any other value becomes Initial.
                        localEvent.onSignInterpretationStatusChanged(toSignInterpretationStatusCode(status));
                    }
                }
            });
        }
    };

    /**
     * Guards initialization so the fill and listener registration happen at most once per reset
     * cycle. It is set inside the posted runnable, so repeated posts after the flags are complete
     * do nothing.
     */
    private boolean signInfoInitialized = false;
    /**
     * Bit set of the four conference status codes received so far, using the FLAG_CODE constants.
     * Only a reset puts it back to zero.
     */
    private int confStatusFlags = 0;
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener = new SDKConfUIEventHandler.SimpleSDKConfUIListener() {

        // Returns true for every status. Status 1 starts a full reset on the main thread. Statuses
        // 5, 6, 8 and 76 each set their bit, and other statuses are ignored.
        @Override
        public boolean onConfStatusChanged2(int status, long param) {
            // The reset also clears signInfoInitialized, so the next complete set of four statuses
            // fills the lists again.
            if (status == 1) {
                com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        signInfoInitialized = false;
                        resetSignInterpretationState();
                    }
                });
                return true;
            }

            if (status == 8
                    || status == 5
                    || status == 6
                    || status == 76) {
                // Collect the statuses; the sign info is initialized once all of them have arrived
                switch (status) {
                    // For example, 8, 76 and 6 give 0x1 | 0x2 | 0x4 = 7, which is not enough. When
                    // 5 arrives the flags reach 15 and initialization may proceed. A repeated code
                    // leaves the flags unchanged.
                    case 5:
                        confStatusFlags |= FLAG_CODE_5;
                        break;
                    case 8:
                        confStatusFlags |= FLAG_CODE_8;
                        break;
                    case 6:
                        confStatusFlags |= FLAG_CODE_6;
                        break;
                    case 76:
                        confStatusFlags |= FLAG_CODE_76;
                        break;
                }
                LogHelper.logFormatted(TAG, new StringBuilder()
                        .append("onConfStatusChanged2:").append(status)
                        .append(" ret:").append(param)
                        .append(" isSignInfoInit:").append(signInfoInitialized)
                        .toString());
                // Stays here until all four bits are set; each status is still logged.
                if (!isStatusCodeRestartable(confStatusFlags)) {
                    return true;
                }
                // Initialization is skipped if the meeting is not yet in progress; it can run on
                // the next qualifying status because the flags stay at 15.
                if (MeetingStateHelper.isInMeeting(false)) {
                    com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!signInfoInitialized) {
                                LogHelper.logFormatted(TAG, "init sign info list");
                                signInfoInitialized = true;
                                // Languages are loaded before interpreters, and the UI listener is
                                // registered last, so sink callbacks find the lists already
                                // filled.
                                fillAllSignLanguageList();
                                fillCmmSignInterpreterToList();
                                SDKSignInterpretationUIEventHandler.getInstance().addListener(signInterpreterUiListener);
                            }
                        }
                    });
                }
                return true;
            }

            return true;
        }

        @Override
        public boolean onUserStatusChanged(int status, long userId, int action) {
            // Handled on the main thread and dropped when not in a meeting at the time the
            // runnable runs.
            com.belrozo.videobox.sdk.MainThreadPoster.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (!MeetingStateHelper.isInMeeting(false)) {
                        return;
                    }
                    handleUserStatus(status, userId);
                }
            });
            return true;
        }


        @Override
        public boolean onUserJoinEvent(List<Long> lstUsers) {

            // Once set by any match, this flag stays true for the remaining users of the same
            // batch.
            boolean interpretorJoined = false;
            if (lstUsers == null) {
                return true;
            }
            for (Long userId : lstUsers) {

                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                if(user == null){
                    continue;
                }

                // Rejoining interpreters are matched only by exact, case-sensitive e-mail, and
                // only entries currently marked unavailable are re-bound.
                if(!TextUtils.isEmpty(user.getEmail())){
                    for(ISignInterpreterImpl impl : interpreterList){
                        String strEmail = impl.getEmail();
                        if(strEmail != null && strEmail.equals(user.getEmail())){
                            if(!impl.isAvailable()){
                                // LongSparseArray.indexOfValue compares by identity, so this finds
                                // the entry under its placeholder key. The entry is then moved to
                                // the real user id, for example from Long.MAX_VALUE to the joining
                                // node id.
                                int index = interpreterById.indexOfValue(impl);
                                if(index != -1){
                                    interpreterById.removeAt(index);
                                    impl.setAvailable(true);
                                    impl.setUserID(userId);
                                    interpreterById.put(userId, impl);
                                    interpretorJoined = true;
                                }
                            }
                        }
                    }
                }

                if(interpretorJoined && event != null){
                    if(MeetingStateHelper.isInMeeting(true) && isSignInterpretationStarted()){
                        event.onSignInterpreterListChanged();
                    }
                }

            }

            return true;
        }

        @Override
        public boolean onUserLeftEvent(List<Long> lstUsers) {
            boolean interpretorLefted = false;
            // Each leaving user is looked up by node id; users that are not interpreters are
            // skipped.
            for (Long userId : lstUsers) {

                ISignInterpreterImpl interpreter = interpreterById.get(userId);
                if(interpreter != null){

                    // Pre-assigned interpreters, and interpreters with a non-empty e-mail, stay in
                    // the list as unavailable under a new placeholder key so a later join can
                    // re-bind them. Ones added in-meeting through addSignInterpreter have an empty
                    // e-mail and are not pre-assigned, so they are removed entirely.
                    if(interpreter.isPreAssigned() || !interpreter.getEmail().isEmpty()){
                        long placeholderId = nextPlaceholderId;
                        interpreter.setUserID(placeholderId);
                        nextPlaceholderId--;
                        interpreter.setAvailable(false);
                        interpreterById.remove(userId);
                        interpreterById.put(placeholderId, interpreter);
                    } else {
                        interpreterList.remove(interpreter);
                        interpreterById.remove(userId);
                    }
                    interpretorLefted = true;
                }
            }

            // update sign language info list after Interpreter list changed
            getAvailableSignLanguageInfoList();

            // The list-changed event needs Started status. The language update needs only that the
            // available set actually changed, and both require that an interpreter left.
            if(interpretorLefted && event != null){
                if(MeetingStateHelper.isInMeeting(true) && isSignInterpretationStarted()){
                    event.onSignInterpreterListChanged();
                }
                if(signLanguageListChanged){
                    event.onAvailableSignLanguageListUpdated(new ArrayList<>(availableLanguageList));
                }
            }

            return true;
        }
    };

    /**
     * Each call queries the native status; nothing is cached.
     */
    private boolean isSignInterpretationStarted() {
        if(getSignInterpretationStatus() == InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Started){
            return true;
        }
        return false;
    }

    /**
     * A null native result leaves the previous map and list untouched. Otherwise the list is
     * replaced and the map is rebuilt from it, with a later duplicate id overwriting an earlier
     * one.
     */
    private void fillAllSignLanguageList() {
        ArrayList<ISignInterpretationLanguageInfoImpl> allSignLanguageList = ZoomMeetingSDKSignInterpretationHelper.getInstance().getAllSignLanguageList();
        if (allSignLanguageList == null) {
            LogHelper.log(TAG, "fillAllSignLanguageList fail for getAllSignLanguageList null");
            return;
        }

        LogHelper.log(TAG, "fillAllSignLanguageList count:" + allSignLanguageList.size());
        supportedLanguageList = new ArrayList<>(allSignLanguageList);
        supportedLanguageInfoById.clear();
        for(ISignInterpretationLanguageInfoImpl info : allSignLanguageList){
            supportedLanguageInfoById.put(info.getSignLanguageID(), info);
        }
    }

    /**
     * Rebuilds the interpreter collections from the native in-meeting list and the web list. A
     * null from either list returns before clearing, so the old state is kept. A null user list
     * returns after clearing, leaving no interpreters.
     */
    private void fillCmmSignInterpreterToList() {
        ArrayList<ISignInterpreterImpl> cmmSignInterpreterList = ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpreterList();
        if (cmmSignInterpreterList == null) {
            LogHelper.log(TAG, "fillCmmSignInterpreterToList fail for getSignInterpreterList null");
            return;
        }
        if (cmmSignInterpreterList.isEmpty()) {
            LogHelper.log(TAG, "fillCmmSignInterpreterToList empty");
        }
        ArrayList<ISignInterpreterImpl> cmmWebSignInterpreterList = ZoomMeetingSDKSignInterpretationHelper.getInstance().getWebSignInterpreterList();
        if (cmmWebSignInterpreterList == null) {
            LogHelper.log(TAG, "fillCmmSignInterpreterToList fail for getWebSignInterpreterList null");
            return;
        }

        clearSignInterpreters();

        SDKCmmUserList userList = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        if (userList == null) {
            LogHelper.log(TAG, "fillCmmSignInterpreterToList fail for null user list");
            return;
        }

        // Native entries that match a web entry are flagged as pre-assigned, then every native
        // entry is resolved to a node id and appended.
        markPreAssignedInterpreters(userList, flagPreAssignedInterpreters(cmmSignInterpreterList, cmmWebSignInterpreterList));

        // The web list is used on its own only when the native list produced no entries.
        if (interpreterList.isEmpty()) {
            markPreAssignedInterpreters(userList, cmmWebSignInterpreterList);
        }
    }

    // Marks every interpreter that also appears in the web list (same user GUID or e-mail) as pre-assigned
    private ArrayList<ISignInterpreterImpl> flagPreAssignedInterpreters(ArrayList<ISignInterpreterImpl> signInterpreters,
            ArrayList<ISignInterpreterImpl> webSignInterpreters) {
        // The returned list is a new list of the same objects, so flags set through match are also
        // visible through signInterpreters. Only the first matching native entry is flagged for
        // each web entry. A match needs an equal non-empty GUID or an equal non-empty e-mail.
        ArrayList<ISignInterpreterImpl> result = new ArrayList<>(signInterpreters);
        for (ISignInterpreterImpl webInterpreter : webSignInterpreters) {
            ISignInterpreterImpl match = null;
            Iterator<ISignInterpreterImpl> iterator = signInterpreters.iterator();
            while (iterator.hasNext()) {
                ISignInterpreterImpl candidate = iterator.next();
                if ((!TextUtils.isEmpty(webInterpreter.getUserGuid()) && webInterpreter.getUserGuid().equals(candidate.getUserGuid()))
                        || (!TextUtils.isEmpty(webInterpreter.getEmail()) && webInterpreter.getEmail().equals(candidate.getEmail()))) {
                    match = candidate;
                    break;
                }
            }
            if (match != null) {
                match.setPreAssigned(true);
            }
        }
        return result;
    }

    /**
     * Creates a new CmmSignInterpreterImpl for every entry and appends it to both collections.
     * Entries without a GUID are looked up by e-mail. Entries with a GUID are looked up by GUID,
     * then by e-mail if that fails. An entry found in neither way is marked unavailable.
     */
    private void markPreAssignedInterpreters(SDKCmmUserList userList, ArrayList<ISignInterpreterImpl> signInterpreterList) {
        for (ISignInterpreterImpl signInterpreterImpl : signInterpreterList) {
            boolean available = true;
            long userID;
            if (TextUtils.isEmpty(signInterpreterImpl.getUserGuid())) {
                CmmUser user = findUserByEmail(signInterpreterImpl.getEmail());
                if (user != null) {
                    userID = user.getNodeId();
                } else {
                    available = false;
                    userID = 0;
                }
            } else {
                if (userList != null) {
                    CmmUser user = userList.getUserByGuid(signInterpreterImpl.getUserGuid());
                    if (user != null) {
                        userID = user.getNodeId();
                    } else {
                        if (!TextUtils.isEmpty(signInterpreterImpl.getEmail())) {
                            user = findUserByEmail(signInterpreterImpl.getEmail());
                            if (user != null) {
                                userID = user.getNodeId();
                            } else {
                                available = false;
                                userID = 0;
                            }
                        } else {
                            available = false;
                            userID = 0;
                        }
                    }
                } else {
                    available = false;
                    userID = 0;
                }
            }

            // Interpreters not found in the meeting get a descending placeholder id
            if (userID == 0) {
                // Any unresolved entry gets the next placeholder, so two absent interpreters after
                // a reset get Long.MAX_VALUE and Long.MAX_VALUE - 1. A user whose node id is 0 is
                // also treated as unresolved.
                userID = nextPlaceholderId;
                nextPlaceholderId--;
                available = false;
            }

            CmmSignInterpreterImpl cmmSignInterpreterImpl = new CmmSignInterpreterImpl(userID, signInterpreterImpl.getSignLanguageID(),
                    available, signInterpreterImpl.getUserGuid(), signInterpreterImpl.getEmail(), signInterpreterImpl.isPreAssigned());
            interpreterById.put(userID, cmmSignInterpreterImpl);
            interpreterList.add(cmmSignInterpreterImpl);
        }
    }

    /**
     * Empties every cache, drops the client event, sets talkPrivilege back to true and unregisters
     * the UI sink, so nothing reaches the client until setEvent is called again and initialization
     * runs again.
     */
    private void resetSignInterpretationState() {
        confStatusFlags = 0;
        if (supportedLanguageList != null) {
            supportedLanguageList.clear();
        }
        if (interpreterById != null) {
            interpreterById.clear();
        }
        if (interpreterList != null) {
            interpreterList.clear();
        }
        if (availableLanguageInfoById != null) {
            availableLanguageInfoById.clear();
        }
        if (supportedLanguageInfoById != null) {
            supportedLanguageInfoById.clear();
        }
        event = null;
        if (availableLanguageList != null) {
            availableLanguageList.clear();
        }
        signLanguageListChanged = false;
        talkPrivilege = true;
        SDKSignInterpretationUIEventHandler.getInstance().removeListener(signInterpreterUiListener);
        nextPlaceholderId = Long.MAX_VALUE;
    }

    /**
     * For a non-interpreter the privilege is set to true with no callback. For an interpreter the
     * privilege is re-read with the local node id, and onTalkPrivilegeChanged fires only when the
     * value changed. A missing local user leaves the value as it was.
     */
    private void sinkTalkPrivilegeChanged() {
        LogHelper.logFormatted(TAG, "sinkTalkPrivilegeChanged isSignInterpreterCanTalk " + talkPrivilege);
        if (!isSignInterpreter()) {
            LogHelper.log(TAG, "sinkTalkPrivilegeChanged not isSignInterpreter ");
            talkPrivilege = true;
            return;
        }

        CmmUser mySelf = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (mySelf == null) {
            LogHelper.log(TAG, "sinkTalkPrivilegeChanged mySelf is null ");
            return;
        }

        boolean isSignInterpreterCanTalk = canSignLanguageInterpreterTalk(mySelf.getNodeId());
        LogHelper.log(TAG, "sinkTalkPrivilegeChanged canTalk " + isSignInterpreterCanTalk);
        if (talkPrivilege != isSignInterpreterCanTalk) {
            talkPrivilege = isSignInterpreterCanTalk;
            InMeetingSignInterpretationControllerEvent localEvent = event;
            if (localEvent != null) {
                localEvent.onTalkPrivilegeChanged(isSignInterpreterCanTalk);
            }
        }
    }

    @Override
    public void setEvent(InMeetingSignInterpretationControllerEvent event) {
        this.event = event;
    }

    @Override
    public boolean canStartSignInterpretation() {
        if (!isSignInterpretationEnabled()) {
            return false;
        }
        if (!MeetingStateHelper.canUseHostControls()) {
            return false;
        }
        if (interpreterById.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public MobileRTCSDKError startSignInterpretation() {
        // The snapshot sends stored e-mails for absent interpreters and current GUID and e-mail
        // for present ones. Success and failure both return the converted result; failure is also
        // logged.
        ArrayList<ISignInterpreterImpl> snapshot = buildInterpreterSnapshot((ArrayList) interpreterList);
        int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().startSignInterpretation(snapshot);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, "startSignInterpretation fail for error: " + ret);
            return SdkResultHelper.toSdkError(ret);
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public MobileRTCSDKError stopSignInterpretation() {
        int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().stopSignInterpretation();
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, "stopSignInterpretation fail for error: " + ret);
            return SdkResultHelper.toSdkError(ret);
        }

        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public boolean isSignInterpretationEnabled() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpretationEnabled();
    }

    @Override
    public boolean isSignInterpreter() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().isSignInterpreter();
    }

    @Override
    public List<ISignInterpreter> getSignInterpreterList() {
        // Returns null, not an empty list, when the feature is off or the user is not in a
        // meeting. Otherwise it returns a shallow copy sharing the interpreter objects.
        if (!isSignInterpretationEnabled()) {
            return null;
        }

        if (!MeetingStateHelper.isInMeeting(true)) {
            return null;
        }

        return new ArrayList<>(interpreterList);
    }

    @Override
    public MobileRTCSDKError removeSignInterpreter(long userId) {

        if (isSignInterpretationEnabled() == false) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (interpreterById.get(userId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // The removal is prepared on a copy. If the native update fails, interpreterList and
        // interpreterById are left unchanged and the native error is returned.
        ArrayList<ISignInterpreterImpl> snapshot = new ArrayList<>();
        for (ISignInterpreterImpl interpreterImpl : interpreterList) {
            if (interpreterImpl.getUserID() != userId) {
                snapshot.add(interpreterImpl);
            }
        }

        // When interpretation is not started, the removal only changes local state, which is later
        // sent by startSignInterpretation.
        if(getSignInterpretationStatus() == InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Started) {
            int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().updateSignInterpreterList(buildInterpreterSnapshot(snapshot));
            if (!SdkResultHelper.isSuccess(ret)) {
                return SdkResultHelper.toSdkError(ret);
            }
        }
        interpreterList = snapshot;
        interpreterById.remove(userId);
        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public InMeetingSignInterpretationController.SignInterpretationStatus getSignInterpretationStatus() {
        return toSignInterpretationStatusCode(ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpretationStatus());
    }

    @Override
    public MobileRTCSDKError requestSignLanguageInterpreterToTalk(long userId, boolean request) {
        int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().requestSignLanguageInterpreterToTalk(userId, request);
        if (!SdkResultHelper.isSuccess(ret)) {
            LogHelper.log(TAG, "requestSignLanguageInterpreterToTalk fail for error: " + ret);
        }
        return SdkResultHelper.toSdkError(ret);
    }

    @Override
    public ISignInterpretationLanguageInfo getSignInterpretationLanguageInfoByID(String languageId) {
        if (languageId == null) {
            return null;
        }
        return supportedLanguageInfoById.get(languageId);
    }

    @Override
    public MobileRTCSDKError modifySignInterpreterLanguage(long userId, String languageId) {
        // The language is validated before the feature and permission checks, so an unknown id
        // returns INVALID_PARAMETER even when the feature is disabled.
        if (getSignInterpretationLanguageInfoByID(languageId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (isSignInterpretationEnabled() == false) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (interpreterById.get(userId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        ISignInterpreterImpl cmmSignInterpreterImpl = interpreterById.get(userId);

        // Setting the interpreter's current language again is rejected as INVALID_PARAMETER.
        if (languageId.equals(cmmSignInterpreterImpl.getSignLanguageID())) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        // The old object is replaced, not mutated, and the new one keeps the old availability.
        // Lists handed out earlier keep the old object.
        CmmSignInterpreterImpl modifiedInterpreter = new CmmSignInterpreterImpl(userId, languageId, cmmSignInterpreterImpl.isAvailable(), cmmSignInterpreterImpl.getUserGuid(), cmmSignInterpreterImpl.getEmail(), cmmSignInterpreterImpl.isPreAssigned());

        // Keeps the list order and swaps in the new object at the old position. The map entry is
        // replaced only after a successful native update, or directly when not started.
        ArrayList<ISignInterpreterImpl> snapshot = new ArrayList<>();
        for (ISignInterpreterImpl interpreterImpl : interpreterList) {
            if (interpreterImpl.getUserID() != userId) {
                snapshot.add(interpreterImpl);
            } else {
                snapshot.add(modifiedInterpreter);
            }
        }

        if(getSignInterpretationStatus() == InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Started) {
            int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().updateSignInterpreterList(buildInterpreterSnapshot(snapshot));
            if (!SdkResultHelper.isSuccess(ret)) {
                return SdkResultHelper.toSdkError(ret);
            }
        }
        interpreterList = snapshot;
        interpreterById.put(userId, modifiedInterpreter);

        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError joinSignLanguageChannel(String langId) {
        // Hidden-attendee meetings and interpreters both get WRONG_USAGE. Only audience members
        // can switch channels.
        if (MeetingStateHelper.shouldHideAttendees()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (getSignInterpretationLanguageInfoByID(langId) == null) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        if (isSignInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // The chosen language id is stored in shared storage and also sent as a
        // SIGN_LANGUAGE_CHANGE command, which carries the current conference instance type.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSignLanguageId(langId);
        int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
        ConfEventBus.getInstance().getDispatcher()
                .dispatch(new ConfUiCommand<>(new UIMsgArgs(confinstType, ZmConfUICmdType.SIGN_LANGUAGE_CHANGE), langId));

        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public MobileRTCSDKError leaveSignLanguageChannel() {
        if (MeetingStateHelper.shouldHideAttendees()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (isSignInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // An empty id is stored and sent in the same way as a join; the empty id is what marks
        // leaving the channel.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setSignLanguageId("");
        int confinstType = ConfInstMgr.getInstance().getCurrentConfInst().getConfInstType();
        ConfEventBus.getInstance().getDispatcher()
                .dispatch(new ConfUiCommand<>(new UIMsgArgs(confinstType, ZmConfUICmdType.SIGN_LANGUAGE_CHANGE), ""));

        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAllSupportedSignLanguageInfoList() {
        if (!isSignInterpretationEnabled()) {
            return null;
        }

        if (!MeetingStateHelper.canUseHostControls()) {
            return null;
        }

        // Fills lazily when initialization has not run yet, and reloads interpreters at the same
        // time. A native null leaves the map empty, so the next call tries again.
        if (supportedLanguageInfoById.isEmpty()) {
            fillAllSignLanguageList();
            fillCmmSignInterpreterToList();
        }

        return new ArrayList<>(supportedLanguageList);
    }

    @Override
    public List<ISignInterpretationLanguageInfo> getAvailableSignLanguageInfoList() {
        // A null native list returns null, and the cached list and change flag are left as they
        // were.
        ArrayList<ISignInterpretationLanguageInfoImpl> sdkAvailableList = ZoomMeetingSDKSignInterpretationHelper.getInstance().getAvailableSignLanguageList();
        if(sdkAvailableList == null){
            LogHelper.log(TAG, "getAvailableSignLanguageInfoList fail for null availableSignLanguage");
            return null;
        }

        signLanguageListChanged = hasLanguageListChanged(sdkAvailableList);
        if(signLanguageListChanged){

            availableLanguageList = new ArrayList<>();
            for(ISignInterpretationLanguageInfoImpl sdkInfo : sdkAvailableList){
                if(sdkInfo != null && sdkInfo.getSignLanguageID() != null){
                    // Each available id is mapped to the shared supported info object. An id
                    // missing from the supported map adds a null entry, which the id map below
                    // skips.
                    ISignInterpretationLanguageInfoImpl applicationInfo = supportedLanguageInfoById.get(sdkInfo.getSignLanguageID());
                    availableLanguageList.add(applicationInfo);
                }
            }

            availableLanguageInfoById.clear();
            for(ISignInterpretationLanguageInfoImpl info : availableLanguageList) {
                if(info != null && info.getSignLanguageID() != null) {
                    availableLanguageInfoById.put(info.getSignLanguageID(), info);
                }
            }
        }

        // Returns a copy even when nothing changed; the listeners rely on the flag set above.
        return new ArrayList<>(availableLanguageList);
    }

    @Override
    public boolean canSignLanguageInterpreterTalk(long userId) {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().canSignLanguageInterpreterTalk(userId);
    }

    @Override
    public String getSignInterpreterAssignedLanID() {
        return ZoomMeetingSDKSignInterpretationHelper.getInstance().getSignInterpreterAssignedLanID();
    }

    @Override
    public MobileRTCSDKError addSignInterpreter(long userId, String languageId) {
        if (getSignInterpretationLanguageInfoByID(languageId) == null) {
            LogHelper.log(TAG, "addSignInterpreter fail:" + languageId + " m_mapAllSupportedSignLanguageInfo:" + supportedLanguageInfoById.size());
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }

        if (isSignInterpretationEnabled() == false) {
            return MobileRTCSDKError.SDKERR_MEETING_DONT_SUPPORT_FEATURE;
        }

        if (!MeetingStateHelper.canUseHostControls()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }

        if (interpreterById.get(userId) != null) {
            LogHelper.log(TAG, "addSignInterpreter fail:" + userId + " m_mapSignInterpreter:" + interpreterById.size());
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        boolean isCanAppoint = ZoomMeetingSDKSignInterpretationHelper.getInstance().canAssignSignInterpreter(userId);
        if (!isCanAppoint) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        // Added with an empty GUID and e-mail and not pre-assigned. buildInterpreterSnapshot fills
        // in the live GUID and e-mail from the user id, and onUserLeftEvent drops this entry
        // completely.
        CmmSignInterpreterImpl cmmSignInterpreterImpl = new CmmSignInterpreterImpl(userId, languageId, true, "", "", false);
        ArrayList<ISignInterpreterImpl> snapshot = new ArrayList<>(interpreterList);
        snapshot.add(cmmSignInterpreterImpl);

        if(getSignInterpretationStatus() == InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Started) {
            int ret = ZoomMeetingSDKSignInterpretationHelper.getInstance().updateSignInterpreterList(buildInterpreterSnapshot(snapshot));
            if (!SdkResultHelper.isSuccess(ret)) {
                LogHelper.log(TAG, "SignInterpretationStatus_Started fail:" + ret);
                return SdkResultHelper.toSdkError(ret);
            }
        }
        // It is appended to the existing list rather than replacing it with the snapshot, so lists
        // handed out earlier are unaffected only because they are copies.
        interpreterList.add(cmmSignInterpreterImpl);
        interpreterById.put(userId, cmmSignInterpreterImpl);

        return MobileRTCSDKError.SDKERR_SUCCESS;
    }

    // True once all four conference status flags have been collected
    private boolean isStatusCodeRestartable(int statusCode) {
        // 15 is 0x1 | 0x2 | 0x4 | 0x8, meaning every FLAG_CODE bit is set. Any subset, such as 7
        // without code 5, returns false.
        return statusCode == 15;
    }

    private InMeetingSignInterpretationController.SignInterpretationStatus toSignInterpretationStatusCode(int status) {
        switch (status) {
            case 1:
                return InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Started;
            case 2:
                return InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Stopped;
            default:
                return InMeetingSignInterpretationController.SignInterpretationStatus.SignInterpretationStatus_Initial;
        }
    }

    /**
     * Status 1 reloads the interpreter list and then refreshes the talk privilege. Status 53 only
     * refreshes the privilege. The userID argument is not used.
     */
    private void handleUserStatus(int status, long userID) {
        switch (status) {
            case 1:
                fillCmmSignInterpreterToList();
                // falls through
            case 53:
                sinkTalkPrivilegeChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Linear scan of the current participants with a case-insensitive e-mail match; the first
     * match wins. An empty e-mail or a missing user list returns null.
     */
    private CmmUser findUserByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        SDKCmmUserList userListProvider = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        if (userListProvider == null) {
            return null;
        }
        for (int i = 0, size = userListProvider.getUserCount(); i < size; i++) {
            CmmUser user = userListProvider.getUserAt(i);
            if (user != null && email.equalsIgnoreCase(user.getEmail())) {
                return user;
            }
        }
        return null;
    }

    /**
     * Only the conference listener is registered here; the sign interpretation sink waits for
     * initialization.
     */
    public SignInterpretationControllerImpl() {
        SDKConfUIEventHandler.getInstance().addListener(confUiListener);
    }

    /**
     * A size difference counts as a change. With equal sizes only membership is compared, so [A,
     * B] against [B, A] is unchanged while [A, B] against [A, C] is changed. Null entries and
     * entries without an id are ignored.
     */
    private boolean hasLanguageListChanged(List<ISignInterpretationLanguageInfoImpl> sdkList){

        boolean hasChanged = false;
        if(availableLanguageList.size() != sdkList.size()){
            hasChanged = true;
        } else {
            Set<String> availableLanguageIDList = new HashSet<>();
            for(ISignInterpretationLanguageInfoImpl info : availableLanguageList) {
                if(info != null && info.getSignLanguageID() != null) {
                    availableLanguageIDList.add(info.getSignLanguageID());
                }
            }

            for(ISignInterpretationLanguageInfoImpl info : sdkList){
                if(info != null && info.getSignLanguageID() != null){
                    if(!availableLanguageIDList.contains(info.getSignLanguageID())){
                        hasChanged = true;
                        break;
                    }
                }
            }
        }

        return  hasChanged;
    }

    /**
     * The list is replaced rather than cleared, so lists already copied out or held as snapshots
     * are not emptied.
     */
    private void clearSignInterpreters() {
        interpreterById.clear();
        interpreterList = new ArrayList<>();
    }

    /**
     * One bit per required conference status code; isStatusCodeRestartable checks that all four
     * are set.
     */
    private static final int FLAG_CODE_8 = 0x00000001;
    private static final int FLAG_CODE_76 = 0x00000002;
    private static final int FLAG_CODE_6 = 0x00000004;
    private static final int FLAG_CODE_5 = 0x00000008;

    /**
     * Last known talk privilege of the local interpreter. It is true for non-interpreters and
     * after a reset.
     */
    private boolean talkPrivilege = true;

    /**
     * Builds a fresh copy for the native layer without changing the input entries. Null entries
     * are skipped. An available entry whose user can no longer be found is left out. Unavailable
     * entries keep their stored e-mail and send an empty GUID, since their id is only a
     * placeholder.
     */
    private ArrayList<ISignInterpreterImpl> buildInterpreterSnapshot(
            ArrayList<ISignInterpreterImpl> snapshotList) {
        ArrayList<ISignInterpreterImpl> interpreters = new ArrayList<>();
        for (ISignInterpreterImpl signInterpreterImpl : snapshotList) {
            if (signInterpreterImpl == null) {
                continue;
            }
            String signLanguageId = signInterpreterImpl.getSignLanguageID();
            String email;
            String userGuid;

            if (!signInterpreterImpl.isAvailable()) {
                email = signInterpreterImpl.getEmail();
                userGuid = "";
            } else {
                // Present interpreters are resolved again by current user id, so the GUID and
                // e-mail sent are the participant's live values rather than the stored ones.
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(signInterpreterImpl.getUserID());
                if (user == null) {
                    continue;
                }
                userGuid = user.getUserGUID();
                email = user.getEmail();
            }
            CmmSignInterpreterImpl vo = new CmmSignInterpreterImpl(
                    signInterpreterImpl.getUserID(),
                    signLanguageId,
                    signInterpreterImpl.isAvailable(),
                    userGuid, email, signInterpreterImpl.isPreAssigned()
            );
            interpreters.add(vo);
        }
        return interpreters;
    }
}
