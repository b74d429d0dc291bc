package us.zoom.zimmsg.chatlist.panel.data

/**
 * The chat list panel's options, one per entry of [MMChatPanelOptDef] and in the same order, so an
 * entry's ordinal is its place in that list (MMCLPanelViewHolder reads the ordinal).
 */
enum class MMCLPanelOptTag {
    STARRED,
    FOLDERS,
    MENTIONS,
    SHARED_SPACES,
    DRAFTS,
    DRAFTS_AND_SENT,
    BOOKMARKS,
    FILES,
    REMINDERS,
    EXTERNAL_REQUESTS,
    CUSTOM
}
