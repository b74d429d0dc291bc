/*
 * Shows a dialog fragment pinned to the top of its window, with subclasses supplying the content
 * and the vertical offset. onCreateDialog removes the title, makes the window background
 * transparent, pads the decor view on both sides, and sets top gravity, the computed width,
 * wrap-content height and the subclass y offset. onCreateView calls initViews and then
 * createContentView, and onViewCreated passes the inflated view to bindViews. The back key and any
 * configuration change both dismiss the sheet.
 */
package us.zoom.zapp.customview.actionsheet.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import us.zoom.core.helper.LogHelper
import us.zoom.dpToPxWithContext
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Action sheet anchored to the top of the window.
 * It is dismissed on configuration changes instead of being restored.
 */
abstract class BaseTopListActionSheet : ZMDialogFragment() {

    /**
     * The back key is consumed by dismissing the fragment, so the dialog's default back handling
     * does not run. Other keys return false and are processed normally.
     */
    fun setBackKeyDismiss(dialog: Dialog) {
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    return true
                }
                return false
            }

        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // dismiss can throw, for example once the fragment state is saved, so the error is logged
        // instead of breaking the configuration change.
        try {
            dismiss()
        } catch (e: Exception) {
            LogHelper.logError(TAG, e, "Dismiss with error: $e.")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must be requested before the dialog content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val window = dialog.window
        if (window != null) {
            // The transparent background lets the side padding below show as an empty margin
            // around the sheet.
            window.setBackgroundDrawableResource(R.color.zm_transparent)

            val anchoredSheetContext = window.context
            val sideMarginPadding = dpToPxWithContext(anchoredSheetContext, SIDE_PADDING_DP)
            window.decorView.setPadding(sideMarginPadding, 0, sideMarginPadding, 0)

            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.TOP
            layoutParams.width = computeSheetWidth()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            // With top gravity, y is the distance in pixels down from the window's top edge.
            layoutParams.y = getSheetYOffset()
            window.attributes = layoutParams
        }

        setBackKeyDismiss(dialog)
        setStyle(STYLE_NO_TITLE, 0)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        initViews()
        return createContentView(inflater, container)
    }

    companion object {
        private const val TAG = "BaseTopListActionSheet"

        private const val SIDE_PADDING_DP = 6f
    }

    // Full width unless the screen is large or neither portrait nor in multi-window mode
    private fun computeSheetWidth(): Int {
        val sheetContext = context
        if (sheetContext == null ||
            (UiUtils.isPortrait(sheetContext) || UiUtils.isInMultiWindowMode(
                sheetContext
            )) && !UiUtils.isLargeScreen(sheetContext)
        ) {
            return WindowManager.LayoutParams.MATCH_PARENT
        }
        // Example: a non-large screen in landscape, not in multi-window mode, where
        // getMaxScreenPixels returns 2400, gives a 1200 px wide sheet. A null context always gives
        // full width.
        return UiUtils.getMaxScreenPixels(sheetContext) / 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun initViews()

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View?

    abstract fun bindViews(view: View)

    /**
     * This is the pixel offset from the top of the window, applied as the window's y.
     */
    abstract fun getSheetYOffset(): Int
}
