/*
 * Immutable data for a link-preview or app compose card row. By default it is an app compose card
 * with no delete icon. As a data class, its equality covers every field, including the icon bitmap
 * and the listener.
 */
package us.zoom.zmsg.view.adapter.javabeans

import android.graphics.Bitmap
import us.zoom.zmsg.view.adapter.AdapterItem
import us.zoom.zmsg.view.adapter.HyperLinkClickListener

/**
 * 超链接 实体类
 */
data class HyperLinkItemEntry(
    val payload: String?,
    val title: String,
    val des: String,
    val zoomappId: String,
    val previewId: String,
    val channelId: String,
    val icon: Bitmap?,
    val fields: List<HyperLinkItemEntryField>,
    val isShowDelImg: Boolean = false,
    val type: Type = Type.AppComposeCard,
    val link: String? = null,
    val listener: HyperLinkClickListener? = null
) : AdapterItem() {

    enum class Type {
        LinkUnfurling,
        AppComposeCard,
    }

    override fun getItemClass(): Class<*> {
        return HyperLinkItemEntry::class.java
    }

    data class HyperLinkItemEntryField(val field: String, val value: String)

}
