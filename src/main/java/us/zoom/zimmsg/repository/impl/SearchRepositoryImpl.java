/*
 * Implements SearchRepository by forwarding every call to the messenger singleton's search manager
 * or messenger object. Both are looked up again on each call and may be absent. When they are
 * absent, each method falls back to a quiet default instead of throwing: null, false, or doing
 * nothing.
 */
package us.zoom.zimmsg.repository.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.repository.SearchRepository;
import us.zoom.zimmsg.repository.model.SearchRequest;
import us.zoom.zmsg.ptapp.mgr.SearchMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public final class SearchRepositoryImpl implements SearchRepository {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public String searchSentMessages(@NonNull SearchRequest searchRequest) {
        SearchMgr searchMgr = getSearchMgr();
        if (searchMgr != null) {
            // Copies the five request fields, from sender JID through last record time, into the
            // protobuf filter, so paging is controlled by the caller through page size and last
            // record time.
            IMProtos.MessageSearchBySenderFilter filter = IMProtos.MessageSearchBySenderFilter.newBuilder()
                    .setSenderJid(searchRequest.getSenderJid())
                    .setPageSize(searchRequest.getPageSize())
                    .setStartTime(searchRequest.getStartTime())
                    .setEndTime(searchRequest.getEndTime())
                    .setLastRecordTime(searchRequest.getLastRecordTime())
                    .build();
            // The string from the search manager is returned unchanged; this class does not parse
            // it.
            return searchMgr.searchSentMessages(filter);
        }
        // A null result means the search manager was not available, not that the search found
        // nothing, so callers must handle null.
        return null;
    }

    @Override
    public void removeSessionForOutdatedMsgCheck(@NonNull String sessionId, int type) {
        // If no messenger is available the session is not registered or removed, and nothing tells
        // the caller.
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.removeSessionForOutdatedMsgCheck(sessionId, type);
        }
    }

    @Override
    public boolean isDedicatedSentMessageEnabled() {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger != null) {
            return zoomMessenger.isEnableDedicatedSentMessage();
        }
        // Reports the feature as disabled whenever the messenger is not available.
        return false;
    }

    @Override
    public void addSessionForOutdatedMsgCheck(@NonNull String sessionId, int type) {
        ZoomMessenger zoomMessenger = getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.addSessionForOutdatedMsgCheck(sessionId, type);
        }
    }

    @Nullable
    public final SearchMgr getSearchMgr() {
        // Resolved from the singleton on every call rather than cached, so each call sees whether
        // the manager is available at that moment.
        return MessengerModule.getInstance().getSearchMgr();
    }

    @Nullable
    public final ZoomMessenger getZoomMessenger() {
        return MessengerModule.getInstance().getZoomMessenger();
    }
}
