package us.zoom.zmsg.model;

/**
 * A file shared in a chat message: its id on the server and its name.
 */
public class MMZoomFile {

    private final String webId;
    private final String fileName;

    public MMZoomFile(String webId, String fileName) {
        this.webId = webId;
        this.fileName = fileName;
    }

    public String getWebID() {
        return webId;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Copies what the list needs from the engine's file object, then frees that object through
     * its manager: the engine file must not be used after this call. Null when there is no file.
     */
    public static MMZoomFile initWithZoomFileAndDestroyZoomFile(us.zoom.zmsg.ptapp.jnibean.ZoomFile zoomFile,
            us.zoom.zmsg.ptapp.mgr.MMFileContentMgr fileContentMgr, us.zoom.zmsg.msgapp.MessengerInstance messengerInstance) {
        if (zoomFile == null) {
            return null;
        }
        MMZoomFile file = new MMZoomFile(zoomFile.getWebFileID(), zoomFile.getFileName());
        if (fileContentMgr != null) {
            fileContentMgr.destroyFileObject(zoomFile);
        }
        return file;
    }
}
