package us.zoom.zphone.zpbx.ui.sms

import us.zoom.zmsg.view.adapter.AdapterItem

/**
 * A file card among the items of the attachments strip, with the listener its card view tells.
 */
class CardItem(data: CardData, clickListener: CardView2.CardListener) : AdapterItem() {
    private val cardData = data
    private val listener = clickListener

    fun getData(): CardData {
        return cardData
    }

    fun getClickListener(): CardView2.CardListener {
        return listener
    }

    override fun getItemClass(): Class<*> {
        return CardItem::class.java
    }
}
