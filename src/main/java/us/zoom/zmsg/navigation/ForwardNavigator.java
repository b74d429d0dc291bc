package us.zoom.zmsg.navigation;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Sends a file or a message of a chat on to the chats picked for it, where the account doesn't
 * forward messages as such (the file is shared into each chat, with the comment after it).
 */
public interface ForwardNavigator {

    /**
     * Sends the file fileId (else the message messageId, messageXmppId of sessionId) to every chat
     * in jids, then comment once to each; extras and flags carry the picker's options.
     */
    void forward(FragmentManager fragmentManager, List<String> jids, String fileId, String messageId,
            String messageXmppId, String sessionId, String comment, Bundle extras, int flags);
}
