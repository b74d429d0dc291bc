package us.zoom.zapp.data

/** A page script's request about an app: action 1 focuses the title bar, 2 opens the app, 3 closes it. */
data class ZappAppAction(val appId: String, val action: Int)
