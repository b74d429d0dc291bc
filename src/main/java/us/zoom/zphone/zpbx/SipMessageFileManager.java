/*
 * Coordinates downloads of message file attachments, keeping each request pending until a result
 * arrives, attaching or refreshing download tokens, and holding requests back until a session's
 * file search is done. Callers enter through queueDownloads or requestDownload. The listeners
 * registered in the constructor feed results back: a 401 result starts a token refresh, and other
 * results drop the pending request and post a WebFileIndexHolder on the event bus. Token refresh
 * jobs are tracked in fileIdByToken (job id to session id) and search jobs in pendingSearchFiles
 * (job id to session set). getInstance synchronizes only creation; the collections themselves are
 * read and changed without locks.
 */
package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ListUtils;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.event.WebFileIndexHolder;
import us.zoom.zmsg.cmmlib.CmmTime;
import us.zoom.zphone.zpbx.server.IPBXMessageAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageDataAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchAPI;
import us.zoom.zphone.zpbx.server.IPBXMessageSearchSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.sms.MessageEntry;

/**
 * Constructing an instance registers its listeners on the shared sinks, so getInstance keeps one
 * instance for the process.
 */
public class SipMessageFileManager {
    private static final String logTag = "CmmSIPMessageFileManager";
    private static SipMessageFileManager instance;

    /**
     * Requests waiting for a result, a search or a token; scanned by fileId to skip duplicates and
     * to clear on result, and by sessionId to cancel or reissue.
     */
    private final ArrayList<DownloadRequest> pendingDownloads = new ArrayList<>();
    /**
     * key: token refresh request id
     * value: sessionId
     */
    private final HashMap<String, String> fileIdByToken = new HashMap<>();
    /**
     * key: request id
     * value: sessionId set
     */
    private final HashMap<String, Set<String>> pendingSearchFiles = new HashMap<>();

    /**
     * Holds everything needed to reissue a download later; downloadToken stores whatever handle
     * the API returned (a token or a client job id) and is what cancelDownload receives.
     */
    public static class DownloadRequest {
        private final String sessionId;
        private final String fileId;
        private String fileName;
        private String recordId;
        private final boolean isDownloadOriginal;
        private final boolean isThumbnail;
        /**
         * Not final because updateToken replaces it when a refreshed token arrives; null while a
         * request waits for a refresh.
         */
        private String downloadToken;
        public DownloadRequest(String sessionId, String fileId, String fileName, boolean isDownloadOriginal,
                               boolean isThumbnail, String downloadToken) {
            this.sessionId = sessionId;
            this.fileId = fileId;
            this.fileName = fileName;
            this.isDownloadOriginal = isDownloadOriginal;
            this.isThumbnail = isThumbnail;
            this.downloadToken = downloadToken;
        }

        public DownloadRequest(String sessionId, String fileId, String fileName, boolean isDownloadOriginal,
                               boolean isThumbnail) {
            this(sessionId, fileId, fileName, isDownloadOriginal, isThumbnail, null);
        }

        /**
         * Only this constructor copies recordId; the other two leave it null, so reissues in
         * updateToken pass a null record id for them.
         */
        public DownloadRequest(MessageEntry entry, boolean isDownloadOriginal, boolean isThumbnail, String downloadToken) {
            this.sessionId = entry.getSessionId();
            this.fileId = entry.getFileId();
            this.fileName = entry.getFileName();
            this.recordId = entry.getRecordId();
            this.isDownloadOriginal = isDownloadOriginal;
            this.isThumbnail = isThumbnail;
            this.downloadToken = downloadToken;
        }
    }
    
