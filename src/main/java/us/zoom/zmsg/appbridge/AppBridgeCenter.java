/*
 * Routes app-bridge traffic between the chat core's deep-link handler and registered bridge
 * handlers, as one process-wide singleton. bindMessenger must run first: it stores the messenger,
 * registers the action-name lists with the deep-link handler and starts observing deep-link UI
 * callbacks. Each incoming action goes to the handler mapped to that exact action name, or else to
 * the generic stacked handler, and the handler's result returns through notifyEvent to the
 * deep-link handler. The handlers map and the generic handler are shared state changed by
 * registerHandler and removeHandler.
 */
package us.zoom.zmsg.appbridge;

import java.util.HashMap;
import java.util.Map;

import us.zoom.core.helper.LogHelper;
import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.module.api.bridge.interfaces.AppFragmentBridge;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.IChatDeepLinkUIHandler;
import us.zoom.zmsg.ptapp.callback.ZoomChatDeepLinkUI;
import us.zoom.zmsg.ptapp.trigger.ChatDeepLinkHandler;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class AppBridgeCenter {
    private static final String TAG = "AppBridgeCenter";

    private AppFragmentBridge genericHandler;
    private MessengerInstance messenger;

    private final Map<String, AppFragmentBridge> handlers = new HashMap<>();

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, under the JVM's
     * class-initialization guarantee.
     */
    private static class InstanceHolder {
        private static final AppBridgeCenter INSTANCE = new AppBridgeCenter();

        public static AppBridgeCenter getInstance() {
            return INSTANCE;
        }
    }

    public static final AppBridgeCenter getInstance() {
        return InstanceHolder.getInstance();
    }

    public void bindMessenger(MessengerInstance messengerInstance) {
        // Once a messenger is stored, later calls return at once, even with a different messenger,
        // so actions are not registered again and no second observer is added.
        if (this.messenger != null)
            return;
        this.messenger = messengerInstance;
        registerDeepLinkActions(messengerInstance);
        observeDeepLinkUI();
    }

    public void registerHandler(AppFragmentBridge handler) {
        // A fragment handler claims each action it lists; a later handler that lists the same
        // action replaces the earlier one in the map. A handler of neither type is ignored.
        if (handler instanceof AppBridgeFragmentHandler) {
            for (String action : handler.getActions())
                this.handlers.put(action, handler);
        }
        // Only one generic handler is kept; registering another stacked handler replaces it.
        if (handler instanceof StackedAppBridgeHandler)
            this.genericHandler = handler;
    }

    public void removeHandler(AppFragmentBridge handler) {
        for (String action : handler.getActions())
            this.handlers.remove(action, handler);
        if (this.genericHandler == handler)
            this.genericHandler = null;
    }

    public void notifyEvent(BridgeActionResult event) {
        // Null events, and any event that arrives before a messenger with a chat core and
        // deep-link handler is available, are dropped without error.
        if (event == null)
            return;
        MessengerInstance messengerInstance = this.messenger;
        if (messengerInstance != null) {
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            if (zoomMessenger != null) {
                ChatDeepLinkHandler chatDeepLinkHandler = zoomMessenger.getChatDeepLinkHandler();
                if (chatDeepLinkHandler != null) {
                    LogHelper.log("AppBridgeCenter", "NotifyAppBridgeEvent: " + event.name + ", payload: " + event.payload, new Object[0]);
                    chatDeepLinkHandler.NotifyAppBridgeEvent(1, event.name, event.payload);
                }
            }
        }
    }

    private void registerDeepLinkActions(MessengerInstance messengerInstance) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null)
            return;
        ChatDeepLinkHandler chatDeepLinkHandler = zoomMessenger.getChatDeepLinkHandler();
        if (chatDeepLinkHandler != null) {
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.MAIN_ACTIONS);
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.MENU_CARD_ACTIONS);
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.DOCUMENT_VIEW_ACTIONS);
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.GENERAL_ACTIONS);
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.SEARCH_AND_SHARE_ACTIONS);
            chatDeepLinkHandler.registerUIActions(AppBridgeConstants.ALL_ACTIONS);
        }
    }

    private void observeDeepLinkUI() {
        ZoomChatDeepLinkUI.INSTANCE.observe(new IChatDeepLinkUIHandler() {
            public void GetLocaleDisplayString(int id, String key, String value) {}

            public void OnActionReceived(String action, String payload) {
                LogHelper.log("AppBridgeCenter", "OnActionReceived: " + action + ", payload: " + payload, new Object[0]);
                // Lookup is by the exact action string; a null result from onAction is dropped by
                // notifyEvent.
                AppFragmentBridge handler = (AppFragmentBridge)AppBridgeCenter.getHandlers(AppBridgeCenter.this).get(action);
                if (handler != null) {
                    AppBridgeCenter.this.notifyEvent(handler.onAction(action, payload));
                } else {
                    // No action-specific handler registered: fall back to the generic one.
                    handler = AppBridgeCenter.getGenericHandler(AppBridgeCenter.this);
                    if (handler != null) {
                        AppBridgeCenter.this.notifyEvent(handler.onAction(action, payload));
                    } else {
                        LogHelper.log("AppBridgeCenter", "Handler not found for " + action, new Object[0]);
                    }
                }
            }

            // Events are only logged; nothing is dispatched for them.
            public void OnEventReceived(String event, String payload) {
                LogHelper.log("AppBridgeCenter", "OnEventReceived: " + event, new Object[0]);
            }
        });
    }

    /**
     * Static accessors let the anonymous observer reach this instance's state; the raw Map return
     * is why the lookup above casts its result.
     */
    public static Map getHandlers(AppBridgeCenter center) {
        return center.handlers;
    }

    public static AppFragmentBridge getGenericHandler(AppBridgeCenter center) {
        return center.genericHandler;
    }
}
