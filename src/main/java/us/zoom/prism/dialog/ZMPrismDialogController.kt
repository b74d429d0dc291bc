package us.zoom.prism.dialog

import android.R as AndroidR
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Message
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import us.zoom.videomeetings.R
import us.zoom.libtools.utils.UiUtils

/**
 * Lays out a [ZMPrismDialog]: a title (or a custom title view), a message, a list or a custom view,
 * and up to three buttons, on a rounded card inset from the screen's edges. A button click calls its
 * listener (or sends its message) and then dismisses the dialog.
 */
class ZMPrismDialogController(
    private val context: Context,
    private val dialog: ZMPrismDialog,
    private val window: Window
) {
    private class ButtonParams(
        val text: CharSequence?,
        val listener: DialogListeners.OnClickListener?,
        val message: Message?,
        val colors: ColorStateList?
    )

    private var title: CharSequence? = null
    private var customTitle: View? = null
    private var message: CharSequence? = null
    private var view: View? = null
    private val buttonParams = HashMap<Int, ButtonParams>()
    private val buttons = HashMap<Int, Button>()
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private val list: ListView by lazy { ListView(context) }

    /** A drawable shown before the title; 0 for none. */
    var iconId = 0

    /** Rows of the list; nothing shows a list while it is null. */
    var adapter: ListAdapter? = null
    var checkedItem = -1
    var choiceMode = AbsListView.CHOICE_MODE_NONE
    var checkedItems: BooleanArray? = null
    var itemListener: DialogListeners.OnClickListener? = null
    var multiChoiceListener: DialogListeners.OnMultiChoiceClickListener? = null
    var itemSelectedListener: AdapterView.OnItemSelectedListener? = null

    fun getListView(): ListView = list

    fun setTitle(title: CharSequence?) {
        this.title = title
        titleView?.let { showText(it, title) }
    }

    /** A view shown in place of the title. */
    fun setCustomView(view: View) {
        customTitle = view
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
        messageView?.let { showText(it, message) }
    }

    fun setView(view: View) {
        this.view = view
    }

    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: DialogListeners.OnClickListener?,
        msg: Message?,
        colorStateList: ColorStateList?
    ) {
        buttonParams[whichButton] = ButtonParams(text, listener, msg, colorStateList)
    }

    fun getButton(whichButton: Int): Button? = buttons[whichButton]

    /** Builds the dialog's views from what was set; the dialog calls it once, from onCreate. */
    fun installContent() {
        val pad = UiUtils.dpToPxWithContext(context, 24f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, UiUtils.dpToPxWithContext(context, 8f))
        }
        val custom = customTitle
        if (custom != null) {
            detach(custom)
            root.addView(custom)
        } else {
            titleView = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTextColor(context.getColor(R.color.text_text_primary))
                setPadding(0, 0, 0, UiUtils.dpToPxWithContext(context, 12f))
                setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0)
                compoundDrawablePadding = UiUtils.dpToPxWithContext(context, 8f)
                showText(this, title)
            }
            root.addView(titleView)
        }
        messageView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(context.getColor(R.color.text_text_primary))
            showText(this, message)
        }
        root.addView(ScrollView(context).apply { addView(messageView) },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        adapter?.let { installList(it, root) }
        view?.let {
            detach(it)
            root.addView(FrameLayout(context).apply { addView(it) })
        }
        val buttonBar = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.END
            setPadding(0, UiUtils.dpToPxWithContext(context, 12f), 0, 0)
        }
        for (which in intArrayOf(DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE)) {
            val params = buttonParams[which] ?: continue
            if (params.text.isNullOrEmpty()) continue
            val button = Button(context, null, AndroidR.attr.borderlessButtonStyle).apply {
                text = params.text
                isAllCaps = false
                params.colors?.let { setTextColor(it) }
                setOnClickListener {
                    params.listener?.onClick(dialog, which)
                    params.message?.let { Message.obtain(it).sendToTarget() }
                    dialog.dismiss()
                }
            }
            buttons[which] = button
            buttonBar.addView(button)
        }
        if (buttons.isNotEmpty()) {
            root.addView(buttonBar)
        }
        dialog.setContentView(root)

        val insets = ZMPrismDialog.getBackgroundInsets(context, 0, 0)
        val card = GradientDrawable().apply {
            cornerRadius = UiUtils.dpToPxWithContext(context, 12f).toFloat()
            setColor(context.getColor(R.color.fill_fill_default))
        }
        window.setBackgroundDrawable(InsetDrawable(card, insets.left, insets.top, insets.right, insets.bottom))
        window.decorView.setOnTouchListener(DialogOutsideTouchListener(dialog, insets))
    }

    private fun installList(adapter: ListAdapter, root: LinearLayout) {
        list.adapter = adapter
        list.choiceMode = choiceMode
        if (choiceMode == AbsListView.CHOICE_MODE_SINGLE && checkedItem >= 0) {
            list.setItemChecked(checkedItem, true)
        }
        checkedItems?.forEachIndexed { index, checked -> list.setItemChecked(index, checked) }
        list.setOnItemClickListener { _, _, position, _ ->
            when (choiceMode) {
                AbsListView.CHOICE_MODE_MULTIPLE -> {
                    val checked = list.isItemChecked(position)
                    checkedItems?.let { if (position < it.size) it[position] = checked }
                    multiChoiceListener?.onMultiChoiceClick(dialog, position, checked)
                }
                AbsListView.CHOICE_MODE_SINGLE -> itemListener?.onClick(dialog, position)
                else -> {
                    itemListener?.onClick(dialog, position)
                    dialog.dismiss()
                }
            }
        }
        itemSelectedListener?.let { list.onItemSelectedListener = it }
        detach(list)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    private fun showText(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun detach(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
