package us.zoom.zmsg.msgapp.model;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * A messaging context's helper for files kept in a third-party storage (a file integration): it
 * signs the user in to a chat's storage and shares or downloads the storage's files by link.
 */
public interface IThirdStorageHelper {

    /** The storage's sign-in for a chat ended (result tells how and for which session). */
    void onAuthResult(PTAppProtos.FileStorageAuthResult result);

    /**
     * Shares the storage file at shareUrl of the chat sessionID with jid: a direct link to the file
     * is asked for, and sent once the storage gives it.
     */
    void requestDirectLinkShare(String sessionID, String shareUrl, String jid, String fileName, int fileSize,
            String integrationFileId);

    /** Downloads the storage file at url of the chat sessionId through a download link. */
    void requestDownloadLink(String sessionId, String url);

    /** Asks the user to sign in to the chat's storage (at most once a minute). */
    void requestAuth(String sessionId);
}
