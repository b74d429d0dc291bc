package us.zoom.zmsg.chatapp.summary

import androidx.annotation.Keep

/**
 * One entry of the action menu card the smart summary's web app sends (JSON): its label, the key
 * sent back when it is chosen, and whether it opens a further menu (shown with an arrow).
 * Kept so shrinking leaves field names intact for the JSON keys.
 */
@Keep
data class SubMenu(val text: String, val key: String?, val arrow: Boolean?)
