/*
 * Keeps per-call live transcript state and relays native transcription, E2EE, call and
 * feature-option callbacks to registered UI listeners. Native listeners are attached lazily when a
 * transcript is first requested. They are detached, and all cached state is wiped, when the last
 * call ends. Sentence callbacks edit a per-session item list by index, and each edit is pushed to
 * every listener through onTranscriptListChanged. The start, stop and change-language requests go
 * to PhoneServerUtil. Their outcome arrives later in OnLiveTranscriptionResult, which updates the
 * set of transcribing sessions.
 */
package us.zoom.zphone.zpbx;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ListUtils;

import us.zoom.core.data.ListenerRegistry;
import us.zoom.core.helper.LogHelper;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.CallAddress;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.ICallServiceListenerUI;
import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.server.SipCall;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IE2EECallListenerUI;
import us.zoom.zphone.zpbx.server.ILiveTranscriptionCallListenerUI;
import us.zoom.zphone.zpbx.ui.livetranscript.IconSelectionItem;
import us.zoom.zphone.zpbx.ui.livetranscript.LiveTranscriptItem;
import us.zoom.zphone.zpbx.ui.livetranscript.PromptListItem;
import us.zoom.zphone.zpbx.ui.livetranscript.SearchableTranscriptItem;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;

/**
 * Lazily created singleton, reached through getInstance; the constructor is private. Its maps and
 * sets are plain HashMap/HashSet with no locking.
 */
public class LiveTranscriptManager {

    private static final String TAG = "CmmPBXLiveTranscriptManager";

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile LiveTranscriptManager INSTANCE;

