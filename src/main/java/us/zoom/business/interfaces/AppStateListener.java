package us.zoom.business.interfaces;

import us.zoom.core.interfaces.ListenerArrayProvider;

/**
 * Told when the app comes to the foreground and when it leaves it.
 */
public interface AppStateListener extends ListenerArrayProvider {

    void onAppActivated();

    void onAppInactivated();
}
