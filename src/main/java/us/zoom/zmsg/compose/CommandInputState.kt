/*
 * Holds the editing state of a command input: dirty and locked flags, cursor and anchor positions,
 * lastEditTime, inputMode, the text and a history list. Subclasses supply command handling, text
 * transformation, formatting, selection replacement, insertion and editability. pushHistory
 * appends a value and marks the state dirty, and reset clears it again unless locked.
 */
package us.zoom.zmsg.compose

import us.zoom.zmsg.view.CommandEditText
import us.zoom.zmsg.viewmodel.helper.MaxSizeList

abstract class CommandInputState(
    editText: CommandEditText
) {

    companion object {
        const val STATE_NONE = 0
        const val STATE_ACTIVE = 1
        const val STATE_PENDING = 2
        const val STATE_DONE = 3
        private const val DEFAULT_FLAG = 0x01
    }

    val editText = editText

    @get:JvmName("isDirty")
    var dirty = false

    var cursorPosition = 0

    var anchorPosition = 0

    var lastEditTime = 0L

    @get:JvmName("isLocked")
    var locked = false

    var inputMode = 0

    /**
     * Java callers set text through setInputPrefix, while the getter keeps its default name.
     */
    @set:JvmName("setInputPrefix")
    var text: CharSequence = ""

    var history: MaxSizeList<CharSequence> = MaxSizeList(DEFAULT_FLAG)

    abstract fun handleCommand(command: String?): Boolean

    abstract fun transformText(text: CharSequence): CharSequence

    abstract fun <T : CharSequence?> applyFormatting(text: T): T

    abstract fun replaceSelection(cursorPosition: Int, anchorPosition: Int, op: Int)

    abstract fun insertText(text: CharSequence, position: Int)

    abstract fun isEditable(): Boolean

    open fun reset() {
        // A locked state keeps its text, flag and positions; reset never touches lastEditTime,
        // inputMode or history.
        if (locked){
            return
        }
        text = ""
        dirty = false
        cursorPosition = 0
        anchorPosition = 0
    }

    fun pushHistory(value: CharSequence) {
        history.add(value)
        dirty = true
    }
}