    /**
     * Transcript items per session, kept in display order. Sentence callbacks insert, replace or
     * remove entries at the index given by the native side, so positions here must stay in step
     * with those indices.
     */
    private final Map<String, List<LiveTranscriptItem>> transcriptsBySession = new HashMap<>();
    /**
     * Sessions whose start result arrived with error code 0 and that have not yet had a successful
     * stop result; switchLanguage and the E2EE prompt check this set.
     */
    private final Set<String> transcriptSessions = new HashSet<>();
    /**
     * ASR engine type reported in the start result, kept per session; getAsrEngineType returns 0
     * when nothing is stored.
     */
    private final Map<String, Integer> asrEngineTypes = new HashMap<>();
    /**
     * Sessions flagged through markActiveSession. They are dropped only by removeCallData or
     * clearMemoryCache.
     */
    private final Set<String> activeSessions = new HashSet<>();
    private final ListenerRegistry listenerRegistry = new ListenerRegistry();
    private final LiveTranscriptionListener liveTranscriptionListener = new LiveTranscriptionListener();
    private final ICallServiceListenerUI.CallServiceListenerAdapter callServiceListener = new ICallServiceListenerUI.CallServiceListenerAdapter() {
        @Override
        public void OnCallTerminate(String sessionId, int reason) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            for (ListenerArrayProvider listener : listenerRegistry.getAll()) {
                ((LiveTranscriptListener) listener).onSessionTerminated(sessionId, reason);
            }
            // Listeners are told about the termination before the session's cached data is
            // dropped.
            removeCallData(sessionId);
            // Once no calls remain, the native listeners are detached and every map is cleared, so
            // a later startTranscript has to register them again.
            if (!CmmSIPCallManager.getInstance().hasCalls()) {
                unregisterNativeListeners();
                clearMemoryCache();
            }
        }
    };
    private final IDataServiceListenerUI.DataServiceListenerAdapter dataServiceListener = new IDataServiceListenerUI.DataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            if (list == null || list.size() == 0) {
                return;
            }
            if (CmmSIPCallManager.getInstance() == null) {
                return;
            }
            // Listeners are notified only when option bit 54 is in the changed list; the new
            // availability is then read from PhoneConfig rather than taken from the list.
            boolean isTranscriptionOptionChanged = PhoneConfig.isFeatureOptionChanged(list, 54);
            if (isTranscriptionOptionChanged) {
                boolean available = PhoneConfig.isLiveTranscriptEnabled();
                for (ListenerArrayProvider listener : listenerRegistry.getAll()) {
                    ((LiveTranscriptListener) listener).onTranscriptionFeatureChanged(available);
                }
            }
        }
    };
    private final IE2EECallListenerUI.E2EECallListenerAdapter e2eeCallListener = new IE2EECallListenerUI.E2EECallListenerAdapter() {
        @Override
        public void onE2EECallResult(String sessionId, CallAddress remoteAddress) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            int userRole = remoteAddress.getUserRole();
            // Only a remote user role of 0 triggers the prompt here, whereas onE2EEStatusChanged
            // calls it with no role check.
            if (userRole == 0) {
                appendE2eePromptIfNeeded(sessionId);
            }
        }

        @Override
        public void onE2EEStatusChanged(String sessionId) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            appendE2eePromptIfNeeded(sessionId);
        }
    };

    /**
     * Guards register/unregister so that repeated calls neither add the same listener twice nor
     * remove one that is absent.
     */
    private boolean registered = false;

    private LiveTranscriptManager() {
    }

    /**
     * Attaches all four native listeners as a group. It is invoked before each start request so
     * that the matching result callback is received.
     */
    public void registerNativeListeners() {
        if (registered) {
            LogHelper.info(TAG, "already registerNativeListener, skip.");
            return;
        }
        ILiveTranscriptionCallListenerUI.getInstance().addListener(liveTranscriptionListener);
        IE2EECallListenerUI.getInstance().addListener(e2eeCallListener);
        ICallServiceListenerUI.getInstance().addListener(callServiceListener);
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        registered = true;
    }

    private void unregisterNativeListeners() {
        if (!registered) {
            LogHelper.info(TAG, "already unregisterNativeListener, skip.");
            return;
        }
        ILiveTranscriptionCallListenerUI.getInstance().removeListener(liveTranscriptionListener);
        IE2EECallListenerUI.getInstance().removeListener(e2eeCallListener);
        ICallServiceListenerUI.getInstance().removeListener(callServiceListener);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        registered = false;
    }

    /**
     * Double-checked locking: the unsynchronized first check skips the lock once the instance
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    public static LiveTranscriptManager getInstance() {
        if (INSTANCE == null) {
            synchronized (SipAudioPlayerManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LiveTranscriptManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Both availability checks treat a transcription status of 0 as available; they differ only in
     * the boolean passed to getTranscriptionStatus.
     */
    public boolean isTranscriptionAvailable() {
        return PhoneServerUtil.getTranscriptionStatus(false) == 0;
    }

    public boolean hasTranscriptList(String sessionId) {
        return transcriptsBySession.containsKey(sessionId);
    }

    public boolean isFeatureEnabled() {
        return PhoneServerUtil.getTranscriptionStatus(true) == 0;
    }

    public boolean isTranscriptEnabled(String sessionId) {
        return transcriptSessions.contains(sessionId);
    }

    /**
     * Null or empty ids are never active, so callers may pass unchecked ids.
     */
    public boolean isActiveSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        return activeSessions.contains(sessionId);
    }

    public void markActiveSession(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        activeSessions.add(sessionId);
    }

    /**
     * Removes the session from all four collections. Listeners are not notified here.
     */
    public void removeCallData(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        transcriptsBySession.remove(sessionId);
        transcriptSessions.remove(sessionId);
        asrEngineTypes.remove(sessionId);
        activeSessions.remove(sessionId);
    }

    public int getAsrEngineType(String sessionId) {
        Integer type = asrEngineTypes.get(sessionId);
        return type != null ? type : 0;
    }

    /**
     * Does nothing when the call manager reports the transcript as blocked. Otherwise it registers
     * the native listeners first, so the asynchronous start result is not missed.
     */
    public void startTranscript(String sessionId) {
        if (CmmSIPCallManager.getInstance().isTranscriptBlocked(sessionId)) {
            return;
        }
        getInstance().registerNativeListeners();
        // action 1: start
        PhoneServerUtil.requestTranscription(sessionId, 1);
    }

    public void startTranscriptWithLanguage(String sessionId, String languageCode) {
        if (CmmSIPCallManager.getInstance().isTranscriptBlocked(sessionId)) {
            return;
        }
        getInstance().registerNativeListeners();
        PhoneServerUtil.requestTranscriptionWithLanguage(sessionId, 1, languageCode);
    }

    public void stopTranscript(String sessionId) {
        // action 2: stop
        PhoneServerUtil.requestTranscription(sessionId, 2);
    }

    /**
     * Only sessions already confirmed as transcribing can switch language. For any other session
     * it logs and returns false without contacting the server.
     */
    public boolean switchLanguage(String sessionId, String languageCode) {
        if (transcriptSessions.contains(sessionId)) {
            // action 3: change language
            return PhoneServerUtil.requestTranscriptionWithLanguage(sessionId, 3, languageCode);
        } else {
            LogHelper.error(TAG, "[switchLanguage] this call is not in transcript.");
            return false;
        }
    }

    /**
     * Returns the live list stored in the map, or null if the session has no list yet. Changes
     * made through it are visible to later callbacks.
     */
    public List<LiveTranscriptItem> getTranscriptEntries(String sessionId) {
        return transcriptsBySession.get(sessionId);
    }

    /**
     * The same listener instance is removed before being re-added, so it is never registered
     * twice. The listener then receives events for every session; sessionId is used only to replay
     * that session's current list right away, when one exists.
     */
    public void addTranscriptListener(String sessionId, LiveTranscriptListener listener) {
        for (ListenerArrayProvider existing : listenerRegistry.getAll()) {
            if (existing == listener) {
                removeTranscriptListener((LiveTranscriptListener) existing);
            }
        }
        listenerRegistry.add(listener);
        List<LiveTranscriptItem> transcript = getTranscriptEntries(sessionId);
        if (transcript == null) {
            return;
        }
        listener.onTranscriptListChanged(sessionId, transcript);
    }

    public void removeTranscriptListener(LiveTranscriptListener listener) {
        listenerRegistry.remove(listener);
    }

    //When call ends, clear all cache messages in memory.
    private void clearMemoryCache() {
        LogHelper.info(TAG, "clearMemoryCache");
        transcriptsBySession.clear();
        transcriptSessions.clear();
        asrEngineTypes.clear();
        activeSessions.clear();
    }

    /**
     * All callbacks have empty default bodies, so implementers override only the events they need.
     */
    public interface LiveTranscriptListener extends ListenerArrayProvider {
        default void onTranscriptionResult(String sessionId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto resultProto) {
        }

        default void onTranscriptListChanged(String sessionId, List<LiveTranscriptItem> transcript) {
        }

        default void onTranscriptEnded(String sessionId) {
        }

        default void onTranscriptionFeatureChanged(boolean available) {
        }

        default void onSessionTerminated(String sessionId, int reason) {
        }
    }

    public List<IconSelectionItem> generateLanguageMenuItems(Context context) {
        return generateLanguageMenuItems(context, null);
    }

    /**
     * Returns null when the context is missing or the server provides no language codes. It can
     * return an empty list when none of the codes has a name resource.
     */
    public List<IconSelectionItem> generateLanguageMenuItems(Context context, String sessionId) {

        if (context == null) return null;

        final List<String> validLanguageCodes = PhoneServerUtil.getTranscriptLanguageCodes();
        if (CollectionUtils.isCollectionEmpty(validLanguageCodes)) {
            LogHelper.error(TAG, "[generateConfirmLanguageMenuItem] The language list is empty.");
            return null;
        }

        final SipCall sipCall = CmmSIPCallManager.getInstance().getCallItem(sessionId);
        final String currentLanguage;
        PhoneProtos.CmmLiveTranscriptionProto liveTranscription = sipCall != null
                ? sipCall.getLiveTranscription()
                : null;
        if (liveTranscription != null) {
            currentLanguage = liveTranscription.getLanguageCode();
        } else {
            currentLanguage = null;
        }
        final String languageCode;
        // When the call has no live-transcription language, the server's default language is the
        // one shown as selected.
        if (StringUtils.isEmptyOrNull(currentLanguage)) {
            languageCode = PhoneServerUtil.getDefaultTranscriptLanguage();
        } else {
            languageCode = currentLanguage;
        }

        List<IconSelectionItem> items = new ArrayList<>();
        for (String language : validLanguageCodes) {
            // Language codes without a display-name resource in TranscriptionLanguages are left
            // out of the menu.
            Integer languageNameResId = (Integer) TranscriptionLanguages.getLanguageNames().get(language);
            if (languageNameResId != null) {
                Drawable icon = null;
                // Only the selected language gets a check icon, tinted with the neutral text
                // colour; every other item has a null icon.
                if (StringUtils.isSameString(language, languageCode)) {
                    icon = context.getDrawable(R.drawable.ic_zm_menu_icon_check);
                    if (icon != null) {
                        icon.setTint(context.getColor(R.color.text_text_stronger_neutral));
                    }
                }
                IconSelectionItem item = new IconSelectionItem(
                        language,
                        context.getString(languageNameResId),
                        icon
                );
                items.add(item);
            }
        }
        return items;
    }

    private void notifyTranscriptUpdated(String sessionId, List<LiveTranscriptItem> transcript) {
        for (ListenerArrayProvider listener : listenerRegistry.getAll()) {
            ((LiveTranscriptListener) listener).onTranscriptListChanged(sessionId, transcript);
        }
    }

    /**
     * A key whose stored value is null is handled as missing, so a new empty list replaces it.
     */
    private List<LiveTranscriptItem> getOrCreateTranscriptList(String sessionId) {
        List<LiveTranscriptItem> current = transcriptsBySession.containsKey(sessionId) ? transcriptsBySession.get(sessionId) : null;
        if (current == null) {
            current = new ArrayList<>();
            transcriptsBySession.put(sessionId, current);
        }
        return current;
    }

    /**
     * Acts only on sessions that are transcribing. It requests a stop and appends the E2EE prompt
     * unless the last item already is one, so repeated E2EE callbacks add a single prompt.
     * Example: [s1, s2] becomes [s1, s2, prompt], and a second call sees the prompt at the end and
     * returns.
     */
    private void appendE2eePromptIfNeeded(String sessionId) {
        if (!isTranscriptEnabled(sessionId)) {
            return;
        }
        stopTranscript(sessionId);
        List<LiveTranscriptItem> transcriptList = getOrCreateTranscriptList(sessionId);
        if (!CollectionUtils.isListEmpty(transcriptList)) {
            // A non-empty list is guaranteed by the check above, so last() cannot throw here.
            LiveTranscriptItem lastItem = kotlin.collections.CollectionsKt.last(transcriptList);
            if (lastItem instanceof PromptListItem) {
                PromptListItem item = (PromptListItem) lastItem;
                if (item.isE2eePrompt()) return;
            }
        }
        // The list is created if needed, so a session with no sentences still shows the prompt as
        // its only item.
        transcriptList.add(new PromptListItem(0, R.string.zm_pbx_transcript_e2e_prompt_288876));
        notifyTranscriptUpdated(sessionId, transcriptList);
    }

    /**
     * Inner class, so its callbacks read and write the manager's collections directly.
     */
    private class LiveTranscriptionListener extends ILiveTranscriptionCallListenerUI.LiveTranscriptionListenerAdapter {

        @Override
        public void OnLiveTranscriptionResult(String sessionId, PhoneProtos.CmmSIPCallLiveTranscriptionResultProto resultProto) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }

            // A null proto or a non-zero error code changes no state, but it still falls through
            // to the listener broadcast below.
            if (resultProto == null || resultProto.getErrorCode() != 0) {
                LogHelper.error(TAG, "OnLiveTranscriptionResult: failed.");
            } else {
                // Action 1 (start) marks the session as transcribing, stores its engine type and
                // ensures it has a list; action 2 (stop) only clears the transcribing mark, so the
                // existing items remain.
                if (resultProto.getAction() == 1) {
                    transcriptSessions.add(sessionId);
                    asrEngineTypes.put(sessionId, resultProto.getAsrEngineType());
                    getOrCreateTranscriptList(sessionId);
                } else if (resultProto.getAction() == 2) {
                    transcriptSessions.remove(sessionId);
                }
            }
            // Listeners receive every result, failed or null ones included, and must check the
            // proto themselves.
            for (ListenerArrayProvider listener : listenerRegistry.getAll()) {
                ((LiveTranscriptListener) listener).onTranscriptionResult(sessionId, resultProto);
            }
        }

        @Override
        public void onReceivedLiveTranscriptionSentence(String sessionId, int scene, int index, PhoneProtos.CmmLiveTranscriptionSentenceProto sentenceProto) {
            if (StringUtils.isEmptyOrNull(sessionId)) {
                return;
            }
            if (sentenceProto == null) {
                LogHelper.error(TAG, "[onReceivedLiveTranscriptionSentence] sentence is null.");
                return;
            }

            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            SipCall sipCall = sipCallManager.getCallItem(sessionId);
            // Sentences for a call whose transcript is hidden are dropped entirely, without a list
            // update.
            if (sipCallManager.isTranscriptHidden(sipCall)) {
                return;
            }
            List<LiveTranscriptItem> transcriptList = getOrCreateTranscriptList(sessionId);
            // scene 2: replace, 1: insert, 3: remove
            if (scene == 2) {
                // A replace needs an existing slot. Example: with size 3, indices 0 to 2 are
                // replaced and index 3 is ignored.
                if (index >= 0 && index < transcriptList.size()) {
                    LiveTranscriptItem oldItem = transcriptList.set(index, new SearchableTranscriptItem(sentenceProto));
                    if (!(oldItem instanceof SearchableTranscriptItem)) {
                        LogHelper.error(TAG, "replace sentence at a wrong index!");
                    }
                }
            } else if (scene == 1) {
                // An insert also accepts index == size, which appends. Example: with size 3, index
                // 3 adds a fourth item.
                if (index >= 0 && index <= transcriptList.size()) {
                    transcriptList.add(index, new SearchableTranscriptItem(sentenceProto));
                }
            } else if (scene == 3) {
                // A remove at an out-of-range index is ignored silently.
                if (index >= 0 && index < transcriptList.size()) {
                    transcriptList.remove(index);
                }
            }
            // Listeners are notified even when the index was out of range and nothing changed.
            notifyTranscriptUpdated(sessionId, transcriptList);
        }

        @Override
        public void onLiveTranscriptionEnded(String sessionId) {
            // Only forwards the event; transcriptSessions is not changed here.
            for (ListenerArrayProvider listener : listenerRegistry.getAll()) {
                ((LiveTranscriptListener) listener).onTranscriptEnded(sessionId);
            }
        }
    }
}
