/*
 * Bridges the public interpretation controller interface to native interpretation helpers, and
 * keeps a Java-side cache of the full language catalog and of the interpreter roster. The catalog
 * (allLanguages by position, languagesById by language abbreviation) and the roster are first
 * built on the main thread, once four conference status events have all arrived while the meeting
 * is active. Only then is the interpretation sink listener registered. Native callbacks on that
 * sink and on the conference listener update the roster, compare the cached language lists with
 * fresh native ones and notify the single eventListener. Public language IDs are positions in
 * allLanguages, translated to and from native IDs through each language's abbreviation.
 */
package us.zoom.internal.impl;

import android.text.TextUtils;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.sdk.MainThreadPoster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.confapp.SDKCmmConfStatus;
import us.zoom.confapp.SDKCmmUserList;
import us.zoom.core.helper.LogHelper;
import us.zoom.internal.MeetingState;
import us.zoom.internal.event.SDKConfUIEventHandler;
import us.zoom.internal.event.SDKInterpretationUIEventHandler;
import us.zoom.internal.helper.MeetingStateHelper;
import us.zoom.internal.helper.SdkResultHelper;
import us.zoom.internal.jni.bean.InterpretationLanguageDetailNative;
import us.zoom.internal.jni.bean.InterpreterInfoNative;
import us.zoom.internal.jni.bean.WebInterpreterInfoNative;
import us.zoom.internal.jni.helper.ZoomMeetingSDKBridgeHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKInterpretationHelper;
import us.zoom.internal.jni.helper.ZoomMeetingSDKParticipantHelper;
import us.zoom.sdk.IInterpretationLanguage;
import us.zoom.sdk.IInterpreter;
import us.zoom.sdk.IMeetingInterpretationControllerEvent;
import us.zoom.sdk.InMeetingInterpretationController;
import us.zoom.sdk.MobileRTCSDKError;
import us.zoom.sdk.ZoomSDK;
import us.zoom.videomeetings.R;

public class InMeetingInterpretationControllerImpl implements InMeetingInterpretationController {
    private static final String TAG = "InMeetingInterpretationControllerImpl";

    /**
     * Public ID for the main audio channel. Native ID 10 is mapped to it in the interpreter
     * language list and in the listen-language getter and setter. Being negative, it can't clash
     * with a catalog position, and it differs from -1, which these methods use for failure or no
     * channel.
     */
    private static final int MAIN_AUDIO_LANGUAGE_ID = -2;

    /**
     * 以下用于标识每个状态是否已被通知
     */
    private static final int FLAG_CONF_STATUS_8 = 1;
    /**
     * Each flag is its own bit (1, 2, then 2 << 1 = 4 and 2 << 2 = 8), so the four events can be
     * ORed into statusFlags in any order, and a repeated event leaves the value unchanged.
     */
    private static final int FLAG_CONF_STATUS_76 = 2;
    private static final int FLAG_CONF_STATUS_6 = 2 << 1;
    private static final int FLAG_CONF_STATUS_5 = 2 << 2;

    /**
     * Single listener, replaced by setEvent and nulled by resetState. Every notification first
     * copies it into a local and null-checks the copy, so a listener cleared between the check and
     * the call is not used.
     */
    IMeetingInterpretationControllerEvent eventListener;
    /**
     * Roster in build or insertion order. interpretersByUserId indexes the same objects by user
     * ID, which is a participant node ID for present users or a placeholder taken from
     * pendingNodeId for absent ones. Each add, remove or re-key in this class updates both.
     */
    private List<IInterpreter> interpreters = new ArrayList<>(1);
    private Map<Long, IInterpreter> interpretersByUserId = new HashMap<>(1);
    /**
     * Full catalog. initAllLanguages gives each entry an ID equal to its position, so a public
     * language ID can index this list directly, and indexOf turns an entry back into its ID.
     * languagesById maps each native languageId string to the same objects.
     */
    private List<IInterpretationLanguage> allLanguages = new ArrayList<>(1);
    private Map<String, IInterpretationLanguage> languagesById = new HashMap<>(1);

    /**
     * Baseline for isAvailableLanguagesChanged, overwritten by every successful
     * fetchAvailableLanguages call. When it is cleared, the next comparison reports a change
     * whenever the native list is non-empty, because the lengths differ.
     */
    private List<IInterpretationLanguage> availableLanguages = new ArrayList<>();

    /**
     * Baseline for isInterpreterLanguagesChanged, overwritten by each successful
     * getInterpreterAvailableLanguages call. It can hold the main audio entry with ID -2.
     */
    private List<IInterpretationLanguage> interpreterLanguages = new ArrayList<>();

    /**
     * 不在会中的解说员使用的占位 ID，从 Long.MAX_VALUE 开始递减
     */
    private long pendingNodeId = Long.MAX_VALUE;

