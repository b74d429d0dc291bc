package us.zoom.zmsg.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Asks the engine for contacts' presence while avatars show them. A contact's presence is
 * subscribed for a while; a contact asked for once is not asked again until its subscription is
 * about to expire (handleExpiringPresences).
 */
public class BuddyPresenceHelper {

    @NonNull
    private final MessengerInstance messengerInst;
    private final Set<String> requested = new HashSet<>();

    public BuddyPresenceHelper(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** Subscribes the contact's presence unless that is done already; nothing without a jid or messenger. */
    public void requestPresence(@Nullable String jid) {
        if (StringUtils.isEmptyOrNull(jid) || requested.contains(jid)) {
            return;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.subBuddyTempPresence(Collections.singletonList(jid))) {
            requested.add(jid);
        }
    }

    /** The subscriptions of these contacts are about to expire: they may be asked for again. */
    public void handleExpiringPresences(@Nullable List<String> jids) {
        if (jids != null) {
            requested.removeAll(jids);
        }
    }

    /**
     * The contact's presence as the engine has it (subscribe: also ask for it, as requestPresence);
     * offline for a contact the messenger does not know.
     */
    @NonNull
    public Presence getPresence(@Nullable String jid, boolean subscribe) {
        if (subscribe) {
            requestPresence(jid);
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy buddy = zoomMessenger == null || jid == null ? null : zoomMessenger.getBuddyWithJID(jid);
        return new Presence(buddy != null
                && (buddy.isDesktopOnline() || buddy.isMobileOnline() || buddy.isPadOnline() || buddy.isPZROnline()));
    }

    /** A contact's presence: online on any of its clients or not. */
    public static final class Presence {
        private final boolean online;

        Presence(boolean online) {
            this.online = online;
        }

        public boolean isOnline() {
            return online;
        }
    }
}
