/*
 * Enumerates named jump actions as plain constants with no fields or behavior; ordinals follow
 * declaration order, so inserting or reordering entries shifts them.
 */
package us.zoom.zmsg.dataflow;

public enum CommJumpAction {
    Search,
    Session,

    GroupChat,
    OneToOneChat,
    SessionMembers,
    SelectCustomGroup,
    SharedSpaceChannels,
    JoinConsentRequest,
    SelectRecentSessions,
    SelectContacts,
    InviteNewContact,
    CreateChannel,
    JoinChannel,
    Draft,
    CreateFolder
}
