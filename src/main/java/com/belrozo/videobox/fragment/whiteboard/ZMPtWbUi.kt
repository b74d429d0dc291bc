package com.belrozo.videobox.fragment.whiteboard

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belrozo.videobox.zr.view.ZmPairRoomPanel
import us.zoom.android.navigation.ZmNavigationParentFragment
import us.zoom.business.interfaces.mInRequestPermission
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.videomeetings.R

/**
 * The whiteboard page's view: the web view's container and, in its place when the page fails, an
 * error panel with retry (and close, where the page has its own screen rather than a home tab).
 */
class ZMPtWbUi(fragment: ZMPtWbFragment) : BaseUniteUi<ZMPtWbFragment>(fragment) {

    private var errorPanel: LinearLayout? = null
    private var errorText: TextView? = null
    private var retryButton: Button? = null
    private var closeButton: Button? = null
    private var host: ZMDialogFragment? = null
    private var interceptDisabled = false

    /** The answer to the microphone request that pairing with a room asks for (the menu's entrance type 2). */
    val permissionHandler: mInRequestPermission = mInRequestPermission { requestCode, permissions, grantResults ->
        ZmPairRoomPanel.handleRequestPermissionResult(
            fragment.activity as? ZMActivity, requestCode, permissions, grantResults, 2)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val web = FrameLayout(context)
        // While interception is off, the parents are asked at each touch not to take the gesture from the board.
        web.setOnTouchListener { v, event ->
            if (interceptDisabled && event.actionMasked == MotionEvent.ACTION_DOWN) {
                v.parent?.requestDisallowInterceptTouchEvent(true)
            }
            false
        }
        root.addView(web, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        panel.gravity = Gravity.CENTER
        panel.visibility = View.GONE
        errorText = TextView(context).also { panel.addView(it) }
        retryButton = Button(context).also { it.setText(R.string.zm_btn_retry); panel.addView(it) }
        closeButton = Button(context).also {
            it.setText(R.string.zm_btn_close)
            it.visibility = View.GONE
            it.setOnClickListener { host?.dismiss() }
            panel.addView(it)
        }
        root.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webContainer = web
        errorPanel = panel
        contentView = root
        return root
    }

    /** Puts the page in its host; a page in the home screen's tab has no close, the tab stays. */
    fun attachTo(host: ZMDialogFragment, inTab: Boolean) {
        this.host = host
        closeButton?.visibility = if (inTab) View.GONE else View.VISIBLE
    }

    fun setInterceptDisabled(disabled: Boolean) {
        interceptDisabled = disabled
    }

    /** The page is (re)loading: the web view shows instead of the error panel. */
    fun loadPage() {
        errorPanel?.visibility = View.GONE
        webContainer?.visibility = View.VISIBLE
    }

    /** Shows (or hides) the error panel for the page's error code; retry calls onRetry. */
    fun showError(show: Boolean, errorCode: String, onRetry: (View) -> Unit) {
        errorText?.text = fragment.getString(R.string.zm_wb_load_error_shell4, errorCode)
        retryButton?.setOnClickListener { onRetry(it) }
        errorPanel?.visibility = if (show) View.VISIBLE else View.GONE
        webContainer?.visibility = if (show) View.GONE else View.VISIBLE
    }

    /** The home tab's top bar asks the page again for its assistant entry and its pair-with-room menu. */
    fun refresh() {
        (fragment.parentFragment as? ZmNavigationParentFragment)?.let {
            it.updateAic()
            it.updateMoreMenu()
        }
    }
}
