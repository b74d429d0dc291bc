package us.zoom.zimmsg.teamchat.external;

/**
 * The page that hosts the external tabs (contacts, contact requests, sent chat invites); its tabs
 * know their host by this type.
 */
public interface ExternalTabListener {
}
