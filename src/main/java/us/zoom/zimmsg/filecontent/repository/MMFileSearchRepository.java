package us.zoom.zimmsg.filecontent.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.view.mm.MMSearchFilterParams;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;

/**
 * Sends a page of a file search to the messenger's search manager; the page comes back through the
 * request-results sink (Indicate_SearchFileResponse) with the returned request id. Null when no
 * search manager is there, so no request went out.
 */
public final class MMFileSearchRepository {

    /**
     * keyword is matched against the file names; searchType 0 takes every file type, another value
     * that file type only. The filters (the chat to search in) apply only when filterEnabled; a
     * non-null sessionId keeps the search to that chat whatever the filters say, a non-null
     * ownerJid to the files that contact shared. loadingMore asks for the files of the other sources
     * once the chat files are all handed out. pageSize files from searchAfter, the cursor the
     * previous page gave (empty: the first page).
     */
    @Nullable
    public String searchFiles(@NonNull String keyword, int searchType, boolean filterEnabled, boolean loadingMore,
            @NonNull MMSearchFilterParams filterParams, int pageSize, @Nullable String searchAfter,
            @Nullable String sessionId, @Nullable String ownerJid) {
        SearchMgr searchMgr = MessengerModule.getInstance().getSearchMgr();
        if (searchMgr == null) {
            return null;
        }
        IMProtos.FileFilterSearchParam.Builder param = IMProtos.FileFilterSearchParam.newBuilder()
                .setKeyWord(keyword)
                .setSearchType(searchType)
                .setPageSize(pageSize)
                .setSearchAfter(searchAfter == null ? "" : searchAfter)
                .setOtherSources(loadingMore);
        String chat = sessionId != null ? sessionId : filterEnabled ? filterParams.getSearchInSelectedSessionId() : null;
        if (chat != null) {
            param.setSessionId(chat);
        }
        if (ownerJid != null) {
            param.setOwnerJid(ownerJid);
        }
        return searchMgr.searchFiles(param.build());
    }
}
