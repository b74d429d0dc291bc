/*
 * Builds the operation menus for a chat message and for a file attached to it. Both methods wrap a
 * menu context made from the message and the host fragment in an IMMsgOpMenuManager, apply build
 * parameters to it and return the resulting list; either returns null when the activity is not a
 * ZMActivity.
 */
package us.zoom.zimmsg.single;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.comm.MessageMenuContextFactory;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;
import us.zoom.zimmsg.view.msgMenus.IMMsgOpMenuManager;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;
import us.zoom.zmsg.view.mm.message.menus.MessageMenu;
import us.zoom.zmsg.view.mm.message.menus.factory.MessageMenuItemFactory;
import us.zoom.zmsg.view.mm.message.menus.MsgMenuPolicy;

public final class MsgMenuProvider implements MessageMenuProvider {

    /**
     * Host fragment used to build every menu context; its concrete type decides whether the
     * callback is passed along.
     */
    private final FakeSessionHost fragment;
    public static final int MENU_ITEM_LIMIT = 8;

    public MsgMenuProvider(FakeSessionHost fragment) {
        this.fragment = fragment;
    }

    @Override
    public ArrayList<MenuItem2> buildMenus(
            FragmentActivity fragmentActivity,
            MessageItem messageItem,
            Boolean menuFlag,
            Function1 callback,
            Context context) {
        // A null message yields null instead of a menu list.
        if (messageItem == null) {
            return null;
        }
        // the callback is only handed on for the pin history screen
        MessageMenu menuContext = MessageMenuContextFactory.createMenuContext(messageItem, this.fragment,
                this.fragment instanceof IMPinHistoryFragment ? callback : null);
        if (fragmentActivity instanceof ZMActivity) {
            IMMsgOpMenuManager menuManager = new IMMsgOpMenuManager(menuContext);
            // The factory turns the message's menu scene, the message, the activity and the flag
            // into build parameters, and get() on the applied manager yields the list.
            return menuManager.apply(MessageMenuItemFactory.create(
                    messageItem.getMenuScene(),
                    messageItem,
                    (ZMActivity)fragmentActivity,
                    menuFlag)).get();
        }
        return null;
    }

    @Override
    public List<FileMenuItem> buildFileMenus(
            @NonNull MessageItem messageItem,
            FragmentActivity fragmentActivity,
            @NonNull MMZoomFile zoomFile) {
        // A non-ZMActivity activity returns null with no context built.
        if (fragmentActivity instanceof ZMActivity) {
            // default-argument form: no callback
            MessageMenu menuContext = MessageMenuContextFactory.createMenuContext(messageItem, this.fragment, null);
            IMMsgOpMenuManager menuManager = new IMMsgOpMenuManager(menuContext);
            // File menus use parameters holding the message, activity and the specific file
            // instead of the menu scene.
            MsgMenuPolicy.InitParams fileMenuParam = new MsgMenuPolicy.InitParams(messageItem, (ZMActivity)fragmentActivity, zoomFile);
            return menuManager.apply(fileMenuParam).get();
        }
        return null;
    }

}