    /**
     * Removes only the first request with this fileId and stops; a null index or empty fileId does
     * nothing.
     */
    private void removePendingRequest(PhoneProtos.WebFileIndex fileIndex) {
        String fileId = fileIndex == null ? null : fileIndex.getFileId();
        if (StringUtils.isEmptyOrNull(fileId)) {
            return;
        }
        Iterator<DownloadRequest> it = pendingDownloads.iterator();
        while (it.hasNext()) {
            DownloadRequest request = it.next();
            if (StringUtils.isSameString(fileId, request.fileId)) {
                LogHelper.log(logTag, ListUtils.concat("Download request removed , fileId = ", fileId), new Object[0]);
                it.remove();
                break;
            }
        }
    }

    public SipMessageFileManager() {
        IPBXMessageEventSinkUI.getInstance().addListener(new IPBXMessageEventSinkUI.SimpleListener() {
            @Override
            public void onFileDownloadTokenUpdated(int result, String requestId, PhoneProtos.PBXFileDownloadToken downloadToken) {
                super.onFileDownloadTokenUpdated(result, requestId, downloadToken);
                updateToken(requestId, downloadToken);
            }

            @Override
            public void onFileDownloaded(PhoneProtos.WebFileIndex webFileIndex, int resultCode) {
                super.onFileDownloaded(webFileIndex, resultCode);
                // Keeps the last three digits, so both 401 and 5401 (5401 % 1000 = 401) count as a
                // rejected token.
                int code = resultCode % 1000;
                // On 401 the request stays pending and no event is posted; the result comes later,
                // after the refreshed token reissues the download.
                if (code == 401) {
                    // download token rejected, refresh it
                    refreshToken(webFileIndex);
                } else {
                    //when success or failed, remove pending download request
                    removePendingRequest(webFileIndex);
                    // Send file result
                    EventBus.getInstance().post(new WebFileIndexHolder(webFileIndex, resultCode));
                }
            }

            @Override
            public void onFileDownloadCanceled(PhoneProtos.WebFileIndex webFileIndex) {
                super.onFileDownloadCanceled(webFileIndex);
                // Cancellation clears the request without posting any event.
                removePendingRequest(webFileIndex);
            }
        });

        IPBXMessageSearchSinkUI.getInstance().addListener(new IPBXMessageSearchSinkUI.SimpleSearchSinkListener() {
            @Override
            public void onSessionFilesSearched(String clientJob, boolean success, List<String> sessionIds) {
                // The success flag is not passed on, so parked requests are reissued whatever the
                // search outcome.
                handleSearchResult(clientJob, sessionIds);
            }
        });
    }
    /**
     * Returns silently when the entry, the API, the session id or the file id is missing, or when
     * the same fileId is already pending.
     */
    public void requestDownload(MessageEntry fileIndex, boolean isDownloadOriginal, boolean isThumbnail, String downloadToken) {
        if (fileIndex == null) {
            return;
        }
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }

        String sessionId = fileIndex.getSessionId();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        String fileId = fileIndex.getFileId();
        if (StringUtils.isEmptyOrNull(fileId)) {
            return;
        }

        // skip if a request for this file is already pending
        for (DownloadRequest req : pendingDownloads) {
            if (StringUtils.isSameString(fileId, req.fileId)) {
                return;
            }
        }

        // Without a record id the per-session token from the search API replaces the passed token;
        // without a search API nothing is downloaded at all.
        if (StringUtils.isEmptyOrNull(fileIndex.getRecordId())) {
            IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
            if (searchAPI == null) {
                return;
            }
            if (searchAPI.hasDownloadToken(sessionId)) {
                downloadToken = searchAPI.getDownloadToken(sessionId);
            }
        }

