/*
 * Shows a context menu for a message item, trimmed and extended according to the CommMenuConfig
 * from the injected provider. onShowContextMenu first dismisses any open menu and builds candidate
 * items. It keeps those allowed by the config, or else those in the menu handler's operations,
 * then appends items from the config's extra factories. It sorts the result by action number and
 * shows it in a SimpleContextMenuDialog stored as contextMenuDialog. Tapping a row fetches the
 * adapter item at that position and passes it with the message to onMenuItemClick. In this class
 * buildMenuItems returns null, so a menu appears only when a subclass supplies items.
 */
package us.zoom.zmsg.fragment.comm;

import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.collections.CollectionsKt;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.comm.CommMenuConfig;
import us.zoom.zimmsg.comm.CommMenuConfigProvider;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.message.MMCommMenuHandler;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.message.core.MessageViewCallback;
import us.zoom.zmsg.message.handler.impl.base.MessageContextMenuHandlerBase;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public class MMCommMsgListContextMenuHandler extends MessageContextMenuHandlerBase implements FakeSessionHost {
    public static final int $stable = 8;
    /**
     * Queried on every onShowContextMenu call, so a changed config applies to the next menu shown.
     */
    private final CommMenuConfigProvider provider;

    @Override
    public void onMessageBound(View view, MessageItem messageItem) {
    }

    @Override
    public void onItemSelected(MessageItem messageItem, int i) {
    }

    @Override
    public Rect getAnchorRect(MessageItem messageItem) {
        return null;
    }

    public MMCommMsgListContextMenuHandler(MessageContext messageContext, MMCommMenuHandler menuHandler, CommMenuConfigProvider provider) {
        super(messageContext, menuHandler);
        this.provider = provider;
    }

    @Override
    public boolean onShowContextMenu(final MessageItem messageItem) {
        // Dismissing first keeps at most one menu tracked, even on the paths that then return
        // false.
        dismissContextMenu();
        if (messageItem == null) {
            return false;
        }
        final ZMActivity activity = getHostActivity();
        if (activity == null) {
            return false;
        }
        // A null list aborts with false, but an empty list continues, so extra factories can still
        // add rows; a dialog may show with no rows at all.
        ArrayList<MenuItem2> buildMenuItems = buildMenuItems(activity, messageItem);
        if (buildMenuItems == null) {
            return false;
        }
        final CommMenuConfig config = this.provider.getMenuConfig();
        // Keep only the actions allowed by the config, or else those the menu handler supports.
        if (config.useConfiguredActions()) {
            // An item survives if its action is a common action, or is in the set mapped to this
            // message's messageType. A type with no entry keeps only the common actions.
            CollectionsKt.retainAll(buildMenuItems, new Function1<MenuItem2, Boolean>() {
                @Override
                public Boolean invoke(MenuItem2 menuItem2) {
                    if (config.getCommonActions().contains(menuItem2.getAction())) {
                        return Boolean.TRUE;
                    }
                    Set<Integer> typeActions = (Set<Integer>) config.getActionsByMessageType().get(messageItem.messageType);
                    return typeActions != null ? typeActions.contains(Integer.valueOf(menuItem2.getAction())) : false;
                }
            });
        } else {
            MMCommMenuHandler commMenuHandler = menuHandler;
            HashMap<Integer, MessageViewCallback> menuActions;
            final Set<Integer> supportedActions;
            // Without a menu handler or operations map, supportedActions stays null and the
            // predicate below drops every item, leaving only rows from the extra factories.
            if (commMenuHandler != null && (menuActions = commMenuHandler.getOperations()) != null) {
                supportedActions = menuActions.keySet();
            } else {
                supportedActions = null;
            }
            CollectionsKt.retainAll(buildMenuItems, new Function1<MenuItem2, Boolean>() {
                @Override
                public Boolean invoke(MenuItem2 menuItem2) {
                    return supportedActions != null ? supportedActions.contains(Integer.valueOf(menuItem2.getAction())) : false;
                }
            });
        }
        // Extra factories run after filtering, so their items are never removed by the
        // allowed-action checks. A factory that returns null adds nothing.
        Iterator<?> it = config.getExtraItemFactories().iterator();
        while (it.hasNext()) {
            MenuItem2 menuItem2 = (MenuItem2) ((Function1) it.next()).invoke(messageItem);
            if (menuItem2 != null) {
                buildMenuItems.add(menuItem2);
            }
        }
        final MessageListAdapter messageListAdapter = new MessageListAdapter(activity, this);
        // Sorts by ascending action number. For actions 7 and 3, 7 - 3 = 4 is positive, so 3 sorts
        // first. Kotlin's sortWith is stable, so equal actions keep their prior order.
        Function2<MenuItem2, MenuItem2, Integer> actionOrder = new Function2<MenuItem2, MenuItem2, Integer>() {
            @Override
            public Integer invoke(MenuItem2 first, MenuItem2 second) {
                return Integer.valueOf(first.getAction() - second.getAction());
            }
        };
        CollectionsKt.sortWith(buildMenuItems, (first, second) -> compareByAction(actionOrder, first, second));
        messageListAdapter.addAll(buildMenuItems);
        BaseContextMenuDialog dialog = SimpleContextMenuDialog.builder(activity)
                .setAdapter(messageListAdapter, (view, position) -> handleMenuItemClick(messageListAdapter, this, messageItem, view, position))
                .build();
        dialog.show(activity.getSupportFragmentManager());
        // Stored so that the next dismissContextMenu call can close this dialog.
        contextMenuDialog = dialog;
        return true;
    }

    /**
     * Unboxes the comparator's Integer result through Number to the int that sortWith needs.
     */
    private static final int invokeComparator(Function2 function2, Object obj, Object obj2) {
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }

    @Override
    public void onContextMenuAction(View view, int i, MessageItem messageItem, String str, CharSequence charSequence) {
    }

    @Override
    public ArrayList<MenuItem2> buildMenuItems(FragmentActivity activity, MessageItem messageItem) {
        return null;
    }

    public static void handleMenuItemClick(MessageListAdapter adapter, MMCommMsgListContextMenuHandler handler, MessageItem messageItem, View view, int i) {
        performMenuItemClick(adapter, handler, messageItem, view, i);
    }

    public static int compareByAction(Function2 function2, Object obj, Object obj2) {
        return invokeComparator(function2, obj, obj2);
    }

    /**
     * A position with no adapter item is ignored, so a tap there does nothing.
     */
    private static final void performMenuItemClick(MessageListAdapter adapter, MMCommMsgListContextMenuHandler handler, MessageItem messageItem, View view, int i) {
        MenuItem2 item = adapter.getItem(i);
        if (item != null) {
            handler.onMenuItemClick(item, messageItem);
        }
    }
}
