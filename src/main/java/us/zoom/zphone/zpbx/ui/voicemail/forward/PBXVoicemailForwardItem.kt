/*
 * Holds one forward recipient: a contact, a recipient type code and a mutable selection flag that
 * the select list view flips on tap.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * Being a data class, equals and hashCode include isSelected, so an item's equality changes when
 * its flag is flipped.
 */
public data class PBXVoicemailForwardItem(
    private val addrBookItem: ZmBuddyMetaInfo,
    private val recipientType: Int,
    private var isSelected: Boolean = false
) {
    public fun getAddrBookItem(): ZmBuddyMetaInfo = addrBookItem

    public fun getRecipientTypeCode(): Int = recipientType

    public fun isSelectedFlag(): Boolean = isSelected

    public fun setSelected(value: Boolean) {
        isSelected = value
    }
}
