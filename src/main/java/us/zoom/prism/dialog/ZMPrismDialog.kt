/*
 * Builds a dialog whose title, message, buttons, list and custom views are all held by a
 * ZMPrismDialogController made along with the dialog and its window. The dialog itself forwards
 * each setter to that controller. The controller installs its content in onCreate, after the base
 * dialog's onCreate. A companion helper turns theme attributes into background insets in pixels,
 * mapping start and end to left and right for the current layout direction. The listener setters
 * wrap DialogListeners types so that each callback receives this dialog.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.util.LayoutDirection
import android.view.View
import android.widget.Button
import android.widget.ListView
import androidx.appcompat.app.AppCompatDialog
import us.zoom.prism.utils.ViewInsetsUtils
import us.zoom.videomeetings.R

class ZMPrismDialog(
    context: Context,
    themeResId: Int = 0
) : AppCompatDialog(context, themeResId), DialogInterface {
    /**
     * Built once at construction with this dialog's window, so it already exists for every setter,
     * including ones called before onCreate.
     */
    val controller = ZMPrismDialogController(getContext(), this, window!!)

    companion object {
        // Defaults are 24dp for start and end and 80dp for top and bottom. Each is replaced by its
        // ZMPrismDialog style attribute when the style resolves one. Example: start 24dp and end
        // 16dp in an RTL configuration give a Rect with left 16dp and right 24dp.
        fun getBackgroundInsets(context: Context, defStyleAttr: Int, defStyleRes: Int) : Rect {
            var defStartInset = ViewInsetsUtils.dpToPx(context, 24f)
            var defTopInset = ViewInsetsUtils.dpToPx(context, 80f)
            var defEndInset = ViewInsetsUtils.dpToPx(context, 24f)
            var defBottomInset = ViewInsetsUtils.dpToPx(context, 80f)
            val a = context.obtainStyledAttributes(
                null,
                R.styleable.ZMPrismDialog,
                defStyleAttr,
                defStyleRes,
            )

            defStartInset = a.getDimensionPixelSize(R.styleable.ZMPrismDialog_prismBackgroundInsetStart, defStartInset)
            defTopInset = a.getDimensionPixelSize(R.styleable.ZMPrismDialog_prismBackgroundInsetTop, defTopInset)
            defEndInset = a.getDimensionPixelSize(R.styleable.ZMPrismDialog_prismBackgroundInsetEnd, defEndInset)
            defBottomInset = a.getDimensionPixelSize(R.styleable.ZMPrismDialog_prismBackgroundInsetBottom, defBottomInset)
            a.recycle()

            // Start and end swap sides in right-to-left layouts
            val layoutDirection = context.resources.configuration.layoutDirection
            if (layoutDirection == LayoutDirection.RTL) {
                val start = defStartInset
                defStartInset = defEndInset
                defEndInset = start
            }
            return Rect(defStartInset, defTopInset, defEndInset, defBottomInset)
        }
    }

    val listView: ListView
        get() {
            return controller.getListView()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is installed only here, after the base class has run its own onCreate.
        controller.installContent()
    }

    /**
     * Null clears the listener on the base dialog. Otherwise the listener is wrapped so that it
     * receives this ZMPrismDialog rather than a plain DialogInterface.
     */
    fun setOnDismissListener(listener: DialogListeners.OnDismissListener?) {
        if (listener == null) {
            super.setOnDismissListener(null)
            return
        }
        super.setOnDismissListener(DialogInterface.OnDismissListener { listener.onDismiss(this) })
    }

    fun setOnCancelListener(listener: DialogListeners.OnCancelListener?) {
        if (listener == null) {
            super.setOnCancelListener(null)
            return
        }
        super.setOnCancelListener(DialogInterface.OnCancelListener { listener.onCancel(this) })
    }

    fun setOnKeyListener(listener: DialogListeners.OnKeyListener?) {
        if (listener == null) {
            super.setOnKeyListener(null)
            return
        }
        // Key code and event are passed through, and the wrapper returns whatever the listener
        // returns, which decides whether the key is consumed.
        super.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event -> listener.onKey(this, keyCode, event) })
    }

    override fun setTitle(title: CharSequence?) {
        // The base dialog's title and the controller's title are both set, so the two stay in
        // step.
        super.setTitle(title)
        controller.setTitle(title)
    }

    fun getButton(whichButton: Int): Button? {
        return controller.getButton(whichButton)
    }

    fun setCustomView(view: View) {
        controller.setCustomView(view)
    }

    fun setMessage(message: CharSequence?) {
        controller.setMessage(message)
    }

    /**
     * Message-based button: the controller gets a null click listener plus the Message, the
     * reverse of setButtonListener. The controller takes its arguments in a different order, with
     * the colors last.
     */
    fun setButton(whichButton: Int, text: CharSequence?, colorStateList: ColorStateList?, msg: Message?) {
        controller.setButton(whichButton,text,null,msg,colorStateList)
    }

    fun setButtonListener(whichButton: Int, text: CharSequence?, colorStateList: ColorStateList?,
                          listener: DialogListeners.OnClickListener?
    ) {
        controller.setButton(whichButton,text,listener,null,colorStateList)
    }

    fun setView(view: View) {
        controller.setView(view)
    }
}
