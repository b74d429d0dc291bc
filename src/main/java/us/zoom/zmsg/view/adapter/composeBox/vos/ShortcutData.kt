package us.zoom.zmsg.view.adapter.composeBox.vos

/**
 * What a compose box shortcut hands on when it is added with its option (the mapper keeps it beside
 * the option; no caller reads a member of it).
 */
class ShortcutData
