package us.zoom.zmsg.ptapp.mgr;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import us.zoom.zmsg.ptapp.callback.IMCallbackUI;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Stand-in for the native messaging engine's local search: it searches the messenger stand-in's
 * own contacts, channels, messages and files and answers, later on the main thread, through the messaging
 * context's request-results sink (Indicate_LocalSearchContactResponse) with the returned request id.
 */
public class SearchMgr {
    private final ZoomMessenger messenger;
    private final IMCallbackUI callbackUI;

    public SearchMgr(ZoomMessenger messenger, IMCallbackUI callbackUI) {
        this.messenger = messenger;
        this.callbackUI = callbackUI;
    }

    /**
     * Contacts (by name, email or phone number) and channels (by name) matching the key word, as
     * the filter asks, contacts first, at most max count of them (no limit when it is not set). The
     * stand-in's channels are not searched by their members' names.
     */
    public String localSearchContact(IMProtos.LocalSearchContactFilter filter) {
        final String requestId = UUID.randomUUID().toString();
        final List<String> results = new ArrayList<>();
        String key = filter.getKeyWord();
        if (filter.getNeedSearchBuddy()) {
            for (ZoomBuddy buddy : messenger.searchBuddiesByKey(key)) {
                results.add(buddy.getJid());
            }
        }
        if (filter.getNeedSearchChannel()) {
            for (String id : messenger.searchSessionsByKey(key)) {
                if (messenger.getGroupById(id) != null) {
                    results.add(id);
                }
            }
        }
        if (filter.hasMaxCount() && results.size() > filter.getMaxCount()) {
            results.subList(filter.getMaxCount(), results.size()).clear();
        }
        new Handler(Looper.getMainLooper()).post(() -> callbackUI.onLocalSearchContactResponse(requestId, results));
        return requestId;
    }

    /**
     * The members of the filter's channel whose name, email or phone number contains its key word,
     * one page of them (page numbers from 1; all when no page size is set): the request id its
     * answer comes with, later on the main thread through the sink
     * (Indicate_SearchChannelMemberResponse). An unknown channel answers with no member.
     */
    public String searchChannelMember(IMProtos.ChannelMemberSearchFilter filter) {
        final String requestId = UUID.randomUUID().toString();
        List<String> matches = new ArrayList<>();
        ZoomGroup group = messenger.getGroupById(filter.getChannelId());
        if (group != null) {
            for (ZoomBuddy buddy : messenger.searchBuddiesByKey(filter.getKeyWord())) {
                if (group.isJidInGroup(buddy.getJid())) {
                    matches.add(buddy.getJid());
                }
            }
        }
        int size = filter.getPageSize();
        int from = size > 0 ? Math.max(filter.getPageNum() - 1, 0) * size : 0;
        int to = size > 0 ? Math.min(from + size, matches.size()) : matches.size();
        IMProtos.ChannelMemberSearchResponse.Builder response = IMProtos.ChannelMemberSearchResponse.newBuilder();
        for (int i = from; i < to; i++) {
            response.addMembers(IMProtos.ChannelMemberSearchResult.newBuilder().setJid(matches.get(i)));
        }
        final IMProtos.ChannelMemberSearchResponse answer = response.build();
        new Handler(Looper.getMainLooper()).post(() -> callbackUI.onSearchChannelMemberResponse(requestId, 0, answer));
        return requestId;
    }

