package us.zoom.libtools.interfaces;

/**
 * Hears how a connection attempt stands: a state to show (a connect-alert state code), or that
 * there is nothing to show any more.
 */
public interface IConnectListener {

    void onConnectStateChanged(int state);

    void dismiss();
}
