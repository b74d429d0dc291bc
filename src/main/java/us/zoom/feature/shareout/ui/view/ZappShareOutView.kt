/*
 * Shares a caller-supplied web view by placing its frame inside this layout and periodically
 * capturing that frame as bitmaps, which drawShareContent paints. setView must run first: it
 * stores the frame and web view, moves the frame under this view, hooks the touch and key
 * listeners, and, for a ZmShotLayout frame, starts a looping capture every SHOT_INTERVAL_MS. Only
 * the newest capture is kept in screenShotBitmap. On touch up, the meeting status API is asked
 * whether the gesture lies in the share area. onShareContentChanged tears down capture, and stop
 * detaches the listeners and the frame and reports the stop.
 */
package us.zoom.feature.shareout.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.libtools.screenshot.ScreenShotInst
import us.zoom.libtools.screenshot.ShotResult
import us.zoom.libtools.screenshot.ShotType
import us.zoom.libtools.screenshot.ZmShotLayout
import us.zoom.libtools.screenshot.interfaces.ShotConfigHolder
import us.zoom.libtools.screenshot.interfaces.ShotLayout
import us.zoom.libtools.screenshot.interfaces.ShotListener

internal class ZappShareOutView @JvmOverloads constructor(
    private val canGoBack: () -> Boolean,
    private val onBackPressed: () -> Unit,
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ShareContentView, FrameLayout(context, attrs, defStyle) {

    private companion object {
        private const val TAG = "ZappShareOutView"

        private const val SHOT_INTERVAL_MS = 500L
    }

    /**
     * White paint that is created on first use, without synchronisation.
     */
    private val paint by lazy(LazyThreadSafetyMode.NONE) { Paint().apply { color = Color.WHITE } }

    private var shareLayout: FrameLayout? = null
    private var webView: ZmSafeWebView? = null
    private var screenShotInst: ScreenShotInst? = null
    /**
     * Holds the newest capture. The shot listener replaces it and drawShareContent reads it.
     */
    private var screenShotBitmap: ShotResult? = null
    /**
     * Y position of the last ACTION_DOWN, which is passed with the ACTION_UP position to
     * isPointInShare.
     */
    private var lastTouchY = 0f

    override fun drawShareContent(canvas: Canvas) {
        // Lock the shot while drawing so it is not replaced meanwhile
        val bitmap = screenShotBitmap?.apply { isLocked = true }
        // If there is no capture yet, or its bitmap has been recycled, the canvas is left
        // untouched.
        bitmap?.bitmap?.takeIf { !it.isRecycled }?.let {
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(it, 0f, 0f, paint)
        }
        bitmap?.isLocked = false
    }

    override fun onShareContentChanged() {
        LogHelper.e(TAG, "[releaseResource]")
        // The shot reference is cleared before the capture instance is released, so a later draw
        // finds nothing to paint.
        screenShotBitmap = null
        screenShotInst?.apply {
            release(true)
            destroy(true)
        }
        screenShotInst = null
    }

    override fun isShareContentValid(): Boolean = true

    /**
     * Both sizes are 0 before setView and after stop, because shareLayout is null then.
     */
    override fun getShareContentHeight(): Int = shareLayout?.height ?: 0

    override fun getShareContentWidth(): Int = shareLayout?.width ?: 0

    override fun stop() {
        LogHelper.e(TAG, "[stop]")
        webView?.apply {
            setOnTouchListener(null)
            setOnKeyListener(null)
        }
        webView = null

        // The frame is removed from this view before it is handed to onStopShareZapp.
        shareLayout?.let {
            removeView(it)
            SharePresenterMgrFacade.INSTANCE.api?.shareStatusApi?.onStopShareZapp(it)
        }
        shareLayout = null
    }

    fun setView(frame: FrameLayout, webview: ZmSafeWebView) {
        LogHelper.e(TAG, "[setView]")
        shareLayout = frame
        webView = webview
        configView()
        configShot()
        invalidate()
        SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi?.launchShareWith(
            context,
            SharePresenterToolbarVisibilityRequest.Show
        )
    }

    private fun handleTouchEvent(event: MotionEvent?) {
        event ?: return
        // Other actions such as MOVE are ignored. lastTouchY goes back to 0 only when the
        // share-area check returns true.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = event.y
            MotionEvent.ACTION_UP -> {
                if (refreshToolbarWhenActionUp(event.y, lastTouchY)) {
                    lastTouchY = 0f
                }
            }
        }
    }

    private fun refreshToolbarWhenActionUp(y: Float, lastY: Float): Boolean {
        val handler = SharePresenterMgrFacade.INSTANCE.api?.meetingStatusApi
        val result = handler?.isPointInShare(context, y, lastY)

        LogHelper.e(TAG, "[refreshToolbarWhenActionUp] y:$y, lastY:$lastY result:$result")
        return result ?: false
    }

    private fun configShot() {
        LogHelper.e(TAG, "[configShot]")
        // Capture is set up only when the frame is a ZmShotLayout. Any other frame is shown but
        // never captured, so drawShareContent draws nothing for it.
        shareLayout?.takeIf { it is ZmShotLayout }?.let {
            val shotOptions = ShotConfigHolder.ShotOptions().apply {
                screenShotIntervalMillis = SHOT_INTERVAL_MS
            }
            screenShotInst = ScreenShotInst(it as ShotLayout).apply {
                shotInfo = shotOptions
                init(context, it)
                (it as ZmShotLayout).setShotInst(this)
                registerListener(object : ShotListener {
                    override fun onReceive(bitmap: ShotResult?) {
                        LogHelper.e(TAG, "[getWebViewBitmap] get!")
                        // Keep only the newest shot and recycle the previous bitmap
                        bitmap?.takeIf { it !== screenShotBitmap }?.let {
                            // The identity check on the line above keeps a result that is
                            // delivered again from being recycled while it is the one being kept.
                            screenShotBitmap?.bitmap?.takeIf { !it.isRecycled }?.recycle()
                            screenShotBitmap = it
                        }
                    }
                }, ShotType.LOOP, true)
            }
        }
    }

    private fun configView() {
        LogHelper.e(TAG, "[configView]")
        webView?.apply {
            setOnTouchListener(::onTouch)
            setOnKeyListener(::onKey)
        }
        // A view can have only one parent, and addView throws for a child that already has one, so
        // the frame is first detached from its current parent.
        shareLayout?.apply {
            (parent as? ViewGroup)?.removeView(this)
            this@ZappShareOutView.addView(this)
        }
    }

    private fun onTouch(v: View, event: MotionEvent?): Boolean {
        shareLayout?.requestFocus()
        handleTouchEvent(event)
        // Returning false lets the web view handle the event itself, so scrolling and taps inside
        // it still work.
        return false
    }

    private fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Keys other than back are left unconsumed. So is back when the owner's canGoBack returns
        // true.
        if (keyCode != KeyEvent.KEYCODE_BACK || canGoBack.invoke()) {
            return false
        }
        // Back key walks the web view history when possible
        return webView?.takeIf { it.canGoBack() }?.let {
            // While the web view can go back, both the DOWN and UP events of the back key are
            // consumed. Navigation and onBackPressed run only on UP, so one press moves back one
            // page.
            if (event?.action == KeyEvent.ACTION_UP) {
                it.goBack()
                onBackPressed.invoke()
            }
            true
        } ?: false
    }
}
