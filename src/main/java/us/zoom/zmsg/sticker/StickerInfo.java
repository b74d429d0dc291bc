/*
 * Holds the state kept for one sticker: an id that cannot change, a type code, a list position, a
 * file path, a retry count, and upload and download flags. All fields are plain, with no
 * validation. The one-argument constructor defaults the type to TYPE_GIF, and copyWithId builds a
 * copy under a new id through the setters.
 */
package us.zoom.zmsg.sticker;

public class StickerInfo {
    /**
     * Final and set only by the constructors, so copyWithId is the only way here to carry the same
     * state over to a different id.
     */
    private final String stickerId;
    private int retryCount;
    /**
     * Both download flags start false, and only their setters change them.
     */
    private boolean fileDownloaded = false;
    private boolean previewDownloaded = false;
    private boolean uploaded;
    private int position;
    private String path;
    private int type;
    /**
     * The type codes are not contiguous (1, 3, 5, 6, 7), and neither setType nor the constructor
     * checks a value against them.
     */
    public static final int TYPE_STICKER = 1;
    public static final int TYPE_GIF = 3;
    public static final int TYPE_VIDEO = 5;
    public static final int TYPE_TEXT = 6;
    public static final int TYPE_AUDIO = 7;
    public static final int TYPE_MAX = 8;


    public StickerInfo(String stickerId) {
        this(stickerId, TYPE_GIF);
    }

    public StickerInfo(String stickerId, int type) {
        this.type = type;
        this.stickerId = stickerId;
    }

    /**
     * Returns null for null input. It copies the type, position, upload flag, path, retry count
     * and file-downloaded flag, and the new object's preview-downloaded flag keeps its initial
     * false.
     */
    public static StickerInfo copyWithId(StickerInfo info, String newStickerId) {
        if (info == null) {
            return null;
        }
        StickerInfo newInfo = new StickerInfo(newStickerId);
        newInfo.setType(info.getType());
        newInfo.setPosition(info.getPosition());
        newInfo.setUploaded(info.isUploaded());
        newInfo.setPath(info.getPath());
        newInfo.setRetryCount(info.getRetryCount());
        newInfo.setFileDownloaded(info.isFileDownloaded());
        return newInfo;
    }

    public int getPosition() {
        return position;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getPath() {
        return path;
    }

    public boolean isFileDownloaded() {
        return fileDownloaded;
    }

    public boolean isPreviewDownloaded() {
        return previewDownloaded;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPreviewDownloaded(boolean previewDownloaded) {
        this.previewDownloaded = previewDownloaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public int getType() {
        return type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFileDownloaded(boolean fileDownloaded) {
        this.fileDownloaded = fileDownloaded;
    }

    public void setType(int type) {
        this.type = type;
    }

}
