package us.zoom.zmsg.dataflow

/**
 * A tab the team chat's tab bar does not show, by its key, for the More tab to list.
 */
class TabEvent(val key: String?)
