package us.zoom.internal.eventtrack;

import us.zoom.internal.impl.InvitationManager;

/**
 * The presence helper the notification service hands out. IPresenceHelper has no calls of its
 * own to report yet, so it adds nothing to the invitation manager.
 */
public class PresenceHelperImpl extends InvitationManager {
}
