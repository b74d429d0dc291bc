package us.zoom.zmsg.repository;

import android.content.Intent;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * What the chat screens ask of a chat's file integration (the third-party storage its files are
 * kept in).
 */
public class EmbeddedFileIntegrationRepository {

    /** The broadcast asking the screen on top to guide the user through the storage's sign-in. */
    public static final String ACTION_FILE_INTEGRATION_AUTH = "us.zoom.zmsg.action.FILE_INTEGRATION_AUTH";
    /** The chat whose storage is to be signed in to. */
    public static final String EXTRA_SESSION_ID = "sessionId";
    /** The chat is a meeting's chat (else a team chat). */
    public static final String EXTRA_IS_MEETING_CHAT = "isMeetingChat";

    /** The sign-in broadcast for the storage of the chat sessionId in messengerInstance's context. */
    @NonNull
    public Intent createAuthIntent(String sessionId, @NonNull MessengerInstance messengerInstance) {
        Intent intent = new Intent(ACTION_FILE_INTEGRATION_AUTH);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_IS_MEETING_CHAT, messengerInstance.isMeetingChat());
        return intent;
    }
}
