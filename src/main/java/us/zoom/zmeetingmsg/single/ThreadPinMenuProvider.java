/*
 * Builds the context-menu entry for pinning or unpinning a thread message. buildMenus asks the
 * caller's predicate whether the message is pinned, then checks with ChatSessionHelper that the
 * session host's messenger allows pinning it. It returns a list holding either an unpin item or a
 * pin item, or an empty list when pinning is not allowed.
 */
package us.zoom.zmeetingmsg.single;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.FakeSessionHost;
import us.zoom.zmsg.chat.MessageMenuProvider;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

public final class ThreadPinMenuProvider implements MessageMenuProvider {

    public static final int limit = 8;
    private final FakeSessionHost messenger;

    public ThreadPinMenuProvider(FakeSessionHost messenger) {
        this.messenger = messenger;
    }

    @Override // us.zoom.zmsg.chat.MessageMenuProvider
    public ArrayList<MenuItem2> buildMenus(FragmentActivity fragmentActivity, MessageItem messageItem, Boolean bool, Function1<? super MessageItem, Boolean> function1, Context context) {
        // Stays null when the message or the predicate is missing, and null falls through to the
        // pin branch.
        Object isPinned;
        ArrayList<MenuItem2> item = new ArrayList<>();
        if (messageItem != null && function1 != null) {
            isPinned = function1.invoke(messageItem);
        } else {
            isPinned = null;
        }
        if (ChatSessionHelper.canPinMessage(this.messenger.getMessengerInst(), messageItem)) {
            // areEqual is null-safe, so only a predicate result of TRUE selects unpin; null or
            // FALSE selects pin. Example: if the predicate returns null, the list gets the pin
            // item with code 39.
            if (Intrinsics.areEqual(isPinned, Boolean.TRUE)) {
                // The label is null when no Context is given, but the item still carries its code,
                // 42 for unpin.
                item.add(new MenuItem2(context != null ? context.getString(R.string.zm_lbl_unpin_thread_196619) : null, 42));
            } else {
                item.add(new MenuItem2(context != null ? context.getString(R.string.zm_lbl_pin_thread_196619) : null, 39));
            }
        }
        return item;
    }

    @Override // us.zoom.zmsg.chat.MessageMenuProvider
    public List<FileMenuItem> buildFileMenus(MessageItem message, FragmentActivity activity, MMZoomFile file) {
        return null;
    }
}
