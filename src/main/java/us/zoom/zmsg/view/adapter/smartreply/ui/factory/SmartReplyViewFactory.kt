package us.zoom.zmsg.view.adapter.smartreply.ui.factory

import android.content.Context
import android.widget.TextView
import us.zoom.zmsg.view.adapter.smartreply.ui.item.BackgroundDrawableFactory
import us.zoom.zmsg.view.adapter.smartreply.ui.item.ButtonTextViewFactory

/**
 * Makes the views of the smart reply list: a reply is a button, a placeholder a plain label. The
 * factories that draw them can be swapped; by default replies are bordered buttons.
 */
class SmartReplyViewFactory private constructor() {

    fun createTextReply(context: Context): TextView = textViewFactory.createButton(context)

    fun createPlaceholder(context: Context): TextView = textViewFactory.createLabel(context)

    companion object {
        @JvmStatic
        val instance = SmartReplyViewFactory()

        /** The background of each reply button. */
        @JvmStatic
        var drawableFactory: DrawableFactory = BackgroundDrawableFactory.INSTANCE

        /** The text views of replies and placeholders. */
        @JvmStatic
        var textViewFactory: TextViewFactory = ButtonTextViewFactory.INSTANCE
    }
}
