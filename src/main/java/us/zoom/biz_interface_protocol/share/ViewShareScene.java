package us.zoom.biz_interface_protocol.share;

/**
 * Scene of viewing another user's share, returned by BizManager.getViewShareScene.
 */
public interface ViewShareScene {
}
