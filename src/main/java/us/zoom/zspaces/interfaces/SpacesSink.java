package us.zoom.zspaces.interfaces;

/**
 * Receives what the workspace engine asks of the spaces page (ZMSWorkspaceMgr hands it on): for
 * now, that a package delivery label is to be scanned.
 */
public interface SpacesSink {
    void notifyScanDelivery();
}
