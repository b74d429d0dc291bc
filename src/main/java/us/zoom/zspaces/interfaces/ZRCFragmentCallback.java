package us.zoom.zspaces.interfaces;

/**
 * Implemented by an activity that hosts the room-pairing fragments (ZRCFragment, PairByQRFragment):
 * each tells its host when it has been destroyed.
 */
public interface ZRCFragmentCallback {
    void onZRCFragmentFinished();
}
