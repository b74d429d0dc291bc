package us.zoom.zmsg.list;

/**
 * A back handler that tells how far its tab has come, so that only a visible tab takes the back
 * key.
 */
public interface LifecycleListener extends OnBackHandler {

    TabLifecycle.State getCurrentState();
}
