package us.zoom.biz_wrraper.share;

/**
 * The share-viewing scene the container hands out.
 */
public final class ViewShareScene implements us.zoom.biz_interface_protocol.share.ViewShareScene {
}
