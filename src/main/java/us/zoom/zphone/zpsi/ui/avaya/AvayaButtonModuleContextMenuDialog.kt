/*
 * Shows a dialog that edits one button's text and an optional on/off switch, then hands the result
 * to a listener. The Builder collects the values, and createDialog copies them into the fragment
 * arguments, which onCreateView reads back into the views. The listener and context are kept as
 * plain fields instead. On large screens onViewCreated caps the content width at half the screen.
 * Pressing save runs submit, which reports the button id, the edited text and the switch state
 * (null when the switch is hidden) and then closes the dialog.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.core.view.isVisible
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAvayaSingleInputContextMenuDialogBinding
import us.zoom.zmsg.view.BaseContextMenuDialog

/**
 * @desc = Avaya button module item context menu dialog.
 */
internal class AvayaButtonModuleContextMenuDialog constructor(private var context: Context? = null) :
    BaseContextMenuDialog() {
    /**
     * Kept outside the arguments bundle and set through setActionListener, usually from
     * createDialog.
     */
    private var actionListener: ActionListener? = null
    /**
     * Assigned in onCreateView, so submit and onViewCreated must not run before the view exists.
     */
    private lateinit var mViewBinding: ZmAvayaSingleInputContextMenuDialogBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ZmAvayaSingleInputContextMenuDialogBinding.inflate(
            inflater,
            container,
            false
        )
        mViewBinding.btnSave.setOnClickListener { submit() }

        // Without arguments the views keep their layout defaults. A missing string key yields
        // null, which leaves the text, content or hint empty.
        arguments?.run {
            mViewBinding.tvTitle.text = getString(ARG_TITLE_KEY)
            mViewBinding.etContent.setText(getString(ARG_CONTENT_KEY))
            mViewBinding.etContent.hint = getString(ARG_HINT_KEY)
            mViewBinding.switchInput.visibility = if (getBoolean(ARG_SHOW_TOGGLE_KEY)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The switch reuses the title as its accessibility description.
            mViewBinding.switchInput.contentDescription = mViewBinding.tvTitle.text.toString()
            // The stored state is applied even when the switch is hidden, but submit ignores it in
            // that case.
            mViewBinding.switchInput.isChecked = getBoolean(ARG_ENABLED_KEY)
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertion throws if the inflated layout has no view with this id.
        val contentLayout: ConstraintLayout = view.findViewById<ConstraintLayout>(R.id.content_layout)!!
        val activity = context
        // With a null context no cap is applied. For example, if getMaxScreenPixels returns 2000,
        // the content is limited to 1000 pixels.
        if (activity != null && UiUtils.isLargeScreen(activity)) {
            contentLayout.maxWidth = UiUtils.getMaxScreenPixels(activity) / 2
        }
    }

    private fun submit() {
        // If no listener is set, nothing is reported and the dialog still closes.
        actionListener?.run {
            // Without arguments or a button id the dialog stays open.
            val buttonId = arguments?.getString(ARG_BUTTON_ID_KEY) ?: return
            this.submit(
                buttonId,
                mViewBinding.etContent.text.toString(),
                with(mViewBinding.switchInput) {
                    if (isVisible) {
                        isChecked
                    } else {
                        null
                    }
                }
            )
        }
        dismiss()
    }

    /**
     * Each with-method sets one field and returns the same builder so calls can be chained.
     * Defaults are null for strings and false for both flags.
     */
    internal class Builder(val context: Context) {
        var buttonId: String? = null
        var title: String? = null
        var content: String? = null
        var hint: String? = null
        var enabled: Boolean = false
        var showToggle: Boolean = false
        var actionListener: ActionListener? = null
        fun withButtonId(buttonId: String): Builder {
            this.buttonId = buttonId
            return this
        }

        fun withTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun withContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun withHint(hint: String?): Builder {
            this.hint = hint
            return this
        }

        fun withEnabled(enabled: Boolean): Builder {
            this.enabled = enabled
            return this
        }

        fun withShowToggle(showToggle: Boolean): Builder {
            this.showToggle = showToggle
            return this
        }

        fun withActionListener(actionListener: ActionListener?): Builder {
            this.actionListener = actionListener
            return this
        }

        fun show(fragmentManager: FragmentManager): AvayaButtonModuleContextMenuDialog {
            // Builds the dialog, shows it with the given manager and returns it.
            return build().also { it.show(fragmentManager) }
        }

        fun build(): AvayaButtonModuleContextMenuDialog {
            return createDialog(this)
        }
    }

    fun setActionListener(actionListener: ActionListener?) {
        this.actionListener = actionListener
    }

    /**
     * submit has an empty default body, so an implementation can leave it out.
     */
    interface ActionListener {
        /**
         * On action submit.
         *
         * @param buttonId Button id.
         * @param content  Content text.
         * @param enabled  Toggle enabled, or null when hidden.
         */
        fun submit(
            buttonId: String,
            content: String,
            enabled: Boolean?
        ) {
        }
    }

    /**
     * The ARG keys name the argument-bundle entries that createDialog writes and onCreateView and
     * submit read.
     */
    companion object {
        const val TAG: String = "AvayaButtonModuleContextMenuDialog"
        private const val ARG_BUTTON_ID_KEY = "ARG_BUTTON_ID"
        private const val ARG_TITLE_KEY = "ARG_TITLE"
        private const val ARG_CONTENT_KEY = "ARG_CONTENT"
        private const val ARG_HINT_KEY = "ARG_HINT"
        private const val ARG_ENABLED_KEY = "ARG_ENABLED"
        private const val ARG_SHOW_TOGGLE_KEY = "ARG_SHOW_TOGGLE"

        fun builder(context: Context): Builder {
            return Builder(context)
        }

        /**
         * Every builder field except the listener and context is copied into a new Bundle, so the
         * dialog's views are filled only from its arguments.
         */
        private fun createDialog(builder: Builder): AvayaButtonModuleContextMenuDialog {
            return AvayaButtonModuleContextMenuDialog(builder.context).apply {
                setActionListener(builder.actionListener)
                setContext(builder.context)
                arguments = Bundle().apply {
                    putString(ARG_BUTTON_ID_KEY, builder.buttonId)
                    putString(ARG_TITLE_KEY, builder.title)
                    putString(ARG_CONTENT_KEY, builder.content)
                    putString(ARG_HINT_KEY, builder.hint)
                    putBoolean(ARG_ENABLED_KEY, builder.enabled)
                    putBoolean(ARG_SHOW_TOGGLE_KEY, builder.showToggle)
                }
            }
        }
    }
}
