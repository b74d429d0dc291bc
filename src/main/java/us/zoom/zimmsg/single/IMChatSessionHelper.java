package us.zoom.zimmsg.single;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * The menus of a Team Chat message and of its files: the team chat's message menus (MsgMenuProvider) for the
 * screen.
 */
public class IMChatSessionHelper implements MessageMenuProvider {

    private final MsgMenuProvider menus;

    public IMChatSessionHelper(FakeSessionHost messenger) {
        this.menus = new MsgMenuProvider(messenger);
    }

    @Override
    public ArrayList<MenuItem2> buildMenus(FragmentActivity activity, MessageItem messageItem, Boolean menuFlag,
            Function1<? super MessageItem, Boolean> callback, Context context) {
        return menus.buildMenus(activity, messageItem, menuFlag, callback, context);
    }

    @Override
    public List<FileMenuItem> buildFileMenus(MessageItem messageItem, FragmentActivity activity, MMZoomFile file) {
        return menus.buildFileMenus(messageItem, activity, file);
    }
}
