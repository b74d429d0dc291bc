package us.zoom.sdk;

/**
 * Resource ids for the meeting's ongoing notification. An id left at 0 falls back to the app's own
 * label or icon.
 */
public class CustomizedNotificationData {

    private int contentTitleId;
    private int contentTextId;
    private int largeIconId;
    private int smallIconId;
    private int smallIconForLorLaterId;

    public int getContentTitleId() {
        return contentTitleId;
    }

    public void setContentTitleId(int contentTitleId) {
        this.contentTitleId = contentTitleId;
    }

    public int getContentTextId() {
        return contentTextId;
    }

    public void setContentTextId(int contentTextId) {
        this.contentTextId = contentTextId;
    }

    public int getLargeIconId() {
        return largeIconId;
    }

    public void setLargeIconId(int largeIconId) {
        this.largeIconId = largeIconId;
    }

    public int getSmallIconId() {
        return smallIconId;
    }

    public void setSmallIconId(int smallIconId) {
        this.smallIconId = smallIconId;
    }

    public int getSmallIconForLorLaterId() {
        return smallIconForLorLaterId;
    }

    public void setSmallIconForLorLaterId(int smallIconForLorLaterId) {
        this.smallIconForLorLaterId = smallIconForLorLaterId;
    }
}
