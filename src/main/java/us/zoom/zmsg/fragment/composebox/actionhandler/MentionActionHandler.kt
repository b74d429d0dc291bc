/*
 * Inserts an "@" into the compose text when OpenMentionPopWinodw is dispatched, replacing any
 * selected text. MentionHost holds the EditText and the compose box and creates the handler.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.text.Editable
import android.text.Selection
import android.widget.EditText
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent

class MentionActionHandler private constructor(
    private val host: MentionHost
) : ComposeActionListener {

    override fun onComposeAction(action: Action, event: ComposeBoxEvent) {
        when (action) {
            Action.OpenMentionPopWinodw -> {
                val editable: Editable? = host.getEditText().text
                val selectStart: Int = Selection.getSelectionStart(editable)
                val selectEnd: Int = Selection.getSelectionEnd(editable)
                // The Selection getters return -1 when the text has no selection, and then nothing
                // is inserted. min and max cover a backward selection: with "hi there" selected
                // from 8 back to 3, the range 3..8 becomes "@", giving "hi @". A caret at 3 just
                // inserts the "@".
                if (selectStart >= 0 && selectEnd >= 0 && editable != null) {
                    editable.replace(minOf(selectStart, selectEnd), maxOf(selectStart, selectEnd), "@")
                }
            }

            else -> {}
        }
    }

    class MentionHost(
        private val container: ComposeBox,
        private val editText: EditText
    ) {
        fun createHandler(): MentionActionHandler {
            return MentionActionHandler(this)
        }

        fun getContainer(): ComposeBox {
            return container
        }

        fun getEditText(): EditText {
            return editText
        }
    }
}
