package us.zoom.zmsg.ptapp.mgr;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's links to chats and messages (deep links): whether a
 * chat may be linked to. The stand-in
 * allows links to every chat but those the engine turned them off for (none here).
 */
public class DeepLinkV2Manager {
    /** The engine this manager belongs to (the user's own links name its user); null: none. */
    private final us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger;

    public DeepLinkV2Manager() {
        this(null);
    }

    public DeepLinkV2Manager(us.zoom.zmsg.ptapp.trigger.ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    private final Set<String> unlinkableSessions = new HashSet<>();

    /** Whether links to the session (or one message of it, at that time) may be made; never null here. */
    public Boolean isLinkingEnable(String sessionId, String messageId, long messageTime) {
        return !unlinkableSessions.contains(sessionId);
    }
    /** The channels the user asked to join, by request id. */
    private final java.util.Map<String, String> joinRequests = new java.util.LinkedHashMap<>();

    /** Asks a channel's admins to let the user join: the request's id; null without a channel. */
    public String sendJoinRequest(String groupId) {
        return sendJoinRequestV2(groupId, null, 0, false);
    }

    /**
     * Asks to join a channel through its invite link (the link's code; it expires after that many
     * seconds, 0: never): the request's id; null without a channel. The stand-in keeps the request.
     */
    public String sendJoinRequestV2(String groupId, String inviteCode, int expires, boolean isRetail) {
        if (groupId == null || groupId.isEmpty()) {
            return null;
        }
        String requestId = java.util.UUID.randomUUID().toString();
        joinRequests.put(requestId, groupId);
        return requestId;
    }

    /** The channels an invite link was asked for, by request id. */
    private final java.util.Map<String, String> inviteLinkRequests = new java.util.LinkedHashMap<>();

    /**
     * Asks the link server for a channel's invite link, valid for expiration seconds (0: the
     * server's default); the answer comes through DeepLinkV2ManagerUI. The request's id, or null
     * without a channel. The stand-in has no link server: it keeps the request and no answer comes.
     */
    public String sendExternalInviteLinkRequest(String sessionId, long expiration) {
        if (sessionId == null || sessionId.isEmpty()) {
            return null;
        }
        String requestId = java.util.UUID.randomUUID().toString();
        inviteLinkRequests.put(requestId, sessionId);
        return requestId;
    }

    /**
     * Asks the link server for a new invite link of the channel (the old one stops working), valid
     * for expiration seconds (0: the server's default); the answer comes through DeepLinkV2ManagerUI
     * .onResetInviteLink. The request's id, or null without a channel. No server here: the request
     * is kept and no answer comes.
     */
    public String resetInviteLink(String sessionId, long expiration) {
        return sendExternalInviteLinkRequest(sessionId, expiration);
    }

    /**
     * Whether the url is a link to a page of the product (the engine reads its own domains):
     * null when it cannot tell. The stand-in knows no domains and never calls one such.
     */
    public Boolean isZoomLink(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        return Boolean.FALSE;
    }

    /** The user's contact link, once made: others add the user as a contact through it. */
    private String contactLink;

    /**
     * The user's contact link: the link server makes it under the SDK's domain; null before the
     * SDK has a domain. The stand-in makes it itself and keeps it.
     */
    public String getContactLink() {
        if (contactLink == null) {
            contactLink = newContactLink();
        }
        return contactLink;
    }

    /** Makes the user's contact link anew (the old one is no longer a contact link). */
    public String resetContactLink() {
        contactLink = newContactLink();
        return contactLink;
    }

    /** Whether the url is a contact link the engine knows (here: the user's own, while it is current). */
    public boolean isContactLink(String url) {
        return url != null && url.equals(contactLink);
    }

    /**
     * Decodes a link to what it points at; the answer comes later on the main thread through
     * DeepLinkV2ManagerUI.onDecodeCallback. The stand-in decodes the links it makes itself: a
     * direct chat link (domain/chat/jid) gives the chat's jid, status 0; any other link status 1.
     * The request's id.
     */
    public String decodeLink(String link) {
        final String requestId = java.util.UUID.randomUUID().toString();
        android.net.Uri uri = link == null ? null : android.net.Uri.parse(link);
        java.util.List<String> path = uri == null ? java.util.Collections.emptyList() : uri.getPathSegments();
        final String jid = path.size() == 2 && "chat".equals(path.get(0)) ? path.get(1) : null;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI
                .getInstance().onDecodeCallback(requestId, null, jid, null, 0, jid == null ? 1 : 0, false, null, 0));
        return requestId;
    }

    /** The answers the user gave to others' requests to join a channel, by request id. */
    private final java.util.Map<String, String> joinApprovals = new java.util.LinkedHashMap<>();

    /**
     * Answers another user's request to join a channel (status: approved or declined); the answer
     * comes through DeepLinkV2ManagerUI.onJoinRequestV2Callback. No server here: the answer is kept
     * and no callback comes. The request's id.
     */
    public String approveJoinRequest(String groupId, String approveId, long status) {
        String requestId = java.util.UUID.randomUUID().toString();
        joinApprovals.put(requestId, groupId + "/" + approveId + "/" + status);
        return requestId;
    }

    /**
     * Whether the link invites someone outside the organization to a channel: such links are made
     * by the link server, and the stand-in has none, so no link is one.
     */
    public boolean isExternalInviteLink(String link) {
        return false;
    }

    /**
     * Asks to join a channel through an external invite (its id and code); the answer comes
     * through DeepLinkV2ManagerUI.onJoinRequestCallback. The stand-in keeps the request. Its id.
     */
    public String sendExternalInviteJoinRequest(String groupId, String inviteId, String code) {
        return sendJoinRequestV2(groupId, code, 0, false);
    }

    private static String newContactLink() {
        String domain = com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getSdkApp().getDomain();
        if (domain == null) {
            return null;
        }
        return domain.replaceAll("/+$", "") + "/contact/" + java.util.UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Asks the link server for the user's link to a direct chat with them (jid: the user's own);
     * the answer comes through DeepLinkV2ManagerUI.onMake1to1LinkCallback, a null link (result 1)
     * before the SDK has a domain. The stand-in makes the link itself under the domain and answers
     * at once. The request's id.
     */
    public String make1to1Link() {
        String domain = com.belrozo.videobox.ptapp.ZmPTApp.getInstance().getSdkApp().getDomain();
        us.zoom.zmsg.ptapp.jnibean.ZoomBuddy myself = messenger == null ? null : messenger.getMyself();
        String link = domain == null || myself == null ? null
                : domain.replaceAll("/+$", "") + "/chat/" + android.net.Uri.encode(myself.getJid());
        us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI.getInstance().onMake1to1LinkCallback(link, link == null ? 1 : 0);
        return java.util.UUID.randomUUID().toString();
    }
}
