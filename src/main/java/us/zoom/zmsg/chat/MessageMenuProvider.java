package us.zoom.zmsg.chat;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.view.mm.FileMenuItem;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.MenuItem2;

/**
 * Builds entries of a chat screen's context menus: those of a message, and those of a file the
 * message carries.
 */
public interface MessageMenuProvider {

    /**
     * The entries for a message. menuFlag and callback are the screen's own (the callback tells,
     * for the screens that pass one, whether the message is pinned); null when none can be built.
     */
    @Nullable
    ArrayList<MenuItem2> buildMenus(@Nullable FragmentActivity activity, @Nullable MessageItem messageItem,
            @Nullable Boolean menuFlag, @Nullable Function1<? super MessageItem, Boolean> callback,
            @Nullable Context context);

    /** The entries for one file of a message; null when none can be built. */
    @Nullable
    List<FileMenuItem> buildFileMenus(@NonNull MessageItem messageItem, @Nullable FragmentActivity activity,
            @NonNull MMZoomFile file);
}
