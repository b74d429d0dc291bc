package us.zoom.zmsg.model

/** A file of a chat's file list to look up: its web file id and the JID of who sent it. */
data class SearchItem(val id: String, val jid: String)
