package us.zoom.internal.impl;

/**
 * Posted to the main thread when this device starts sending a share, so the share-out presenter
 * shows the new state.
 */
class ShareRefreshRunnable implements Runnable {
    @Override
    public void run() {
        ShareUIEventListener.refreshShare();
    }
}