    /**
     * Registered only by the one-time init runnable in confUiListener, and removed in resetState,
     * so no interpretation callbacks reach this controller before the catalog and roster exist.
     */
    SDKInterpretationUIEventHandler.ISDKInterpretationSinkUIEventListener interpretationSinkListener =
        new SDKInterpretationUIEventHandler.SimpleInterpretationSinkUIEventListener() {
            @Override
            public void OnInterpretationStart() {
                IMeetingInterpretationControllerEvent listener = eventListener;
                if (listener != null) {
                    listener.onInterpretationStart();
                }
            }

            @Override
            public void OnInterpretationStop() {
                // Clears both baselines, so that after a restart the first comparison reports any
                // non-empty native list as changed.
                availableLanguages.clear();
                interpreterLanguages.clear();

                IMeetingInterpretationControllerEvent listener = eventListener;
                if (listener != null) {
                    listener.onInterpretationStop();
                }
            }

            @Override
            public void OnInterpreterInfoChanged(long userId, int type) {
                // Unknown users are ignored, so no event fires for an ID that has no participant.
                CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
                if (user == null) {
                    return;
                }
                // The listener callbacks take the user ID as an int.
                int instanceID = (int) userId;
                // In this branch the role change is reported with the user's current interpreter
                // flag, the roster is rebuilt, and then only the language list for the local
                // user's role is rechecked. The other role's baseline is emptied.
                if (type == 0) {
                    IMeetingInterpretationControllerEvent listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterRoleChanged(instanceID, user.isInterpreter());
                    }
                    refreshInterpreters();
                    listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterListChanged();
                    }
                    // Emptying interpreterLanguages means that if the local user becomes an
                    // interpreter later, the first comparison reports the list as changed.
                    if (!isInterpreter()) {
                        interpreterLanguages.clear();
                        boolean availableLanguagesChanged = isAvailableLanguagesChanged();
                        if (availableLanguagesChanged) {
                            listener = eventListener;
                            if (listener != null) {
                                listener.onAvailableLanguageListUpdated(getAvailableLanguageList());
                            }
                        }
                    } else {
                        // When the changed user is the local user, the second native language from
                        // getInterpreterLans is re-applied as the active one through the
                        // two-argument overload. A failed read skips this without logging.
                        if (MeetingState.isInMeeting()) {
                            if (ZoomSDK.getInstance().getInMeetingService() != null && ZoomSDK.getInstance().getInMeetingService().isMyself(userId)) {
                                int[] lans = new int[2];
                                int result = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(lans);
                                if (SdkResultHelper.isSuccess(result)) {
                                    ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterActiveLan(lans[1], false);
                                }
                            }
                        }
                        availableLanguages.clear();
                        boolean interpreterLanguagesChanged = isInterpreterLanguagesChanged();
                        if (interpreterLanguagesChanged) {
                            listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                            }
                        }
                    }

                } else if (type == 1) {
                    refreshInterpreters();
                    IMeetingInterpretationControllerEvent listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterListChanged();
                    }
                    ZoomMeetingSDKBridgeHelper bridgeHelper = ZoomMeetingSDKBridgeHelper.getInstance();
                    SDKCmmConfStatus confStatusObj = bridgeHelper.getConfStatus();
                    if (confStatusObj == null) {
                        return;
                    }
                    if (confStatusObj.isMyself((long) instanceID)) {
                        if (user.isInterpreter()) {
                            int[] lans = new int[2];
                            int result = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(lans);
                            if (!SdkResultHelper.isSuccess(result)) {
                                LogHelper.error(TAG, "getInterpreterLans error: "
                                        + result);
                                return;
                            }
                            // Both are catalog positions, or -1 if the catalog is empty or a
                            // native ID is unknown. The native values, not these, are passed to
                            // setInterpreterActiveLan.
                            int oldLanguage = toSdkLanguageIndex(lans[0]);
                            int newLanguage = toSdkLanguageIndex(lans[1]);
                            result = ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterActiveLan(lans[1], false);
                            if (!SdkResultHelper.isSuccess(result)) {
                                LogHelper.error(TAG, "setInterpreterActiveLan error: "
                                        + result);
                                return;
                            }
                            listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterLanguageChanged(oldLanguage, newLanguage);
                            }
                        }
                    }
                    // As in the branch above, only the list matching the local user's current role
                    // is compared, and it is reported only when it differs.
                    if (!isInterpreter()) {
                        boolean availableLanguagesChanged = isAvailableLanguagesChanged();
                        if (availableLanguagesChanged) {
                            listener = eventListener;
                            if (listener != null) {
                                listener.onAvailableLanguageListUpdated(getAvailableLanguageList());
                            }
                        }
                    } else {
                        boolean interpreterLanguagesChanged = isInterpreterLanguagesChanged();
                        if (interpreterLanguagesChanged) {
                            listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                            }
                        }
                    }
                } else if (type == 2) { // active lan
                    // The user's active language is read after the change and converted to a
                    // catalog position. It becomes -1 when the language can't be resolved.
                    int oldLanguage = toSdkLanguageIndex(user.getInterpreterActiveLan());
                    IMeetingInterpretationControllerEvent listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterActiveLanguageChanged(instanceID, oldLanguage);
                    }
                    // Only a change to the local interpreter's own active language rechecks
                    // interpreterLanguages. Changes by other interpreters just fire the event
                    // above.
                    if (isInterpreter() && ZoomMeetingSDKBridgeHelper.getInstance().getMyUserId() == instanceID) {
                        boolean interpreterLanguagesChanged = isInterpreterLanguagesChanged();
                        if (interpreterLanguagesChanged) {
                            listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterLanguagesUpdated(getInterpreterAvailableLanguages());
                            }
                        }
                    }
                } else if (type == 3) {
                    // This branch rebuilds the roster and then compares the available list
                    // whatever the local user's role is. Unlike the other branches, it does not
                    // check the interpreter list.
                    refreshInterpreters();
                    IMeetingInterpretationControllerEvent listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterListChanged();
                    }
                    boolean availableLanguagesChanged = isAvailableLanguagesChanged();
                    if (availableLanguagesChanged) {
                        listener = eventListener;
                        if (listener != null) {
                            listener.onAvailableLanguageListUpdated(getAvailableLanguageList());
                        }
                    }
                }
            }

            // These three callbacks do nothing here. The roster is kept current from
            // OnInterpreterInfoChanged and from the conference listener's user events.
            @Override
            public void OnInterpreterListChanged() {
            }

            @Override
            public void OnParticipantActiveLanChanged(long userId) {
            }

            @Override
            public void OnParticipantActiveLanInvalid() {
            }
        };

    /**
     * 该成员表示初始化组件的UI线程逻辑是否已经执行
     */
    private boolean isSignInfoInit = false;

    /**
     *
     * 该成员取值为 [ FLAG_CONF_STATUS_8, FLAG_CONF_STATUS_76, FLAG_CONF_STATUS_6, FLAG_CONF_STATUS_5] 的组合，
     * 满足所有的初始化条件后的取值为：
     * FLAG_CONF_STATUS_8 | FLAG_CONF_STATUS_76 | FLAG_CONF_STATUS_6 | FLAG_CONF_STATUS_5 = 1 | 2 | 4 | 8 = 15
     *
     */
    private int statusFlags = 0;

    /**
     * Registered in the constructor. resetState does not remove it, so flag collection restarts
     * from zero after a reset. Every callback returns true, except onUserJoinEvent, which returns
     * false for a null list.
     */
    private SDKConfUIEventHandler.ISDKConfUIListener confUiListener =
        new SDKConfUIEventHandler.SimpleSDKConfUIListener() {
            @Override
            public boolean onConfStatusChanged2(int event, long result) {
                // Any other event is ignored, and the flags stay as they are.
                if (event != 8 &&
                    event != 5 &&
                    event != 6 &&
                    event != 76) {
                    return true;
                }
                // Example: events 8, 76 and 6 give 1 | 2 | 4 = 7, which is not yet 15. When event
                // 5 arrives, the value becomes 15 and init is posted.
                switch (event) {
                    case 8:
                        InMeetingInterpretationControllerImpl.this.statusFlags |= FLAG_CONF_STATUS_8;
                        break;
                    case 5:
                        InMeetingInterpretationControllerImpl.this.statusFlags |= FLAG_CONF_STATUS_5;
                        break;
                    case 6:
                        InMeetingInterpretationControllerImpl.this.statusFlags |= FLAG_CONF_STATUS_6;
                        break;
                    case 76:
                        InMeetingInterpretationControllerImpl.this.statusFlags |= FLAG_CONF_STATUS_76;
                        break;
                }
                LogHelper.info(TAG, "onConfStatusChanged2:" + event + " ret:" + result + " isSignInfoInit:" + isSignInfoInit, new Object[0]);
                /* 判断是否多个状态已通知完成 */
                if (InMeetingInterpretationControllerImpl.this.shouldRefreshStatus(statusFlags) && MeetingStateHelper.isMeetingActive(false)) {
                    // Once the flags reach 15, every later matching event posts another runnable.
                    // The isSignInfoInit test inside the runnable turns those into no-ops. Because
                    // all runnables run on the main thread, that check and the set below can't
                    // interleave with each other.
                    MainThreadPoster.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            /* UI线程中一次性加初始化逻辑，这里必须加双重检查避免重复执行 */
                            if (!isSignInfoInit) {
                                LogHelper.info(TAG, "init sign info list", new Object[0]);
                                InMeetingInterpretationControllerImpl.this.isSignInfoInit = true;
                                // The catalog must be built before the roster, because
                                // addInterpretersFromList resolves language abbreviations through
                                // languagesById. In the other order, every interpreter would get
                                // language IDs of -1.
                                InMeetingInterpretationControllerImpl.this.initAllLanguages();

                                refreshInterpreters();

                                // The sink listener is added last, so its callbacks find the
                                // catalog and the roster already filled.
                                SDKInterpretationUIEventHandler sdkInterpretationUiHandler = SDKInterpretationUIEventHandler.getInstance();
                                if (sdkInterpretationUiHandler != null) {
                                    sdkInterpretationUiHandler.addListener(interpretationSinkListener);
                                }
                            }
                        }
                    });
                }
                return true;
            }

            @Override
            public boolean onUserJoinEvent(List<Long> userIds) {
                // A null list returns false. Otherwise each joined participant's email is
                // compared, case-sensitively, with the stored email of every roster entry.
                if (userIds == null) {
                    return false;
                }
                boolean interpreterEmailFound = false;
                for (Long joinedUserId : userIds) {
                    CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(joinedUserId);
                    if (user != null) {
                        if (!TextUtils.isEmpty(user.getEmail())) {
                            for (IInterpreter interpreter : interpreters) {
                                InterpreterImpl impl = (InterpreterImpl)interpreter;
                                String email = impl.getUserEmail();
                                if (user.getEmail().equals(email)) {
                                    // Only entries marked unavailable are re-keyed, moving from
                                    // their placeholder ID to the joined node ID. An entry that is
                                    // already available still counts as a match, but it keeps its
                                    // key.
                                    if (!interpreter.isAvailable()) {
                                        interpretersByUserId.remove(interpreter.getUserID());
                                        impl.updateUserId(joinedUserId.longValue());
                                        interpretersByUserId.put(joinedUserId, interpreter);
                                    }
                                    interpreterEmailFound = true;
                                }
                            }
                        }
                        if (interpreterEmailFound) {
                            IMeetingInterpretationControllerEvent listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterListChanged();
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onUserLeftEvent(List<Long> userIds) {
                boolean interpreterFound = false;
                // For each departing interpreter, web interpreters and those with an email are
                // kept. They are marked unavailable and moved to a new placeholder key, so that
                // onUserJoinEvent can re-bind them by email later. Any other entry is dropped from
                // both collections.
                for (Long leftUserId : userIds) {
                    IInterpreter interpreter = interpretersByUserId.get(leftUserId);
                    if (interpreter != null) {
                        if (interpreter instanceof InterpreterImpl) {
                            InterpreterImpl impl = (InterpreterImpl)interpreter;
                            if (impl.isWebInterpreter() || !impl.getUserEmail().isEmpty()) {
                                // 保留该解说员，改用占位 ID
                                long placeholderId = pendingNodeId;
                                pendingNodeId = placeholderId - 1;
                                impl.setAvailable(false);
                                impl.setUserId(placeholderId);
                                interpretersByUserId.remove(leftUserId);
                                interpretersByUserId.put(placeholderId, interpreter);
                            } else {
                                interpreters.remove(interpreter);
                                interpretersByUserId.remove(leftUserId);
                            }
                        } else {
                            interpreters.remove(interpreter);
                            interpretersByUserId.remove(leftUserId);
                        }
                        interpreterFound = true;
                    }
                }
                // The list event fires once per batch, followed by the language comparison for the
                // local user's role.
                if (interpreterFound) {
                    IMeetingInterpretationControllerEvent listener = eventListener;
                    if (listener != null) {
                        listener.onInterpreterListChanged();
                    }
                    if (!isInterpreter()) {
                        boolean availableLanguagesChanged = isAvailableLanguagesChanged();
                        if (availableLanguagesChanged) {
                            List<IInterpretationLanguage> lans = getAvailableLanguageList();
                            listener = eventListener;
                            if (listener != null) {
                                listener.onAvailableLanguageListUpdated(lans);
                            }
                        }
                    } else {
                        boolean interpreterLanguagesChanged = isInterpreterLanguagesChanged();
                        if (interpreterLanguagesChanged) {
                            List<IInterpretationLanguage> lans = getInterpreterAvailableLanguages();
                            listener = eventListener;
                            if (listener != null) {
                                listener.onInterpreterLanguagesUpdated(lans);
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onUserStatusChanged(int status, final long userId, int userStatus) {
                // The check runs later on the main thread, while the method has already returned
                // true. Only status 1, in an active meeting, rebuilds the roster. userId is not
                // used.
                MainThreadPoster.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!MeetingStateHelper.isMeetingActive(false)) {
                            return;
                        }
                        if (status != 1) {
                            return;
                        }
                        refreshInterpreters();
                    }
                });
                return true;
            }
        };

    /**
     * Only the conference listener is attached here. The interpretation listener waits until the
     * status flags are complete.
     */
    public InMeetingInterpretationControllerImpl() {
        SDKConfUIEventHandler sdkconfUiEventHandler = SDKConfUIEventHandler.getInstance();
        sdkconfUiEventHandler.addListener(confUiListener);
    }

    /**
     * Checks run in this order, and each failure returns false with no reason given: negative ID,
     * equal language IDs, interpretation disabled, local user not host. addInterpreterInternal
     * then checks the user and the languages.
     */
    @Override
    public boolean addInterpreter(long userId, int languageId1, int languageId2) {
        if (userId < 0) {
            return false;
        }
        if (languageId1 == languageId2) {
            // languages can not be the same
            return false;
        }
        if (!isInterpretationEnabled()) {
            // interpretation is not enable
            return false;
        }
        if (!MeetingStateHelper.isHost()) {
            // current user isn't host
            return false;
        }

        return addInterpreterInternal(userId, languageId1, languageId2);
    }

    /**
     * Host only. If the catalog is empty, it is built on demand together with the roster. A new
     * list is returned, so callers can't change the cache. The result is null if the catalog is
     * still empty.
     */
    @Override
    public List<IInterpretationLanguage> getAllLanguageList() {
        if (!isInterpretationEnabled()) {
            LogHelper.error(TAG, "getAllLanguageList fail for isInterpretationEnabled false");
            return null;
        }
        if (!MeetingStateHelper.isHost()) {
            LogHelper.error(TAG, "getAllLanguageList fail for not host");
            return null;
        }
        if (allLanguages.isEmpty()) {
            initAllLanguages();
            refreshInterpreters();
        }
        if (allLanguages.isEmpty()) {
            return null;
        }
        List<IInterpretationLanguage> list = new ArrayList<>(allLanguages.size());
        list.addAll(allLanguages);
        return list;
    }

    @Override
    public List<IInterpretationLanguage> getAvailableLanguageList() {
        // Passes true to the native query, and, through fetchAvailableLanguages, replaces the
        // availableLanguages baseline.
        return fetchAvailableLanguages(true);
    }

    @Override
    public IInterpretationLanguage getInterpretationLanguageByID(int languageId) {
        // A host searches the full catalog. Anyone else searches the available list fetched with
        // false, which also replaces the availableLanguages baseline. The match is by public ID,
        // found with a linear scan.
        List<IInterpretationLanguage> languages = MeetingStateHelper.isHost() ? getAllLanguageList() : fetchAvailableLanguages(false);
        if (languages == null) {
            return null;
        }
        for (IInterpretationLanguage language : languages) {
            if (language.getLanguageID() == languageId) {
                return language;
            }
        }
        return null;
    }

    @Override
    public int getInterpreterActiveLan() {
        int[] activeLanguageNative = new int[1];
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterActiveLan(activeLanguageNative);
        // Any non-zero result counts as failure here and returns -1. A resolved language is
        // returned as its catalog position, which can also be -1.
        if (result != 0) {
            LogHelper.error(TAG, "getInterpreterActiveLan error: "
                    + result);
            return -1;
        }
        return toSdkLanguageIndex(activeLanguageNative[0]);
    }

    @Override
    public List<IInterpretationLanguage> getInterpreterAvailableLanguages() {
        // A null or empty native result returns null and leaves the interpreterLanguages baseline
        // as it was.
        int[] lans = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterAvailableLanguages();
        if (lans == null || lans.length == 0) {
            LogHelper.error(TAG, "getInterpreterAvailableLanguages fail for null lans");
            return null;
        }
        List<IInterpretationLanguage> list = new ArrayList<>(lans.length);
        for (int id : lans) {
            InterpretationLanguageDetailNative lan = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(id);
            if (lan == null) {
                // Native ID 10 has no language detail, but it is kept as a main audio entry with
                // ID -2, an empty abbreviation and a localized label. Other unknown IDs are
                // skipped, and so are IDs whose abbreviation is not in the catalog.
                if (10 == id) {
                    list.add(new InterpretationLanguageImpl(MAIN_AUDIO_LANGUAGE_ID, "",
                            VideoBoxApplication.getNonNullInstance().getString(R.string.zm_language_interpretation_main_audio_140281)));
                }
            } else {
                String languageId = lan.languageId;
                IInterpretationLanguage language = languagesById.get(languageId);
                if (language != null) {
                    list.add(language);
                }
            }
        }
        // Stored as the new baseline for isInterpreterLanguagesChanged.
        interpreterLanguages = list;
        return list;
    }

    @Override
    public List<Integer> getInterpreterLans() {
        int[] lans = new int[2];
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterLans(lans);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "getInterpreterLans error: "
                    + result);
            return null;
        }

        // The two native language IDs are converted to catalog positions. Any that doesn't resolve
        // is dropped, so the list can hold zero, one or two entries. The result is null on native
        // failure.
        List<Integer> list = new ArrayList<>(2);
        for (int lan : lans) {
            int id = toSdkLanguageIndex(lan);
            if (id >= 0) {
                list.add(id);
            }
        }
        return list;
    }

    @Override
    public List<IInterpreter> getInterpreterList() {
        // Host only. The roster is rebuilt when it is empty, and a new list is returned so the
        // cache can't be changed through it.
        if (!isInterpretationEnabled()) {
            LogHelper.error(TAG, "getInterpreterList fail for isInterpretationEnabled false");
            return null;
        }
        if (!MeetingStateHelper.isHost()) {
            LogHelper.error(TAG, "getInterpreterList fail for not host");
            return null;
        }
        if (interpreters.size() == 0) {
            refreshInterpreters();
        }
        List<IInterpreter> list = new ArrayList<>(interpreters.size());
        list.addAll(interpreters);
        return list;
    }

    @Override
    public int getInterpreterListenLan() {
        int languageId = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterListenLan();
        // -1 passes through unchanged and native 10 becomes -2. Any other value is converted and
        // can come back as -1 if it is unknown.
        if (languageId == -1) {
            return -1;
        }
        if (languageId == 10) {
            return MAIN_AUDIO_LANGUAGE_ID;
        }
        return toSdkLanguageIndex(languageId);
    }

    @Override
    public int getJoinedLanguageID() {
        int[] languageId = new int[1];
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().getJoinedLanguage(languageId);
        // Failure gives -1. Otherwise the native ID is converted to a catalog position, which can
        // itself be -1.
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "getJoinedLanguageID error: "
                    + result);
            return -1;
        }
        return toSdkLanguageIndex(languageId[0]);
    }

    @Override
    public boolean isInterpretationEnabled() {
        boolean[] enable = new boolean[1];
        // On failure the error is only logged. The array starts out false, so if the native call
        // does not write to it, the answer is false.
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationEnabled(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "isInterpretationEnabled error: "
                    + result);
        }
        return enable[0];
    }

    @Override
    public boolean isInterpretationStarted() {
        boolean[] support = new boolean[1];
        // Same pattern: failure is logged, and the array's default of false is returned if nothing
        // was written.
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpretationStarted(support);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "isInterpretationStarted error: "
                    + result);
        }
        return support[0];
    }

    @Override
    public boolean isInterpreter() {
        boolean[] isInterpreter = new boolean[1];
        // Failure is logged, and the default of false is returned if nothing was written.
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().isInterpreter(isInterpreter);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "isInterpreter error: "
                    + result);
        }
        return isInterpreter[0];
    }

    @Override
    public boolean isMajorAudioTurnOff() {
        return ZoomMeetingSDKInterpretationHelper.getInstance().isMajorAudioTurnOff();
    }

    @Override
    public MobileRTCSDKError joinLanguageChannel(int languageIndex) {
        // Both checks return NO_PERMISSION, so interpreters and users in a meeting where
        // interpretation is not started can't join a channel.
        if (!isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (!isInterpretationStarted() || isInterpreter()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        int nativeIndex = -1;
        // -1 is sent to native as it is, without a catalog lookup. Any other index must resolve to
        // a language that is currently available, or the call fails with INVALID_PARAMETER.
        if (languageIndex != -1) {
            nativeIndex = toNativeLanguageIndex(languageIndex);
            if (nativeIndex == -1) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            }
        }
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().setParticipantActiveLan(nativeIndex);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "joinLanguageChannel setParticipantActiveLan error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public boolean modifyInterpreter(long userId, int languageId1, int languageId2) {

        if (userId < 0) {
            return false;
        }
        if (languageId1 == languageId2) {
            // languages can not be the same
            return false;
        }
        if (!isInterpretationEnabled()) {
            // interpretation is not enable
            return false;
        }
        if (!MeetingStateHelper.isHost()) {
            // current user isn't host
            return false;
        }

        // Unlike addInterpreter, the IDs are checked directly against the catalog bounds. For
        // example, with a catalog of size 3, a request for (0, 3) fails because 3 >= 3.
        IInterpreter interpreter = interpretersByUserId.get(userId);
        if (interpreter == null) {
            return false;
        }
        if (languageId1 < 0 || languageId1 >= allLanguages.size()
                || languageId2 < 0 || languageId2 >= allLanguages.size()) {
            return false;
        }
        IInterpretationLanguage language1 = allLanguages.get(languageId1);
        IInterpretationLanguage language2 = allLanguages.get(languageId2);
        if (language1 == null || language2 == null) {
            return false;
        }
        int oldId1 = interpreter.getLanguageID1();
        int oldId2 = interpreter.getLanguageID2();
        InterpreterImpl impl = (InterpreterImpl) interpreter;
        String oldLanguage1 = impl.getFirstLanguage();
        String oldLanguage2 = impl.getSecondLanguage();
        // The entry is changed in place. While interpretation is running, a failed native update
        // restores the old IDs and abbreviations. When interpretation is not started, the change
        // stays local until startInterpretation sends the roster.
        impl.setLanguages(languageId1, languageId2, language1.getLanguageAbbreviations(),
                language2.getLanguageAbbreviations());
        if (isInterpretationStarted()) {
            boolean result = updateInterpreterList();
            if (!result) {
                impl.setLanguages(oldId1, oldId2, oldLanguage1, oldLanguage2);
            }
            return result;
        }
        return true;
    }

    @Override
    public boolean removeInterpreter(long userId) {
        if (!isInterpretationEnabled()) {
            // interpretation is not enable
            return false;
        }
        if (!MeetingStateHelper.isHost()) {
            // current user isn't host
            return false;
        }
        IInterpreter interpreter = interpretersByUserId.get(userId);
        if (interpreter == null) {
            return false;
        }
        // It is removed locally first, so the list pushed to native no longer holds the entry. If
        // the push fails, the entry is put back at the end of the list, so its position can
        // change.
        interpreters.remove(interpreter);
        interpretersByUserId.remove(userId);
        if (isInterpretationStarted()) {
            boolean success = updateInterpreterList();
            if (!success) {
                interpreters.add(interpreter);
                interpretersByUserId.put(userId, interpreter);
                return false;
            }
        }
        return true;
    }

    @Override
    public void setEvent(IMeetingInterpretationControllerEvent event) {
        // Replaces any earlier listener, and null stops notifications.
        eventListener = event;
    }

    @Override
    public MobileRTCSDKError setInterpreterActiveLan(int languageIndex) {
        if (!isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        if (!isInterpretationStarted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!isInterpreter()) {
            return MobileRTCSDKError.SDKERR_NO_PERMISSION;
        }
        // The failure codes differ by cause: disabled gives NO_PERMISSION, not started gives
        // WRONG_USAGE, not an interpreter gives NO_PERMISSION, and no local user gives
        // OTHER_ERROR.
        CmmUser myself = ZoomMeetingSDKBridgeHelper.getInstance().getMyself();
        if (myself == null) {
            return MobileRTCSDKError.SDKERR_OTHER_ERROR;
        }
        // If the local user is in the roster, the index must be one of that interpreter's two
        // languages. If the user is not in the roster, this check is skipped and only the native
        // lookup below applies.
        IInterpreter interpreter = interpretersByUserId.get(myself.getNodeId());
        if (interpreter != null && languageIndex != interpreter.getLanguageID1() &&
            languageIndex != interpreter.getLanguageID2()) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int nativeIndex = toNativeLanguageIndex(languageIndex);
        if (nativeIndex == -1) {
            return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
        }
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterActiveLan(nativeIndex);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "setInterpreterActiveLan error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError setInterpreterListenLan(int languageIndex) {
        // Every precondition failure here returns WRONG_USAGE, unlike setInterpreterActiveLan.
        if (!isInterpretationEnabled()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!isInterpretationStarted()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        if (!isInterpreter()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }

        int nativeLanguageIndex = -1;
        // -1 is passed through, and -2 becomes native 10. Any other index must resolve to an
        // available language, or the call fails with INVALID_PARAMETER.
        if (languageIndex == -1) {
            nativeLanguageIndex = languageIndex;
        } else if (languageIndex == MAIN_AUDIO_LANGUAGE_ID) {
            nativeLanguageIndex = 10;
        } else {
            nativeLanguageIndex = toNativeLanguageIndex(languageIndex);
            if (nativeLanguageIndex == -1) {
                return MobileRTCSDKError.SDKERR_INVALID_PARAMETER;
            }
        }

        int result = ZoomMeetingSDKInterpretationHelper.getInstance().setInterpreterListenLan(nativeLanguageIndex);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "setInterpreterListenLan error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError startInterpretation() {
        // An empty roster is rejected before anything native is called. Otherwise the whole cached
        // roster is sent.
        if (interpreters == null || interpreters.isEmpty()) {
            return MobileRTCSDKError.SDKERR_WRONG_USAGE;
        }
        return startInterpretationList();
    }

    @Override
    public MobileRTCSDKError stopInterpretation() {
        // No precondition checks are made. The native result is only converted.
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().stopInterpretation();
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "stopInterpretation error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    @Override
    public MobileRTCSDKError turnOffMajorAudio() {
        return setMajorAudioEnabled(false);
    }

    @Override
    public MobileRTCSDKError turnOnMajorAudio() {
        return setMajorAudioEnabled(true);
    }

    /**
     * Shared by turnOnMajorAudio and turnOffMajorAudio. A failure is logged and returned as its
     * converted error.
     */
    private MobileRTCSDKError setMajorAudioEnabled(boolean enable) {
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().setOriginalAudioChannelEnable(enable);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "setOriginalAudioChannelEnable turnOnOrTurnOffMajorAudio error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    /**
     * Rebuilds the catalog from the native list, giving positions 0 to n-1 in native order.
     * languagesById is not cleared, so existing keys are overwritten. If two details share a
     * languageId, the map keeps the later one.
     */
    private void initAllLanguages() {
        if (allLanguages == null) {
            allLanguages = new ArrayList<>();
        }
        if (languagesById == null) {
            languagesById = new HashMap<>();
        }
        allLanguages.clear();
        if (!allLanguages.isEmpty()) {
            return;
        }
        ArrayList<InterpretationLanguageDetailNative> list = new ArrayList<>();
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().getAllLanguageList(list);
        // A native failure is only logged. The loop then runs over whatever the list holds, which
        // may be nothing, and that leaves the catalog empty.
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "initAllLanguage getAllLanguageList error: "
                    + result);
        }
        LogHelper.error(TAG, "initAllLanguage getAllLanguageList size: " + list.size());
        int index = 0;
        int count = list.size();
        for (int i = 0; i < count; ++i) {
            InterpretationLanguageDetailNative detail = list.get(i);
            IInterpretationLanguage language = new InterpretationLanguageImpl(index++, detail.languageId, detail.displayName);
            allLanguages.add(language);
            languagesById.put(detail.languageId, language);
        }
    }

    /**
     * Maps a catalog position to a native ID. It takes the entry's abbreviation and searches the
     * currently available native languages (the false variant) for a detail with the same
     * languageId. A catalog language that is not available right now gives -1.
     */
    private int toNativeLanguageIndex(int index) {
        if (allLanguages.isEmpty()) {
            return -1;
        }
        if (allLanguages.size() <= index || index < 0) {
            return -1;
        }
        IInterpretationLanguage sdkLanguage = allLanguages.get(index);
        if (sdkLanguage == null) {
            return -1;
        }
        String languageId = sdkLanguage.getLanguageAbbreviations();
        if (TextUtils.isEmpty(languageId)) {
            return -1;
        }
        int[] lans = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguages(false);
        if (lans == null || lans.length == 0) {
            return -1;
        }
        // Example: position 2 has abbreviation X and the native available list is [a, b]. If b's
        // detail has languageId X, the result is b.
        for (int lan : lans) {
            InterpretationLanguageDetailNative detail = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(lan);
            if (detail != null && languageId.equals(detail.languageId)) {
                return lan;
            }
        }
        return -1;
    }

    /**
     * Fetches both native lists before touching the roster, so a failure in either leaves the old
     * roster in place. Temporary entries with user ID 0 carry the native data. They are resolved
     * against participants only after the collections have been reset.
     */
    private void refreshInterpreters() {
        ArrayList<InterpreterInfoNative> nativeList = new ArrayList<>();
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterList(nativeList);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "updateList getInterpreterList error: "
                    + result);
            return;
        }
        ArrayList<WebInterpreterInfoNative> webInterpreterNativeList = new ArrayList<>();
        result = ZoomMeetingSDKInterpretationHelper.getInstance().getWebInterpreterList(webInterpreterNativeList);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "updateList getWebInterpreterList error: "
                    + result);
            return;
        }
        ArrayList<InterpreterImpl> list = new ArrayList<>();
        for (InterpreterInfoNative native1 : nativeList) {
            InterpreterImpl impl = new InterpreterImpl(0,
                    native1.getFirstLanguage(), native1.getFirstLanguageID(),
                    native1.getSecondLanguage(), native1.getSecondLanguageID(),
                    false, native1.getUserEmail(), native1.getUserGuid(),
                    false);
            list.add(impl);
        }
        ArrayList<InterpreterImpl> webList = new ArrayList<>();
        for (WebInterpreterInfoNative native2 : webInterpreterNativeList) {
            InterpreterImpl impl = new InterpreterImpl(0,
                    native2.firstLanguage, native2.firstLanguageID,
                    native2.secondLanguage, native2.secondLanguageID,
                    false, native2.email, "",
                    true);
            webList.add(impl);
        }
        resetInterpreterCollections();
        SDKCmmUserList users = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        // A null participant list leaves the roster empty, because the collections have already
        // been reset.
        if (users == null) {
            LogHelper.error(TAG, "updateList fail for null user list");
            return;
        }
        // Regular interpreters, with web flags merged in, are added first. The web list is added
        // only when that leaves the roster empty, so web entries with no matching regular entry
        // appear only in that case.
        addInterpretersFromList(users, mergeWebInterpreters(list, webList));
        if (interpreters.isEmpty()) {
            addInterpretersFromList(users, webList);
        }
    }

    private void resetInterpreterCollections() {
        // New instances are used instead of clearing the old ones.
        interpreters = new ArrayList<>();
        interpretersByUserId = new HashMap<>();
    }

    /**
     * Returns false when native gives null. It returns true when the lengths differ, or when any
     * native ID, converted to a catalog position, is missing from the baseline's IDs. Example: the
     * baseline holds IDs [0, 2] and native converts to [0, 5]. Since 5 is missing, the result is
     * true.
     */
    private boolean isAvailableLanguagesChanged() {

        int[] languageIds = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguages(false);
        if (languageIds == null) {
            return false;
        }
        if (languageIds.length != availableLanguages.size()) {
            return true;
        }
        // Used only as a set of the baseline's public IDs.
        Map<Integer, Integer> map = new HashMap<>();
        for (IInterpretationLanguage language : availableLanguages) {
            int languageId = language.getLanguageID();
            map.put(languageId, languageId);
        }

        for (int languageId : languageIds) {
            Integer id = map.get(toSdkLanguageIndex(languageId));
            if (id == null) {
                return true;
            }
        }
        return false;
    }

    private boolean isInterpreterLanguagesChanged() {

        int[] languageIds = ZoomMeetingSDKInterpretationHelper.getInstance().getInterpreterAvailableLanguages();
        if (languageIds == null) {
            return false;
        }
        if (languageIds.length != interpreterLanguages.size()) {
            return true;
        }
        Map<Integer, Integer> map = new HashMap<>();
        for (IInterpretationLanguage language : interpreterLanguages) {
            int languageId = language.getLanguageID();
            map.put(languageId, languageId);
        }

        // Native 10 is mapped to -2 only when normal conversion fails. This matches the main audio
        // entry that getInterpreterAvailableLanguages puts in the baseline.
        for (int languageId : languageIds) {
            int sdkId = toSdkLanguageIndex(languageId);
            if (sdkId == -1 && languageId == 10) {
                sdkId = MAIN_AUDIO_LANGUAGE_ID;
            }
            Integer id = map.get(sdkId);
            if (id == null) {
                return true;
            }
        }
        return false;
    }

    private MobileRTCSDKError startInterpretationList() {
        // Each entry's language IDs are resolved to native IDs at send time. A language that is
        // not currently available is sent as -1.
        ArrayList<InterpreterInfoNative> list = buildInterpreterInfoList();

        int result = ZoomMeetingSDKInterpretationHelper.getInstance().startInterpretationList(list);
        if (!SdkResultHelper.isSuccess(result)) {
            LogHelper.error(TAG, "startInterpretationList error: "
                    + result);
        }
        return SdkResultHelper.toSdkError(result);
    }

    /**
     * Used by add, modify and remove while interpretation is running. Its boolean result drives
     * their rollback.
     */
    private boolean updateInterpreterList() {
        ArrayList<InterpreterInfoNative> list = buildInterpreterInfoList();
        int result = ZoomMeetingSDKInterpretationHelper.getInstance().updateInterpreterList(list);
        boolean success = SdkResultHelper.isSuccess(result);
        if (!success) {
            LogHelper.error(TAG, "updateInterpreterList error: "
                    + result);
        }
        return success;
    }

    private ArrayList<InterpreterInfoNative> buildInterpreterInfoList() {
        ArrayList<InterpreterInfoNative> list = new ArrayList<>(interpreters.size());
        for (IInterpreter interpreter : interpreters) {
            InterpreterImpl entity = (InterpreterImpl) interpreter;
            String firstLanguage = entity.getFirstLanguage();
            String secondLanguage = entity.getSecondLanguage();
            String userEmail = entity.getUserEmail();
            // The GUID comes from a fresh lookup by the stored user ID. It is empty when no
            // participant matches, and not the GUID stored on the entry.
            CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(interpreter.getUserID());
            String userGuid = user == null ? "" : user.getUserGUID();
            int firstLanguageID = toNativeLanguageIndex(interpreter.getLanguageID1());
            int secondLanguageID = toNativeLanguageIndex(interpreter.getLanguageID2());
            InterpreterInfoNative detailNative = new InterpreterInfoNative(userGuid, userEmail,
                    firstLanguageID, secondLanguageID, firstLanguage, secondLanguage);
            list.add(detailNative);
        }
        return list;
    }

    /**
     * 将邮箱与网页解说员相同的普通解说员标记为网页解说员
     */
    private ArrayList<InterpreterImpl> mergeWebInterpreters(ArrayList<InterpreterImpl> normalInterpreterList,
                                                                    ArrayList<InterpreterImpl> web) {
        ArrayList<InterpreterImpl> interpreters = new ArrayList<>(normalInterpreterList);
        for (InterpreterImpl webInterpreter : web) {
            InterpreterImpl normalInterpreter = null;
            for (InterpreterImpl current : interpreters) {
                if (!TextUtils.isEmpty(current.getUserEmail()) && current.getUserEmail().equals(
                        webInterpreter.getUserEmail())) {
                    normalInterpreter = current;
                    break;
                }
            }
            if (normalInterpreter != null) {
                normalInterpreter.setWebInterpreter(true);
            }
        }
        return interpreters;
    }

    private void addInterpretersFromList(SDKCmmUserList users, ArrayList<InterpreterImpl> list) {
        for (InterpreterImpl info : list) {
            String firstLanguage = info.getFirstLanguage();
            String secondLanguage = info.getSecondLanguage();
            String userGuid = info.getUserGuid();
            String userEmail = info.getUserEmail();
            // An abbreviation that is empty or not in the catalog gives a language ID of -1.
            int languageId1 = -1;
            if (!TextUtils.isEmpty(firstLanguage)) {
                IInterpretationLanguage language = languagesById.get(firstLanguage);
                if (language != null) {
                    languageId1 = language.getLanguageID();
                }
            }
            int languageId2 = -1;
            if (!TextUtils.isEmpty(secondLanguage)) {
                IInterpretationLanguage language = languagesById.get(secondLanguage);
                if (language != null) {
                    languageId2 = language.getLanguageID();
                }
            }
            long userId = 0;
            boolean available = false;
            if (users != null) {
                CmmUser user = null;
                // The participant is found by GUID first, then by email, case-insensitively.
                // Either match takes the participant's node ID and marks the entry available.
                if (!TextUtils.isEmpty(userGuid)) {
                    user = users.getUserByGuid(userGuid);
                    if (user != null) {
                        userId = user.getNodeId();
                        available = true;
                    }
                }

                if (user == null && !TextUtils.isEmpty(userEmail)) {
                    user = findUserByEmail(userEmail);
                    if (user != null) {
                        userId = user.getNodeId();
                        available = true;
                    }
                }
            }

            // A user ID of 0 means no participant was found. The entry gets the next placeholder,
            // so after a reset two absent interpreters get Long.MAX_VALUE and Long.MAX_VALUE - 1.
            if (userId == 0) {
                userId = pendingNodeId;
                pendingNodeId = userId - 1;
                available = false;
            }

            // Builds a new entry instead of reusing info, and keeps its web flag.
            InterpreterImpl interpreter = new InterpreterImpl(userId,
                    languageId1, firstLanguage, languageId2, secondLanguage,
                    available, userEmail, userGuid, info.isWebInterpreter());
            interpreters.add(interpreter);
            interpretersByUserId.put(interpreter.getUserID(), interpreter);
        }
    }

    /**
     * Maps a native ID to its catalog position through the detail's languageId and the matching
     * catalog object. The result is -1, with a log, for an empty catalog, a native ID with no
     * detail, or an abbreviation not in the catalog.
     */
    private int toSdkLanguageIndex(int i) {
        if (allLanguages.isEmpty()) {
            LogHelper.error(TAG, "getSDKIndexByNative allLanguageList is empty");
            return -1;
        }
        InterpretationLanguageDetailNative detail = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(i);
        if (detail == null) {
            LogHelper.error(TAG, "getSDKIndexByNative fail:" + i);
            return -1;
        }
        String name = detail.languageId;
        IInterpretationLanguage lan = languagesById.get(name);
        if (lan == null) {
            LogHelper.error(TAG, "getSDKIndexByNative language:" + i + " name:" + name);
            return -1;
        }
        return allLanguages.indexOf(lan);
    }

    private boolean addInterpreterInternal(long userId, int languageId1, int languageId2) {
        // Rejects a user who already has a roster entry, a user with no participant, and a user
        // the native layer says can't be an interpreter.
        if (interpretersByUserId.get(userId) != null) {
            return false;
        }
        CmmUser user = ZoomMeetingSDKParticipantHelper.getInstance().getUserById(userId);
        if (user == null) {
            return false;
        }
        if (!ZoomMeetingSDKInterpretationHelper.getInstance().canUserBeInterpreter(userId)) {
            // canUserBeInterpreter fail
            LogHelper.error(TAG, "addInterpreterInternal fail for canUserBeInterpreter fail");
            return false;
        }
        // addInterpreter has already confirmed host, so these lookups search the full catalog
        // through getAllLanguageList.
        IInterpretationLanguage language1 = getInterpretationLanguageByID(languageId1);
        if (language1 == null) {
            return false;
        }
        IInterpretationLanguage language2 = getInterpretationLanguageByID(languageId2);
        if (language2 == null) {
            return false;
        }
        InterpreterImpl interpreter = new InterpreterImpl(userId, languageId1,
                language1.getLanguageAbbreviations(), languageId2,
                language2.getLanguageAbbreviations(), true, user.getEmail(),
                user.getUserGUID(), false);
        // The entry is added locally before being pushed, so that buildInterpreterInfoList
        // includes it. A failed push removes it from both collections again.
        interpreters.add(interpreter);
        interpretersByUserId.put(interpreter.getUserID(), interpreter);
        if (isInterpretationStarted()) {
            boolean success = updateInterpreterList();
            if (!success) {
                interpreters.remove(interpreter);
                interpretersByUserId.remove(interpreter.getUserID());
                return false;
            }
        }
        return true;
    }

    private List<IInterpretationLanguage> fetchAvailableLanguages(boolean format) {
        // The format flag is passed straight to native. Unknown IDs, and IDs whose abbreviation is
        // not in the catalog, are skipped.
        int[] lans = ZoomMeetingSDKInterpretationHelper.getInstance().getAvailableLanguages(format);
        if (lans == null || lans.length == 0) {
            return null;
        }
        List<IInterpretationLanguage> list = new ArrayList<>(lans.length);
        for (int id : lans) {
            InterpretationLanguageDetailNative lan = ZoomMeetingSDKInterpretationHelper.getInstance().getLanguageDetail(id);
            if (lan == null) {
                continue;
            }
            String languageId = lan.languageId;
            IInterpretationLanguage language = languagesById.get(languageId);
            if (language != null) {
                list.add(language);
            }
        }
        // A successful fetch always replaces the availableLanguages baseline, even if it comes
        // from the lookup in getInterpretationLanguageByID.
        availableLanguages = list;
        return list;
    }

    /**
     * 判断组件依赖的Flag是否满足更新变量状态的条件(根据该方法的逻辑定义组件支持初始化的前提条件)
     * 只有当满足所有的条件，该方法的调用会返回true，否则都返回false
     * @param flags 当前缓存的初始化标识值
     * @return true 当前组件依赖的Flag条件已经全部满足，false 还有一个或以上的Flag未满足
     */
    private boolean shouldRefreshStatus(int flags)  {
        /*
         FLAG_CONF_STATUS_8 | FLAG_CONF_STATUS_76 | FLAG_CONF_STATUS_6 | FLAG_CONF_STATUS_5 = 1 | 2 | 4 | 8 = 15
         */
        return flags == 15;
    }

    public void resetState() {
        // 初始化成员状态为false
        isSignInfoInit = false;
        // Clearing the flags and isSignInfoInit lets the next four status events run init again.
        // Because confUiListener stays registered, it can collect them.
        statusFlags = 0;
        if (null != allLanguages) {
            allLanguages.clear();
        }
        if (null != interpreters) {
            interpreters.clear();
        }
        if (null != interpretersByUserId) {
            interpretersByUserId.clear();
        }
        if (null != languagesById) {
            languagesById.clear();
        }
        eventListener = null;
        availableLanguages.clear();
        interpreterLanguages.clear();
        SDKInterpretationUIEventHandler sdkInterpretationUiEventHandler = SDKInterpretationUIEventHandler.getInstance();
        // Removing the sink listener stops interpretation callbacks until init registers it again.
        sdkInterpretationUiEventHandler.removeListener(interpretationSinkListener);
        // Placeholder IDs start again from Long.MAX_VALUE.
        pendingNodeId = Long.MAX_VALUE;
    }

    /**
     * Linear scan of the current participants. It returns the first case-insensitive email match,
     * or null for an empty email, a null list or no match.
     */
    private CmmUser findUserByEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        SDKCmmUserList users = ZoomMeetingSDKBridgeHelper.getInstance().getUserList();
        if (users == null) {
            return null;
        }
        int count = users.getUserCount();
        for (int i = 0; i < count; ++i) {
            CmmUser user = users.getUserAt(i);
            if (user == null) {
                continue;
            }
            if (email.equalsIgnoreCase(user.getEmail())) {
                return user;
            }
        }
        return null;
    }
}
