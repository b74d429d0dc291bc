/*
 * JSON payload pairing a menu key with the chosen entry's key.
 */
package us.zoom.zmsg.chatapp.summary

import androidx.annotation.Keep

@Keep
data class SummaryRespItem(val menuKey: String, val action: String)
