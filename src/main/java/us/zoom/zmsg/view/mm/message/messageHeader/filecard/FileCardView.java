package us.zoom.zmsg.view.mm.message.messageHeader.filecard;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import us.zoom.zmsg.view.mm.MessageItem;

/**
 * The file card of a message view: the file's name, size and transfer state, bound from the
 * message.
 */
public interface FileCardView {

    Context getContext();

    /** The card's view, inflated on first use; null when the message view has no place for it. */
    @Nullable
    View getOrInflateFileView();

    void bindFileCard(MessageItem messageItem);

    /** The card's root view; null before it is inflated. */
    @Nullable
    View getRoot();
}
