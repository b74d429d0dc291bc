package us.zoom.zmsg.msgapp;

import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;

/**
 * Fetches what a list shows of files kept in the chat service's cloud: their previews, through the
 * messenger's file content manager.
 */
public class CloudFileHelper {
    private final MessengerInstance messengerInst;

    public CloudFileHelper(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /**
     * Asks for the preview of the file webFileId (of sessionId, "" for any chat); the request id,
     * or null when there is no file manager or the server takes no request.
     */
    public String requestFile(String sessionId, String webFileId) {
        MMFileContentMgr contentMgr = messengerInst.getFileContentMgr();
        return contentMgr == null || webFileId == null ? null : contentMgr.downloadImgPreview(webFileId);
    }
}
