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
}
