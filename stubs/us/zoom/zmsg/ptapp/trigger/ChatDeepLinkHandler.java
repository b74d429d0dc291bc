package us.zoom.zmsg.ptapp.trigger;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's deep link handler (its JNI object): the engine passes
 * the web apps' bridge actions to the UI actions registered here and sends the UI's events back to
 * the web apps. The stand-in has no web apps: it keeps the registered actions and the events sent.
 */
public class ChatDeepLinkHandler {
    private final Set<String> uiActions = new LinkedHashSet<>();
    private final List<String[]> sentEvents = new ArrayList<>();

    /** Registers UI actions the engine may hand to the app; an action listed twice is kept once. */
    public void registerUIActions(List<String> actions) {
        if (actions != null) {
            uiActions.addAll(actions);
        }
    }

    public boolean isUIActionRegistered(String action) {
        return uiActions.contains(action);
    }

    /** Sends an event of the given type (1: an app bridge event) with its payload back to the web apps. */
    public boolean NotifyAppBridgeEvent(int type, String name, String payload) {
        if (name == null) {
            return false;
        }
        sentEvents.add(new String[] {String.valueOf(type), name, payload});
        return true;
    }
}