        DownloadRequest request;
        // An empty token means starting the download directly; otherwise the cached token's expiry
        // decides between downloading now and refreshing first.
        if (StringUtils.isEmptyOrNull(downloadToken)) {
            // no download token yet, request the download directly
            downloadToken = messageAPI.requestDownloadFile(fileIndex.getSessionId(), fileIndex.getRecordId(), fileIndex.getFileId(), fileIndex.getFileName(), isDownloadOriginal, isThumbnail);
            // An empty handle means nothing started, so nothing is recorded as pending.
            if (StringUtils.isEmptyOrNull(downloadToken)) {
                return ;
            }
            request = new DownloadRequest(fileIndex, isDownloadOriginal, isThumbnail, downloadToken);
        } else {
            // we have a downloadToken cached, check if it is still valid
            IPBXMessageDataAPI dataAPI = CmmSIPMessageManager.getInstance().getMessageDataAPI();
            if (dataAPI == null) {
                return;
            }
            PhoneProtos.PBXFileDownloadToken token = dataAPI.getFileDownloadToken(downloadToken);
            long curTime = CmmTime.getCurrentTime();
            // The token counts as valid only if its expiry is strictly after now. Example: expiry
            // = now + 8000 is valid but under 1000 * 10 = 10000 away, so a refresh starts and the
            // download still goes ahead; expiry = now + 20000 just downloads.
            if (token != null && token.getExpiredTime() > curTime) {
                if ((token.getExpiredTime() - curTime) < 1000 * 10) {
                    // token is going to expire, proactively refresh
                    LogHelper.log(logTag, "Refresh token in advance", new Object[0]);

                    String clientJob = messageAPI.requestDownloadToken(downloadToken);
                    if (!StringUtils.isEmptyOrNull(clientJob)) {
                        // Recording the job lets updateToken reissue this session's requests when
                        // the token arrives, and makes refreshToken and the branch below skip
                        // starting a second refresh.
                        fileIdByToken.put(clientJob, sessionId);
                    }
                }

                String clientJob = messageAPI.requestDownloadFile(fileIndex.getSessionId(), fileIndex.getRecordId(), fileIndex.getFileId(), fileIndex.getFileName(), isDownloadOriginal, isThumbnail);
                if (StringUtils.isEmptyOrNull(clientJob)) {
                    return;
                }

                // The client job id returned by requestDownloadFile is kept as the handle used
                // later by cancelDownload.
                request = new DownloadRequest(fileIndex, isDownloadOriginal, isThumbnail, clientJob);
            } else {
                // avoid refresh frequently
                if (!fileIdByToken.containsValue(sessionId)) {
                    // Refresh starts only if no refresh is already recorded for this session;
                    // otherwise the request just waits for that one.
                    downloadToken = messageAPI.requestDownloadToken(downloadToken);
                    if (StringUtils.isEmptyOrNull(downloadToken)) {
                        return;
                    }

                    fileIdByToken.put(downloadToken, sessionId);
                }
                // No download is running yet, so there is no handle; updateToken starts the
                // download and fills it in.
                request = new DownloadRequest(fileIndex, isDownloadOriginal, isThumbnail, null);
            }
        }
        // cache request for later use, release on result received
        pendingDownloads.add(request);
    }

    /**
     * Creates the instance lazily under the class lock; the field is read outside the lock on
     * return.
     */
    public static SipMessageFileManager getInstance() {
        synchronized (SipMessageFileManager.class) {
            if (instance == null) {
                instance = new SipMessageFileManager();
            }
        }
        return instance;
    }

    /**
     * Each request with a session id either waits for a session search, is skipped because the
     * file is already downloaded, or goes straight to requestDownload; requests with no session id
     * are ignored.
     */
    public void queueDownloads(DownloadRequest... requests) {
        if (requests == null || requests.length <= 0) {
            return;
        }
        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        if (searchAPI == null) {
            return;
        }
        List<String> pendingRequestSession = null;
        for (DownloadRequest request : requests) {
            String sessionId = request.sessionId;
            if (StringUtils.isEmptyOrNull(sessionId)) {
                continue;
            }

            if (!searchAPI.isSessionFilesSearched(sessionId)) {
                // check if it is already requested
                boolean match = false;
                // A session counts as already being searched if any outstanding search job's
                // session set holds it.
                for (Set<String> value : pendingSearchFiles.values()) {
                    if (value.contains(sessionId)) {
                        match = true;
                        break;
                    }
                }
                // Another outstanding search already covers this session, so the request is parked
                // for that search.
                if (match) {
                    pendingDownloads.add(request);
                    continue;
                }

                // Built lazily so no search call is made when every session was already searched.
                if (pendingRequestSession == null) {
                    pendingRequestSession = new ArrayList<>();
                }

                // A session named by two requests in one call is added twice, e.g. [A, A]; the
                // HashSet built below reduces it to {A}.
                pendingRequestSession.add(sessionId);
                // cache, auto download on search done
                pendingDownloads.add(request);
                continue;
            }

            // Looks up the stored file item by session, fileId and fileName; a null result makes
            // requestDownload do nothing.
            MessageEntry fileIndex = MessageEntry.fromProto(searchAPI.getFileItem(sessionId, request.fileId, request.fileName));
            if (fileIndex != null && fileIndex.isFileDownloaded()) {
                // file is already downloaded
                continue;
            }

            String token = null;
            if (searchAPI.hasDownloadToken(sessionId)) {
                token = searchAPI.getDownloadToken(sessionId);
            }
            // Passes the session-wide token when one is cached; requestDownload may look it up
            // again when the entry has no record id.
            requestDownload(fileIndex, request.isDownloadOriginal, request.isThumbnail, token);
        }

        if (!CollectionUtils.isListEmpty(pendingRequestSession)) {
            // One search job covers all the unsearched sessions collected in this call.
            String clientJob = searchAPI.searchSessionFiles(pendingRequestSession);
            if (StringUtils.isEmptyOrNull(clientJob)) {
                // If no search job starts, the requests parked above for these sessions are
                // dropped from pendingDownloads.
                for (DownloadRequest request : requests) {
                    // Only this call's requests are dropped; remove matches by identity because
                    // DownloadRequest does not override equals.
                    if (pendingRequestSession.contains(request.sessionId)) {
                        pendingDownloads.remove(request);
                    }
                }
                return;
            }
            // Stored under the job id so handleSearchResult can find which sessions its parked
            // requests belong to.
            pendingSearchFiles.put(clientJob, new HashSet<>(pendingRequestSession));
        }
    }

    /**
     * Drops every pending request, calling cancelDownload only for those holding a handle; parked
     * and token-waiting requests are just discarded, while pendingSearchFiles and fileIdByToken
     * keep their entries. With no message API nothing is cleared.
     */
    public void cancelAllDownloads() {
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        LogHelper.log(logTag, "Cancel all download request, pending requests count = %d",
                pendingDownloads.size());

        Iterator<DownloadRequest> it = pendingDownloads.iterator();
        while (it.hasNext()) {
            DownloadRequest request = it.next();
            if (!StringUtils.isEmptyOrNull(request.downloadToken)) {
                messageAPI.cancelDownload(request.downloadToken);
            }
            it.remove();
        }
    }

    /**
     * Same as cancelAllDownloads but only for requests of one session; empty session ids and a
     * missing API leave everything in place.
     */
    public void cancelSessionDownloads(String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }
        Iterator<DownloadRequest> it = pendingDownloads.iterator();
        while (it.hasNext()) {
            DownloadRequest request = it.next();
            if (StringUtils.isSameString(sessionId, request.sessionId)) {
                if (!StringUtils.isEmptyOrNull(request.downloadToken)) {
                    messageAPI.cancelDownload(request.downloadToken);
                }
                it.remove();
            }
        }
        LogHelper.log(logTag, "Cancel download for session, pending requests count = %d",
                pendingDownloads.size());
    }

    /**
     * Only jobs recorded in fileIdByToken are handled. The entry is removed before the expiry
     * check, so an already-expired token (expiry <= now) ends this refresh and a later 401 or
     * requestDownload may start another.
     */
    private void updateToken(String clientJobId, PhoneProtos.PBXFileDownloadToken fileDownloadToken) {
        if (StringUtils.isEmptyOrNull(clientJobId)) {
            return;
        }
        String sessionId = fileIdByToken.get(clientJobId);
        if (sessionId == null) {
            // not related with this module
            return;
        }
        fileIdByToken.remove(clientJobId);
        if (fileDownloadToken.getExpiredTime() <= CmmTime.getCurrentTime()) {
            return;
        }
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }

        // update download token for all related loadFile requests
        for (DownloadRequest req : pendingDownloads) {
            if (!StringUtils.isSameString(sessionId, req.sessionId)) {
                continue;
            }
            // Every pending request of the session is reissued, including ones that already held a
            // handle, and the returned handle replaces the old one even if empty.
            req.downloadToken = messageAPI.requestDownloadFile(req.sessionId, req.recordId, req.fileId, req.fileName, req.isDownloadOriginal, req.isThumbnail);
        }
    }

    private void handleSearchResult(String clientJob, List<String> result) {
        if (StringUtils.isEmptyOrNull(clientJob)) {
            return;
        }
        // Removing the entry makes a repeated callback for the same job, or an unknown job, return
        // here.
        Set<String> session = pendingSearchFiles.remove(clientJob);
        if (CollectionUtils.isCollectionEmpty(session)) {
            return;
        }
        IPBXMessageSearchAPI searchAPI = CmmSIPMessageManager.getInstance().getMessageSearchAPI();
        if (searchAPI == null) {
            return;
        }

        // Requests are collected and removed before reissuing because requestDownload skips any
        // fileId still in pendingDownloads; left in place they would never be sent.
        ArrayList<DownloadRequest> removeList = new ArrayList<>();
        for (DownloadRequest request : pendingDownloads) {
            if (session.contains(request.sessionId)) {
                removeList.add(request);
            }
        }

        if (removeList.size() <= 0) {
            return;
        }
        // requests of the searched sessions are issued again below
        pendingDownloads.removeAll(removeList);

        for (DownloadRequest request : removeList) {
            // The entry comes from the now-searched session, so it can carry a record id the
            // parked request lacked.
            MessageEntry entry = MessageEntry.fromProto(searchAPI.getFileItem(request.sessionId, request.fileId, request.fileName));
            String token = null;
            if (searchAPI.hasDownloadToken(request.sessionId)) {
                token = searchAPI.getDownloadToken(request.sessionId);
            }
            requestDownload(entry, request.isDownloadOriginal, request.isThumbnail, token);
        }
    }

    /**
     * Started on a 401 result; at most one refresh per session is tracked at a time, and it is
     * requested using the id of the session's contact.
     */
    private void refreshToken(PhoneProtos.WebFileIndex fileIndex) {
        LogHelper.log(logTag, "Refresh token start", new Object[0]);

        String sessionId = fileIndex == null ? null : fileIndex.getSessionId();
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }

        if (fileIdByToken.containsValue(sessionId)) {
            // async token refresh in progress, just return
            return;
        }
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionById(sessionId);
        if (session == null) {
            return;
        }
        if (session.getContactInfo() == null) {
            return;
        }
        String jid = session.getContactInfo().getId();
        if (StringUtils.isEmptyOrNull(jid)) {
            return;
        }
        IPBXMessageAPI messageAPI = CmmSIPMessageManager.getInstance().getMessageAPI();
        if (messageAPI == null) {
            return;
        }

        // The returned client job id, not a token, is what arrives later in
        // onFileDownloadTokenUpdated.
        String clientJob = messageAPI.requestDownloadToken(jid);
        if (StringUtils.isEmptyOrNull(clientJob)) {
            return;
        }

        // Maps the job to the session so updateToken can reissue that session's pending requests.
        fileIdByToken.put(clientJob, sessionId);
    }
}
