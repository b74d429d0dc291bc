package us.zoom.zimmsg.teamchat.more

/** A tap on a tab of the More list, by the tab's key. */
fun interface MoreTabCallback {
    fun onTabClick(key: String)
}
