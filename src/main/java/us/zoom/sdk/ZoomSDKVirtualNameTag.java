package us.zoom.sdk;

/**
 * A virtual name tag of the meeting: its id and the name it shows.
 */
public class ZoomSDKVirtualNameTag {

    public int tagID;
    public String tagName;
}
