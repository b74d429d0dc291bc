package us.zoom.zmsg.message.handler.impl.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MMCommMenuHandler;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Shows a message's context menu for a message screen: subclasses build the items and show the
 * menu; a tapped item goes to the menu handler's operation for its action. At most one menu is
 * open at a time.
 */
public abstract class MessageContextMenuHandlerBase extends ChatMessageModule {

    @Nullable
    protected final MMCommMenuHandler menuHandler;
    /** The menu now open, or null. */
    @Nullable
    protected BaseContextMenuDialog contextMenuDialog;

    public MessageContextMenuHandlerBase(@NonNull MessageContext messageContext, @Nullable MMCommMenuHandler menuHandler) {
        super(messageContext);
        this.menuHandler = menuHandler;
    }

    /** Shows the menu of the message; false when none is shown. */
    public abstract boolean onShowContextMenu(MessageItem messageItem);

    /** The menu items of the message before any filtering; null when it has none. */
    @Nullable
    public abstract ArrayList<MenuItem2> buildMenuItems(FragmentActivity activity, MessageItem messageItem);

    /** A message's view was bound (to anchor a menu to it). */
    public abstract void onMessageBound(View view, MessageItem messageItem);

    public abstract void onItemSelected(MessageItem messageItem, int index);

    /** Where on screen a menu for the message is anchored; null for the default place. */
    @Nullable
    public abstract Rect getAnchorRect(MessageItem messageItem);

    public abstract void onContextMenuAction(View view, int position, MessageItem messageItem, String action,
            CharSequence label);

    /** Closes the open menu, if any. */
    public void dismissContextMenu() {
        BaseContextMenuDialog dialog = contextMenuDialog;
        contextMenuDialog = null;
        if (dialog != null && dialog.isAdded()) {
            dialog.dismiss();
        }
    }

    /** Runs the menu handler's operation for the tapped item's action on the message. */
    public void onMenuItemClick(@NonNull MenuItem2 item, @NonNull MessageItem messageItem) {
        Fragment host = getHostFragment();
        if (menuHandler != null && host != null) {
            menuHandler.dispatchMenuClick(host, item, messageItem);
        }
    }
}
