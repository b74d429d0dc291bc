/*
 * Routes summary menu selections to handlers keyed by action id. The only registered key,
 * SUB_MENU_ACTION, maps to dispatchMenuAction, which posts the action string as the payload of a
 * DLEv_MenuCardSelected event to AppBridgeCenter. getDefaultHandler reads that entry and falls
 * back to the same handler. The menu id map starts empty and is handed out as the live mutable
 * map.
 */
package us.zoom.zmsg.chatapp.summary;

import java.util.HashMap;
import java.util.function.Consumer;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import us.zoom.module.api.bridge.BridgeActionResult;
import us.zoom.zmsg.appbridge.AppBridgeCenter;

public final class SummaryMenuActions {

    public static final SummaryMenuActions INSTANCE = new SummaryMenuActions();

    private static final String SUB_MENU_ACTION_KEY = "SUB_MENU_ACTION";

    /**
     * Declared before actionHandlers because static fields initialize in textual order; declared
     * later, the map would be built with a null handler.
     */
    private static final Consumer<String> DEFAULT_HANDLER = SummaryMenuActions::dispatchMenuAction;

    private static final HashMap<String, Consumer<String>> actionHandlers = MapsKt.hashMapOf(
            new Pair(SUB_MENU_ACTION_KEY, DEFAULT_HANDLER)
    );

    private static final HashMap<String, Integer> menuIds = new HashMap<>();

    public static final int MAX_ITEMS = 8;

    private SummaryMenuActions() {}

    private static final void sendCardSelected(String str) {
        AppBridgeCenter appBridgeCenter = AppBridgeCenter.getInstance();
        BridgeActionResult event = new BridgeActionResult("DLEv_MenuCardSelected");
        event.payload = str;
        appBridgeCenter.notifyEvent(event);
    }

    public static void dispatchMenuAction(String action) {
        sendCardSelected(action);
    }

    /**
     * A null id throws NullPointerException through getClass(); any id other than SUB_MENU_ACTION
     * returns null.
     */
    public final Consumer<String> getActionHandler(String actionId) {
        actionId.getClass();
        return actionHandlers.get(actionId);
    }

    public final HashMap<String, Integer> getMenuIds() {
        return menuIds;
    }

    public final Consumer<String> getDefaultHandler() {
        Object obj2 = actionHandlers.getOrDefault(SUB_MENU_ACTION_KEY, DEFAULT_HANDLER);
        obj2.getClass();
        return (Consumer)obj2;
    }

}