    /**
     * Asks for a page of the messages a person sent (the filter's sender, time range and page): the
     * request id its answer comes with. The stand-in searches the messenger's kept sessions: the
     * sender's messages sent in [start time, end time] (no end when 0) and before the last record
     * time (when set), newest first, at most page size of them; the answer ({session id, message id}
     * each) comes later on the main thread through the sink (Indicate_SearchSentMessagesResponse).
     */
    public String searchSentMessages(IMProtos.MessageSearchBySenderFilter filter) {
        final String requestId = UUID.randomUUID().toString();
        List<String[]> found = new ArrayList<>();
        List<Long> times = new ArrayList<>();
        for (String sessionId : messenger.getChatSessionIds()) {
            us.zoom.zmsg.ptapp.jnibean.ZoomChatSession session = messenger.findSessionById(sessionId);
            for (int i = 0; session != null && i < session.getMessageCount(); i++) {
                us.zoom.zmsg.ptapp.jnibean.ZoomMessage message = session.getMessageAt(i);
                long time = message == null ? 0 : message.getServerSideTime();
                if (message == null || !filter.getSenderJid().equals(message.getSenderID()) || time < filter.getStartTime()
                        || (filter.getEndTime() > 0 && time > filter.getEndTime())
                        || (filter.getLastRecordTime() > 0 && time >= filter.getLastRecordTime())) {
                    continue;
                }
                int at = 0;
                while (at < times.size() && times.get(at) >= time) {
                    at++;
                }
                times.add(at, time);
                found.add(at, new String[] {sessionId, message.getMessageID()});
            }
        }
        final List<String[]> results = filter.getPageSize() > 0 && found.size() > filter.getPageSize()
                ? new ArrayList<>(found.subList(0, filter.getPageSize())) : found;
        new Handler(Looper.getMainLooper()).post(() -> callbackUI.onSearchSentMessagesResponse(requestId, results));
        return requestId;
    }

    /**
     * Asks for a page of the files whose name contains the param's key word (any case): the request
     * id its answer comes with. The stand-in searches the files the messenger's file content manager
     * keeps (source type 1), kept to the param's chat and sender when set and to its file type when
     * the search type is not 0, newest first, page size of them from the search-after cursor (the
     * number of files already handed out); the cursor of the next page is empty after the last. Files
     * of other sources (other_sources) are not kept here, so that search finds none. The answer comes
     * later on the main thread through the sink (Indicate_SearchFileResponse).
     */
    public String searchFiles(IMProtos.FileFilterSearchParam param) {
        final String requestId = UUID.randomUUID().toString();
        List<us.zoom.zmsg.ptapp.jnibean.ZoomFile> found = new ArrayList<>();
        MMFileContentMgr fileContentMgr = messenger.getFileContentMgr();
        String key = param.getKeyWord().toLowerCase(java.util.Locale.ROOT);
        if (!param.getOtherSources() && fileContentMgr != null) {
            for (us.zoom.zmsg.ptapp.jnibean.ZoomFile file : fileContentMgr.getAllFiles()) {
                String name = file.getFileName() == null ? "" : file.getFileName().toLowerCase(java.util.Locale.ROOT);
                if (!name.contains(key)
                        || (param.hasSessionId() && !param.getSessionId().isEmpty() && !param.getSessionId().equals(file.getSessionID()))
                        || (param.hasOwnerJid() && !param.getOwnerJid().isEmpty() && !param.getOwnerJid().equals(file.getOwner()))
                        || (param.getSearchType() != 0 && param.getSearchType() != file.getFileType())) {
                    continue;
                }
                int at = 0;
                while (at < found.size() && found.get(at).getTimeStamp() >= file.getTimeStamp()) {
                    at++;
                }
                found.add(at, file);
            }
        }
        int from = 0;
        try {
            from = param.getSearchAfter().isEmpty() ? 0 : Integer.parseInt(param.getSearchAfter());
        } catch (NumberFormatException e) {
            from = 0;
        }
        from = Math.min(Math.max(from, 0), found.size());
        int to = param.getPageSize() > 0 ? Math.min(from + param.getPageSize(), found.size()) : found.size();
        IMProtos.FileFilterSearchResults.Builder page = IMProtos.FileFilterSearchResults.newBuilder()
                .setTotalSize(found.size())
                .setSearchAfter(to < found.size() ? String.valueOf(to) : "");
        for (int i = from; i < to; i++) {
            page.addSearchResult(IMProtos.FileFilterSearchResult.newBuilder()
                    .setFileId(found.get(i).getWebFileID()).setSourceType(1));
        }
        final IMProtos.FileFilterSearchResults answer = page.build();
        new Handler(Looper.getMainLooper()).post(() -> callbackUI.onSearchFileResponse(requestId, 0, answer));
        return requestId;
    }
}
