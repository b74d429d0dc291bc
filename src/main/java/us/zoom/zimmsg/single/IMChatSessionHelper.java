package us.zoom.zimmsg.single;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * The pin or unpin entry of a Team Chat message's menu (the same entry a meeting's chat offers).
 */
public class IMChatSessionHelper implements MessageMenuProvider {

    private final FakeSessionHost messenger;

    public IMChatSessionHelper(FakeSessionHost messenger) {
        this.messenger = messenger;
    }

    @Override
    public ArrayList<MenuItem2> buildMenus(FragmentActivity activity, MessageItem messageItem, Boolean menuFlag,
            Function1<? super MessageItem, Boolean> callback, Context context) {
        ArrayList<MenuItem2> items = new ArrayList<>();
        if (!ChatSessionHelper.canPinMessage(messenger.getMessengerInst(), messageItem)) {
            return items;
        }
        boolean pinned = messageItem != null && callback != null && Boolean.TRUE.equals(callback.invoke(messageItem));
        if (pinned) {
            items.add(new MenuItem2(context != null ? context.getString(R.string.zm_lbl_unpin_thread_196619) : null, 42));
        } else {
            items.add(new MenuItem2(context != null ? context.getString(R.string.zm_lbl_pin_thread_196619) : null, 39));
        }
        return items;
    }

    /** No file entries: pinning is for whole messages. */
    @Override
    public List<FileMenuItem> buildFileMenus(MessageItem messageItem, FragmentActivity activity, MMZoomFile file) {
        return null;
    }
}
