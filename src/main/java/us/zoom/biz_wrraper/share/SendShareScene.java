package us.zoom.biz_wrraper.share;

/**
 * The outgoing-share scene the container hands out.
 */
public final class SendShareScene implements us.zoom.biz_interface_protocol.share.SendShareScene {
}
