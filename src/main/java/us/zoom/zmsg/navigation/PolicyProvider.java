package us.zoom.zmsg.navigation;

import androidx.annotation.NonNull;

import us.zoom.libtools.model.AccessPolicy;

/**
 * The policies the screens of a messaging context check their items against. The contexts share
 * one provider unless a context gives its own.
 */
public class PolicyProvider {

    private static final PolicyProvider SHARED = new PolicyProvider();

    private final AccessPolicy accessPolicy = new AccessPolicy();

    @NonNull
    public static PolicyProvider getShared() {
        return SHARED;
    }

    /** The senders the chat screens watch for (see ThreadsHost.onSenderMatched). */
    @NonNull
    public AccessPolicy getAccessPolicy() {
        return accessPolicy;
    }
}
