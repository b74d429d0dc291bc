package us.zoom.zmsg.message.handler.impl.base;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.message.ChatMessageModule;
import us.zoom.zmsg.message.MessageContext;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * The reaction bar's handler of a message screen: it works for the fragment it is attached to and
 * keeps the menu it opened for a message (the chat app shortcuts), whose tapped entry opens its
 * app. Subclasses run the bar's actions.
 */
public abstract class BaseReactionMenuHandler extends ChatMessageModule {

    /** The screen the handler works for; null before attach and once released. */
    @Nullable
    protected Fragment fragment;
    /** The lifecycle a delayed menu waits within; null before attach. */
    @Nullable
    protected MMViewOwner viewOwner;
    /** The menu now open, or null. */
    @Nullable
    protected ReactionContextMenuDialog reactionMenu;

    public BaseReactionMenuHandler(@NonNull MessageContext messageContext) {
        super(messageContext);
    }

    /** Opens the chat app a menu entry or a shortcut stands for. */
    public abstract void openChatApp(ChatAppInfo chatAppInfo);

    @Override
    public void attach(Fragment fragment, MMViewOwner viewOwner) {
        super.attach(fragment, viewOwner);
        this.fragment = fragment;
        this.viewOwner = viewOwner;
    }

    /** The screen's own fragment manager, where its menus show; null while it is not added. */
    @Nullable
    public FragmentManager findFragmentManager() {
        Fragment host = fragment;
        return host != null && host.isAdded() ? host.getChildFragmentManager() : null;
    }

    /** A menu on a tablet takes the wide layout in landscape. */
    public boolean useWideLayout() {
        Fragment host = fragment;
        return host != null && host.isAdded()
                && host.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The menu's header: the text of the message the menu is for; null for a message without text. */
    @Nullable
    public View buildMenuHeader(@Nullable MessageItem messageItem) {
        if (messageItem == null || TextUtils.isEmpty(messageItem.messageText) || getContext() == null) {
            return null;
        }
        TextView header = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        header.setPadding(padding, padding, padding, padding / 2);
        header.setMaxLines(2);
        header.setEllipsize(TextUtils.TruncateAt.END);
        header.setText(messageItem.messageText);
        return header;
    }

    /** The open menu's entries are drawn again (an entry's state may have changed). */
    public void refreshMenu() {
        ReactionContextMenuDialog menu = reactionMenu;
        if (menu != null && menu.getAdapter() != null) {
            menu.getAdapter().notifyDataSetChanged();
        }
    }

    /** The open menu's entry at the index; null when there is none. */
    @Nullable
    public MenuItem2 getMenuItem(int index) {
        ReactionContextMenuDialog menu = reactionMenu;
        if (menu == null || menu.getAdapter() == null || index < 0 || index >= menu.getAdapter().getItemCount()) {
            return null;
        }
        Object item = menu.getAdapter().getItem(index);
        return item instanceof MenuItem2 ? (MenuItem2) item : null;
    }

    /** A tapped entry of the menu: a chat app's entry opens the app for the message. */
    public void handleMenuItemClick(@Nullable MenuItem2 menuItem, @Nullable MessageItem messageItem) {
        if (menuItem == null || messageItem == null) {
            return;
        }
        ChatAppInfo chatAppInfo = menuItem.getChatAppInfo();
        if (chatAppInfo != null) {
            openChatApp(chatAppInfo);
        }
    }

    /** Closes the open menu and lets go of the screen. */
    @Override
    public void releaseResources() {
        ReactionContextMenuDialog menu = reactionMenu;
        reactionMenu = null;
        if (menu != null && menu.isAdded()) {
            menu.dismiss();
        }
        fragment = null;
        viewOwner = null;
        super.releaseResources();
    }
}
