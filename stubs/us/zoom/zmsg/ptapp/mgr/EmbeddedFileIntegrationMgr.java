/*
 * Stand-in for the native messaging engine's manager of embedded cloud file storages (the file
 * integrations a channel may keep its files in; the engine and the storages' servers can't be had).
 * It keeps the root folder info it is given per session; a request for one that is not kept is
 * recorded, and a request for a file's direct or download link gets an id; with no server neither
 * is ever answered.
 */
package us.zoom.zmsg.ptapp.mgr;

import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class EmbeddedFileIntegrationMgr {

    private final Map<String, PTAppProtos.FileStorageRootNodeInfo> rootNodeInfos = new HashMap<>();
    private final List<String> requestedSessions = new ArrayList<>();

    /** The root folder of the session's cloud storage as last received, or null when none is kept. */
    public PTAppProtos.FileStorageRootNodeInfo getRootNodeInfoFromCache(String sessionId) {
        return sessionId == null ? null : rootNodeInfos.get(sessionId);
    }

    /** Asks the storage for the session's root folder; true when the request went out. */
    public boolean getRootNodeInfo(String sessionId) {
        if (sessionId == null) {
            return false;
        }
        requestedSessions.add(sessionId);
        return true;
    }

    /** The sessions whose root folder was asked for, in order. */
    public List<String> getRequestedSessions() {
        return new ArrayList<>(requestedSessions);
    }

    /** Keeps the root folder info the storage answered for the session. */
    public void setRootNodeInfo(String sessionId, PTAppProtos.FileStorageRootNodeInfo info) {
        if (sessionId != null) {
            rootNodeInfos.put(sessionId, info);
        }
    }

    /** Asks the storage for a direct link to the file at url of the session; the request id, or null. */
    public String createDirectLink(String sessionId, String url) {
        return requestLink(sessionId, url);
    }

    /** Asks the storage for a download link to the file at url of the session; the request id, or null. */
    public String createDownloadLink(String sessionId, String url) {
        return requestLink(sessionId, url);
    }

    private String requestLink(String sessionId, String url) {
        if (sessionId == null || url == null || url.isEmpty()) {
            return null;
        }
        return UUID.randomUUID().toString();
    }

    /** The link as the client opens it; the stand-in has no correction to make, so the link as given. */
    public String getCorrectLink(String link) {
        return link;
    }
}
