// Stand-in for the native phone engine's call repository (ISIPCallRepositoryController): the call
// history, voicemails, recordings, call notes, history filters and voicemail sharing of the signed-in
// phone account. It starts empty and keeps what the code saves, deletes and marks, by id. Without the
// engine's server nothing is synced, downloaded, transcribed or shared: such requests aren't sent.
package us.zoom.zphone.zpbx.server;

import android.util.Pair;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ISIPCallRepositoryController {
    private final Map<String, PhoneProtos.PBXCallHistoryProto> history = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.PBXVoiceMailHistoryProto> voicemails = new LinkedHashMap<>();
    private final Map<String, CmmSIPRecordingItem> recordings = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.CallNoteProto> notes = new HashMap<>();
    private final Map<String, String> transcriptLanguages = new HashMap<>();
    private final List<PhoneProtos.CmmCallHistoryFilterDataProto> filters = new ArrayList<>();
    private final Map<String, PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto> shares = new LinkedHashMap<>();
    private final Map<String, PhoneProtos.CmmSIPCallBlockNumberParam> blocked = new LinkedHashMap<>();

    public synchronized boolean isCallHistorySyncing() { return false; }
    public synchronized boolean isVoicemailSyncing() { return false; }
    public synchronized boolean isSharedRelationshipSyncing() { return false; }
    public synchronized boolean isLineSyncing() { return false; }
    public synchronized boolean isLineCallHistorySyncing() { return false; }
    public synchronized boolean isMoreCallHistorySyncing() { return false; }
    public synchronized boolean isAutoSyncEnabled() { return false; }
    public synchronized boolean isSyncPending() { return false; }
    public synchronized boolean isSyncScheduled() { return false; }

    /** No sync has been done without the server. */
    public synchronized Pair<Long, Long> getHistorySyncTime() { return null; }

    public synchronized boolean requestSyncCallHistory(boolean hasToken, boolean scheduled, int sync, int invokeId) { return false; }
    public synchronized boolean requestSyncMoreCallHistory(boolean hasToken, boolean scheduled, int sync, int invokeId) { return false; }
    public synchronized boolean requestSyncByType(boolean hasToken, int sync, int invokeId) { return false; }
    public synchronized boolean requestSyncByRange(boolean hasToken, int sync, int invokeId) { return false; }
    public synchronized boolean requestSyncByIds(List<String> ids, int hasToken, int offlineType, int reason) { return false; }
    public synchronized boolean requestSyncLazy(boolean hasToken, boolean lazyMode, int sync) { return false; }
    public synchronized boolean requestSyncVoicemail(boolean hasToken, boolean lazyMode, int sync) { return false; }
    public synchronized boolean requestCallHistorySyncByLine(String lineId, String lineNumber, long syncTime, boolean hasToken, boolean filterMissed,
            boolean filterRecording, boolean filterSummary, boolean needSyncWithCloud, int countInSync) { return false; }

    /** Drops everything the repository keeps. */
    public synchronized void resetRepository() {
        history.clear();
        voicemails.clear();
        recordings.clear();
        notes.clear();
        transcriptLanguages.clear();
        filters.clear();
        shares.clear();
    }

    // ---- call history ----

    /** The engine logs each call the user makes or gets: the newest log comes first. */
    public synchronized void addCallHistory(PhoneProtos.PBXCallHistoryProto log) {
        Map<String, PhoneProtos.PBXCallHistoryProto> older = new LinkedHashMap<>(history);
        history.clear();
        history.put(log.getId(), log);
        older.remove(log.getId());
        history.putAll(older);
    }

    public synchronized List<PhoneProtos.PBXCallHistoryProto> getCallHistoryList() {
        return new ArrayList<>(history.values());
    }

    public synchronized List<PhoneProtos.PBXCallHistoryProto> getCallHistoryListByID(List<String> ids) {
        return byIds(history, ids);
    }

    public synchronized List<PhoneProtos.PBXCallHistoryProto> filterCallHistoryListByID(List<String> ids) {
        return getCallHistoryListByID(ids);
    }

    /** The logs after the one whose id is {@code page} (from the first when empty), at most {@code count}. */
    public synchronized List<PhoneProtos.PBXCallHistoryProto> getCallHistoryPage(String page, int count) {
        return page(history.values(), page, count, null, PhoneProtos.PBXCallHistoryProto::getId, PhoneProtos.PBXCallHistoryProto::getLineNumber);
    }

    public synchronized List<PhoneProtos.PBXCallHistoryProto> getCallHistoryPageByLine(String lineNo, int count) {
        return page(history.values(), "", count, lineNo, PhoneProtos.PBXCallHistoryProto::getId, PhoneProtos.PBXCallHistoryProto::getLineNumber);
    }

    private static <T> List<T> byIds(Map<String, T> items, List<String> ids) {
        List<T> ret = new ArrayList<>();
        for (String id : ids) {
            if (items.containsKey(id)) ret.add(items.get(id));
        }
        return ret;
    }

    private static <T> List<T> page(java.util.Collection<T> all, String after, int count, String lineNo,
                                    java.util.function.Function<T, String> idOf, java.util.function.Function<T, String> lineOf) {
        List<T> ret = new ArrayList<>();
        boolean started = after == null || after.isEmpty();
        for (T item : all) {
            if (!started) {
                started = idOf.apply(item).equals(after);
                continue;
            }
            if (lineNo != null && !lineNo.equals(lineOf.apply(item))) continue;
            if (ret.size() >= count) break;
            ret.add(item);
        }
        return ret;
    }

    public synchronized int getCallHistoryCount() { return history.size(); }

    /** Unread incoming calls. */
    public synchronized int getMissedCount() {
        int n = 0;
        for (PhoneProtos.PBXCallHistoryProto p : history.values()) {
            if (p.getIsInbound() && p.getIsUnread()) n++;
        }
        return n;
    }

    public synchronized CmmSIPCallHistoryItem getCallHistoryItemById(String id) {
        PhoneProtos.PBXCallHistoryProto p = history.get(id);
        return p == null ? null : new CmmSIPCallHistoryItem(p);
    }

    public synchronized CmmSIPCallHistoryItem getCallHistoryItemAt(int index) {
        List<PhoneProtos.PBXCallHistoryProto> all = new ArrayList<>(history.values());
        return index >= 0 && index < all.size() ? new CmmSIPCallHistoryItem(all.get(index)) : null;
    }

    public synchronized CmmSIPCallHistoryItem getCallHistoryItemAtIndex(int index) {
        return getCallHistoryItemAt(index);
    }

    public synchronized CmmSIPCallHistoryItem getCallHistoryItemByNumber(String number) {
        for (PhoneProtos.PBXCallHistoryProto p : history.values()) {
            if (number.equals(p.getDisplayPhoneNumber())) return new CmmSIPCallHistoryItem(p);
        }
        return null;
    }

    public synchronized boolean isCallHistoryItemPresent(String id) { return history.containsKey(id); }

    /** Nothing is locked without the server's retention holds. */
    public synchronized boolean isCallHistoryLocked(String id) { return false; }

    /** The engine's status of a call log; no log has one without the server. */
    public synchronized int getCallHistoryStatus(String id) { return 0; }

    public synchronized boolean markCallHistoryRead(List<String> ids, boolean read) {
        return setUnread(ids, !read);
    }

    public synchronized boolean markCallHistoryUnread(List<String> ids, boolean unread) {
        return setUnread(ids, unread);
    }

    private boolean setUnread(List<String> ids, boolean unread) {
        boolean found = false;
        for (String id : ids) {
            PhoneProtos.PBXCallHistoryProto p = history.get(id);
            if (p != null) {
                history.put(id, p.toBuilder().setIsUnread(unread).build());
                found = true;
            }
        }
        return found;
    }

    public synchronized boolean deleteCallHistoryItem(String id) { return history.remove(id) != null; }
    /** Deleted logs go to the trash only where the account has one; here they are deleted for good, so none can be recovered. */
    public synchronized boolean recoverCallHistory(List<String> ids) { return false; }
    public synchronized void deleteCallHistory(String id) { history.remove(id); }
    public synchronized void clearCallHistory() { history.clear(); }
    public synchronized void clearLocalCallHistory() { history.clear(); }
    public synchronized void clearAllCallHistory() { history.clear(); }

    // ---- voicemails ----

    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> getVoiceMailHistoryList() {
        return new ArrayList<>(voicemails.values());
    }

    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> getVoiceMailHistoryListByID(List<String> ids) {
        return byIds(voicemails, ids);
    }

    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> filterVoiceMailHistoryListByID(List<String> ids) {
        return getVoiceMailHistoryListByID(ids);
    }

    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> filterVoiceMailListByID(List<String> ids) {
        return getVoiceMailHistoryListByID(ids);
    }

    /** A page of the voicemails out of the trash, after the voicemail of that id. */
    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailPage(String page, int count) {
        return page(voicemailsInTrash(false), page, count, null, PhoneProtos.PBXVoiceMailHistoryProto::getId, PhoneProtos.PBXVoiceMailHistoryProto::getLineNumber);
    }

    /** A page of the voicemails in the trash (recently deleted), after the voicemail of that id. */
    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> getTrashVoicemailPage(String page, int count) {
        return page(voicemailsInTrash(true), page, count, null, PhoneProtos.PBXVoiceMailHistoryProto::getId, PhoneProtos.PBXVoiceMailHistoryProto::getLineNumber);
    }

    private List<PhoneProtos.PBXVoiceMailHistoryProto> voicemailsInTrash(boolean inTrash) {
        List<PhoneProtos.PBXVoiceMailHistoryProto> ret = new ArrayList<>();
        for (PhoneProtos.PBXVoiceMailHistoryProto p : voicemails.values()) {
            if (p.getIsInTrash() == inTrash) ret.add(p);
        }
        return ret;
    }

    /** The engine hands on a voicemail left for the user: the newest comes first. */
    public synchronized void addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto voicemail) {
        Map<String, PhoneProtos.PBXVoiceMailHistoryProto> older = new LinkedHashMap<>(voicemails);
        voicemails.clear();
        voicemails.put(voicemail.getId(), voicemail);
        older.remove(voicemail.getId());
        voicemails.putAll(older);
    }

    /**
     * A caller leaves the user a voicemail (the engine's new-voicemail sync): it is kept, newest first,
     * under a new id with the caller's name and number, the time, the transcript and its recording (an
     * audio file, not downloaded; the stand-in does not know its length), and the
     * repository's listeners hear of it as a newly synced voicemail. The new id.
     */
    public String receiveVoiceMail(String name, String number, String transcript) {
        String id = java.util.UUID.randomUUID().toString();
        addVoiceMail(PhoneProtos.PBXVoiceMailHistoryProto.newBuilder().setId(id).setDisplayName(name).setNumber(number)
                .setCreateTime(System.currentTimeMillis() / 1000).setTranscriptionText(transcript)
                .addMediaFiles(PhoneProtos.CmmSIPMediaFileItemProto.newBuilder().setId(id + "-audio")).build());
        ISIPCallRepositoryEventSinkListenerUI.getInstance().OnMoreVoiceMailSyncFinished(
                java.util.Collections.singletonList(id), null, null, true);
        return id;
    }

    /** The voicemail of that id keeps no transcript; false when there is no such voicemail. */
    public synchronized boolean deleteVoicemailTranscript(String id) {
        PhoneProtos.PBXVoiceMailHistoryProto voicemail = voicemails.get(id);
        if (voicemail == null) return false;
        voicemails.put(id, voicemail.toBuilder().clearTranscriptionText().build());
        return true;
    }

    /** The voicemail the call left, or null. */
    public synchronized PhoneProtos.PBXVoiceMailHistoryProto getVoicemailByCallId(String callId) {
        for (PhoneProtos.PBXVoiceMailHistoryProto p : voicemails.values()) {
            if (callId != null && callId.equals(p.getCallId())) return p;
        }
        return null;
    }

    /** Deleting a voicemail moves it to the trash (with the time, in seconds) when the account keeps one, else it is gone. */
    public synchronized boolean deleteVoicemails(List<String> ids, boolean toTrash) {
        boolean found = false;
        for (String id : ids) {
            PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
            if (p == null) continue;
            found = true;
            if (toTrash) {
                voicemails.put(id, p.toBuilder().setIsInTrash(true).setDeleteTime(System.currentTimeMillis() / 1000).build());
            } else {
                voicemails.remove(id);
            }
        }
        return found;
    }

    /** Recovers (op 1) or removes for good (op 2) the trash's voicemails of these ids, or all of them. */
    public synchronized boolean operateTrash(List<String> ids, int op, boolean all) {
        List<String> targets = new ArrayList<>();
        for (PhoneProtos.PBXVoiceMailHistoryProto p : voicemailsInTrash(true)) {
            if (all || ids.contains(p.getId())) targets.add(p.getId());
        }
        for (String id : targets) {
            if (op == 1) {
                voicemails.put(id, voicemails.get(id).toBuilder().setIsInTrash(false).setDeleteTime(0).build());
            } else if (op == 2) {
                voicemails.remove(id);
            }
        }
        return op == 1 || op == 2;
    }

    public synchronized boolean setVoicemailUnread(String id, boolean unread) {
        PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
        if (p == null) return false;
        voicemails.put(id, p.toBuilder().setIsUnread(unread).build());
        return true;
    }

    public synchronized boolean setVoicemailFollowUp(String id, boolean followUp) {
        PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
        if (p == null) return false;
        voicemails.put(id, p.toBuilder().setIsFollowUp(followUp).build());
        return true;
    }

    /** Without the server there is nothing more of the voicemails or the trash to sync, and no sync runs. */
    public synchronized boolean hasMoreVoicemailsOnServer(boolean trash) { return false; }
    public synchronized boolean isTrashVoicemailSyncing() { return false; }
    public synchronized boolean requestSyncTrashVoicemail(boolean hasToken, boolean lazyMode, int sync) { return false; }
    public synchronized String requestVoicemailById(String id) { return null; }

    public synchronized List<PhoneProtos.PBXVoiceMailHistoryProto> getVoicemailPageByLine(String lineNo, int count) {
        return page(voicemails.values(), "", count, lineNo, PhoneProtos.PBXVoiceMailHistoryProto::getId, PhoneProtos.PBXVoiceMailHistoryProto::getLineNumber);
    }

    public synchronized int getVoicemailCount() { return voicemails.size(); }

    public synchronized int getUnreadCount() {
        int n = 0;
        for (PhoneProtos.PBXVoiceMailHistoryProto p : voicemails.values()) {
            if (p.getIsUnread()) n++;
        }
        return n;
    }

    public synchronized CmmSIPVoiceMailItem getVoicemailItem(String id) { return getVoicemailItemById(id); }

    public synchronized CmmSIPVoiceMailItem getVoicemailItemById(String id) {
        PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
        return p == null ? null : new CmmSIPVoiceMailItem(p);
    }

    public synchronized CmmSIPVoiceMailItem getVoicemailItemAt(int index) {
        List<PhoneProtos.PBXVoiceMailHistoryProto> all = new ArrayList<>(voicemails.values());
        return index >= 0 && index < all.size() ? new CmmSIPVoiceMailItem(all.get(index)) : null;
    }

    public synchronized CmmSIPVoiceMailItem getVoicemailItemAtIndex(int index) { return getVoicemailItemAt(index); }

    public synchronized boolean isVoicemailItemPresent(String id) { return voicemails.containsKey(id); }
    public synchronized boolean isVoicemailLocked(String id) { return false; }
    public synchronized boolean isSharedWithLine(String id) { return false; }

    /** No voicemail audio is downloaded without the server. */
    public synchronized int getVoicemailDuration(String id) { return 0; }

    public synchronized boolean markVoicemailRead(String id) {
        PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
        if (p == null) return false;
        voicemails.put(id, p.toBuilder().setIsUnread(false).build());
        return true;
    }

    public synchronized boolean markVoicemailSpam(List<String> ids) { return setSpam(ids, true); }
    public synchronized boolean markVoicemailNotSpam(List<String> ids) { return setSpam(ids, false); }

    private boolean setSpam(List<String> ids, boolean spam) {
        boolean found = false;
        for (String id : ids) {
            PhoneProtos.PBXVoiceMailHistoryProto p = voicemails.get(id);
            if (p != null) {
                voicemails.put(id, p.toBuilder().setIsSpam(spam).build());
                found = true;
            }
        }
        return found;
    }

    public synchronized void deleteVoicemail(String id) { voicemails.remove(id); }
    /** Asks the server for a voicemail's play URL: not sent without the server (no request id). */
    public synchronized String requestPlayVoicemailURL(String voicemailId) { return null; }
    /** Asks the server for a media file's download: not sent without the server. */
    public synchronized boolean requestDownloadMediaFile(String fileId, int type, String requestId) { return false; }
    public synchronized void clearVoicemails() { voicemails.clear(); }
    public synchronized void clearLocalVoicemails() { voicemails.clear(); }

    // ---- voicemail sharing ----

    /** Shares (or stops sharing) the extension's voicemails with the destination. */
    public synchronized void updateVoicemailShare(String destId, String destName, String sharedExtensionNo, boolean share) {
        shares.put(destId, PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto.newBuilder()
                .setExtensionId(destId).setExtensionName(destName).setChecked(share).build());
    }

    public synchronized List<PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto> getVoicemailSharedRelationships() {
        return new ArrayList<>(shares.values());
    }

    public synchronized List<String> getCheckedVoicemailSharedRelationships() {
        List<String> ret = new ArrayList<>();
        for (PhoneProtos.CmmSIPVoiceMailSharedRelationshipProto p : shares.values()) {
            if (p.getChecked()) ret.add(p.getExtensionId());
        }
        return ret;
    }

    public synchronized boolean shareVoicemail(String id, boolean shared, PhoneProtos.CmmPbxVoicemailShareRecipientList recipients, boolean notify, int reason) {
        return false;
    }

    // ---- recordings and media files (none without the server) ----

    public synchronized int getRecordingCount() { return recordings.size(); }
    public synchronized CmmSIPRecordingItem getRecordingItem(String id) { return recordings.get(id); }
    public synchronized boolean isRecordingItemPresent(String id) { return recordings.containsKey(id); }
    public synchronized boolean isRecordingLocked(String id) { return false; }
    public synchronized boolean requestRecordingDownload(String id, int fileType, String fileName) { return false; }
    public synchronized boolean requestVoicemailDownload(String id, int fileType) { return false; }
    public synchronized String getRecordingFilePath(String id, int fileType, boolean shared) { return null; }
    public synchronized String getVoicemailFilePath(String id, boolean shared, int fileType, boolean preferCdn) { return null; }
    public synchronized String getMediaFilePath(String id, int fileType, String kind, String ext) { return null; }
    public synchronized PhoneProtos.CmmSIPMediaFileItemProto getMediaFileItem(String uuid, int type) { return null; }
    public synchronized String getRecordingUrl(String id) { return null; }
    public synchronized String getVoicemailUrl(String id) { return null; }

    // ---- transcripts and call notes ----

    public synchronized String requestTranscriptTask(String id, PhoneProtos.CmmSIPCallTranscriptTaskProto task, int type, boolean force) { return null; }
    public synchronized boolean isTranscriptAvailable(String id) { return false; }

    public synchronized boolean setTranscriptLanguage(PhoneProtos.CmmSIPCallTranscriptLangParam param) {
        transcriptLanguages.put(param.getId(), param.getLang());
        return true;
    }

    public synchronized PhoneProtos.CallNoteProto getCallNote(String id) { return notes.get(id); }

    public synchronized boolean saveCallNote(PhoneProtos.CallNoteProto note) {
        notes.put(note.getId(), note);
        return true;
    }

    // ---- history filters ----

    public synchronized List<PhoneProtos.CmmCallHistoryFilterDataProto> getFilterDataList() {
        return new ArrayList<>(filters);
    }

    public synchronized int getFilterCount() { return filters.size(); }

    /** Checks or unchecks the filter of this type (and line, for the line filter), adding it when new. */
    public synchronized void setFilterChecked(int filterType, boolean checked, String lineNumber) {
        PhoneProtos.CmmCallHistoryFilterDataProto f = PhoneProtos.CmmCallHistoryFilterDataProto.newBuilder()
                .setFilterType(filterType).setIsChecked(checked).setLineNumber(lineNumber == null ? "" : lineNumber).build();
        for (int i = 0; i < filters.size(); i++) {
            if (filters.get(i).getFilterType() == filterType && filters.get(i).getLineNumber().equals(f.getLineNumber())) {
                filters.set(i, f);
                return;
            }
        }
        filters.add(f);
    }

    /** The line filter (type 6) of this line. */
    public synchronized void setLineFilterChecked(String lineNumber, boolean checked) {
        setFilterChecked(6, checked, lineNumber);
    }

    // ---- blocked numbers: kept here, each result reported to the repository's sink ----

    public synchronized boolean blockNumbers(PhoneProtos.CmmSIPCallBlockNumberParamList list) {
        for (PhoneProtos.CmmSIPCallBlockNumberParam p : list.getParamsList()) blocked.put(p.getPhoneNumber(), p);
        ISIPCallRepositoryEventSinkListenerUI.getInstance().onNumbersResult(0, 0, list, null);
        return true;
    }

    public synchronized boolean unblockNumbers(PhoneProtos.CmmSIPCallUnblockNumberParamList list) {
        for (PhoneProtos.CmmSIPCallUnblockNumberParam p : list.getParamsList()) blocked.remove(p.getPhoneNumber());
        ISIPCallRepositoryEventSinkListenerUI.getInstance().onNumbersResult(1, 0, null, list);
        return true;
    }

    public synchronized boolean unmarkSpamNumbers(PhoneProtos.CmmSIPCallUnblockNumberParamList list) {
        ISIPCallRepositoryEventSinkListenerUI.getInstance().onNumbersResult(2, 0, null, list);
        return true;
    }
}
