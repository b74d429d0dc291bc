package us.zoom.zmsg.fragment.composebox;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * A chat's compose box (its text input with the panels under it), as the panels and action handlers
 * that belong to it hold it: the messaging context it writes in and the session it writes to.
 */
public abstract class ComposeBox {

    /** Gives the messaging context (team chat or the meeting's chat) the compose box writes in. */
    public interface MessengerContext {
        @NonNull
        MessengerInstance getMessengerInst();
    }

    @NonNull
    public abstract MessengerContext getMessengerContext();

    /** The session the compose box writes to: its id and kind (group, reply, meeting chat, encrypted, robot). */
    @NonNull
    public abstract SessionBean getSessionBean();

    /** The context of the compose box's views; null once they are gone. */
    @Nullable
    public abstract Context getContext();

    /** The activity that shows the compose box (its dialogs open over it); null once it is gone. */
    @Nullable
    public abstract FragmentActivity getActivity();

    /** Something is typed or picked to send (text, files). */
    public abstract boolean hasContent();

    /** The chat takes no new messages from this user (read-only). */
    public abstract boolean isReadOnly();
}
