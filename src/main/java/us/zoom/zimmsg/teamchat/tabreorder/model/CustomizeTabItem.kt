/*
 * Models one user-configurable tab in the reorder list: a key, a name resource, a hidden flag
 * fixed at construction and a PinType whose state can change. The hidden flag alone decides both
 * whether the item can be dragged and which row view type it uses. PinType keeps a 0 or 1 state
 * that togglePin flips in place, and its equality and hash follow that current state.
 */
package us.zoom.zimmsg.teamchat.tabreorder.model

import android.content.Context
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import us.zoom.zimmsg.utils.MessengerProvider

class CustomizeTabItem(private val key: String, @StringRes private val nameResId: Int,
                           private val hidden: Boolean,  private val pinType: PinType) :
    TabItem {


        fun getHidden(): Boolean {
            return hidden
        }

        fun getPinType(): PinType {
            return pinType
        }

        fun getNameResId(): Int {
            return nameResId
        }

        // view type of a visible (draggable) tab item vs. a hidden one
        override fun getViewType(): Int {
            // Hidden items get 1003 and visible ones 1002, so hidden rows use a separate row type
            // and, through isDraggable, cannot be dragged.
            return if (!hide()) {
                1002
            } else {
                1003
            }
        }

        override fun getKey(): String {
            return key
        }

        override fun isDraggable(): Boolean {
            return !hidden
        }

        override fun hide(): Boolean {
            return hidden
        }

        override fun name(): String {
            val context: Context = MessengerProvider.getContext()
            return context.getString(nameResId)
        }

        class PinType
        constructor( state: Int) {
            @PinValRestrict
            private var state: Int = state

            fun togglePin() {
                // Any state other than PINNED becomes PINNED, and PINNED becomes UNPINNED; for
                // example, 0 goes to 1 and 1 goes back to 0.
                this.state = if (!isPinned()) PINNED else UNPINNED
            }

            fun isPinned(): Boolean {
                return (state == PINNED)
            }

            override fun equals(other: Any?): Boolean {
                if (other is PinType) {
                    return other.state == this.state
                }
                return false
            }

            // The hash is the current state, so toggling an instance changes its hash; an instance
            // that sits in a hash-based set or map must not be toggled.
            override fun hashCode(): Int {
                return state
            }

            // With source retention, the 0/1 limit is only checked by lint; the constructor
            // accepts any Int at runtime.
            @Retention(AnnotationRetention.SOURCE)
            @Target(AnnotationTarget.FIELD)
            @IntDef(UNPINNED, PINNED)
            annotation class PinValRestrict

            companion object {
                const val UNPINNED = 0
                const val PINNED = 1
            }
        }

    }
