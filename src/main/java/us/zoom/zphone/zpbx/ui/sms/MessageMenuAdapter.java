package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;

import androidx.annotation.NonNull;

import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.model.BaseListItem;

/**
 * The rows of a message's menu in an SMS conversation (copy, save, open, delete; open or copy a
 * link), for the message the menu was opened on.
 */
public class MessageMenuAdapter<T extends BaseListItem> extends ListAdapter2<T> {
    @NonNull
    private final MessageGroup message;

    public MessageMenuAdapter(@NonNull Context context, @NonNull MessageGroup message) {
        super(context);
        this.message = message;
    }

    /** The message the menu was opened on. */
    @NonNull
    public MessageGroup getMessage() {
        return message;
    }
}
