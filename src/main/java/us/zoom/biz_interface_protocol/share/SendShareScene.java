package us.zoom.biz_interface_protocol.share;

/**
 * Scene of the local user's outgoing share, returned by BizManager.getSendShareScene.
 */
public interface SendShareScene {
}
