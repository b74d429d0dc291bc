/*
 * Drives the compose box's app panel. When the panel opens it shows an app or the app's shortcuts,
 * it resizes the app container on request, and it can cover the area above that container with a
 * transparent popup that asks before discarding. Events arrive through the event bus, registered
 * in init and unregistered in onClear, and are told apart by type. The popup passes ordinary
 * touches to the activity underneath, but a tap opens a discard sheet whose confirmation switches
 * back to text input. AppViewPanelHost supplies the activity, the panel dispatcher, the container
 * and the app-specific show, hide and refresh callbacks.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.graphics.Color
import android.graphics.Rect
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.ZMsgProtos
import java.lang.ref.WeakReference
import java.util.Objects
import com.google.common.eventbus.Subscribe
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.bottomsheet.ActionSheetItem
import us.zoom.prism.bottomsheet.ZMPrismActionSheet
import us.zoom.prism.bottomsheet.showSafely
import us.zoom.prism.common.IconTextItem
import us.zoom.uicommon.utils.WindowInsetsUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.chatapp.model.ChatAppInfo
import us.zoom.zmsg.eventbus.ZMsgEvent
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposePanelController
import us.zoom.zmsg.fragment.composebox.KeyboardState
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel

class AppViewPanel(val host: AppViewPanelHost) : ComposePanelController() {
    companion object AppViewPanelCompanion {
        private const val TAG = "AppViewPanel"

        private fun showDiscardSheet(
            activity: FragmentActivity,
            listener: ZMPrismActionSheet.ItemClickListener
        ) {
            // Builds the discard sheet and shows it through showSafely under a fixed tag.
            val actionSheet = buildDiscardSheet(activity, listener)
            val fragmentManager =
                activity.supportFragmentManager
            actionSheet.showSafely(
                fragmentManager,
                "ActionSheet"
            )
        }

        private fun buildDiscardSheet(
            activity: FragmentActivity,
            listener: ZMPrismActionSheet.ItemClickListener
        ): ZMPrismActionSheet {
            // This is the sheet's only item, so any item click the listener receives comes from
            // it.
            val items = listOf(
                ActionSheetItem.Builder(
                    Objects.requireNonNull(activity.getString(R.string.zm_im_input_discard_AI_generation_confirm_903381))
                )
                    .setIcon(IconTextItem(R.drawable.ic_im_input_aic_panel_trash))
                    .build()
            )
            return ZMPrismActionSheet.Builder(activity)
                .setTitle(activity.getString(R.string.zm_im_input_discard_AI_generation_title_903381))
                .setItems(items)
                .setListener(listener)
                .build()
        }
    }

    init {
        EventBus.getInstance().addSubscriberMethods(this)
    }

    /**
     * Holds the last needConfirmation value from a discard-confirm event; it is reset whenever the
     * panel is cleared or hidden.
     */
    private var confirmationNeeded = false
    /**
     * The popup over the area above the container, or null; a new one replaces it only when it is
     * not showing.
     */
    private var discardPopup: DiscardPopupWindow? = null

    private class DiscardPopupImpl(
        activity: FragmentActivity, private val appViewPanel: AppViewPanel, anchorRef: WeakReference<View?>
    ) :
        DiscardPopupWindow(activity, anchorRef) {
        /**
         * Confirming the discard returns the compose box to the text input panel.
         */
        override fun onDiscardConfirmed() {
            appViewPanel.host.getPanelHost().showPanel(ViewPanel.TextInput)
        }
    }

    private abstract class DiscardPopupWindow(
        private val activity: FragmentActivity,
        val anchorRef: WeakReference<View?>
    ) : PopupWindow() {
        /**
         * A reused buffer for the popup's screen position in dispatchTouch.
         */
        private val location = IntArray(2)

        abstract fun onDiscardConfirmed()

        /**
         * Repositions the popup after each global layout of the anchor, through onLayoutChanged.
         */
        private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged(this) }

        private val attachListener: View.OnAttachStateChangeListener =
            object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                // When the anchor leaves the window, the popup is dismissed with it.
                override fun onViewDetachedFromWindow(v: View) {
                    if (isShowing) {
                        this@DiscardPopupWindow.dismiss()
                    }
                }
            }

        init {
            // A bare transparent view fills the popup; it draws nothing and only receives touches.
            val container = View(activity)
            this.contentView = container
            contentView.setBackgroundColor(Color.TRANSPARENT)

            val gestureDetector = GestureDetector(activity, object: GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean {
                    // Down, scroll and fling events are passed through unchanged, so the content
                    // below can follow the gesture.
                    dispatchTouch(e)
                    return super.onDown(e)
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // A tap asks for confirmation instead of reaching the content. The forwarded
                    // gesture is then cancelled, so views that saw the down do not treat it as a
                    // click.
                    showDiscardSheet(activity, ZMPrismActionSheet.ItemClickListener { _ ->
                        this@DiscardPopupWindow.dismiss()
                        onDiscardConfirmed()
                    })

                    dispatchTouch(e, MotionEvent.ACTION_CANCEL)

                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)

                    // Cancels the gesture already forwarded to the activity once a long press is
                    // detected.
                    dispatchTouch(e, MotionEvent.ACTION_CANCEL)
                }

                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    dispatchTouch(e2)
                    return super.onFling(e1, e2, velocityX, velocityY)
                }

                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    dispatchTouch(e2)
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }

                // Forwards the touch to the activity in screen coordinates so the content below stays usable
                private fun dispatchTouch(e: MotionEvent, overrideAction: Int = e.action) {
                    // Copies the event, sets its action and shifts it by the popup's screen
                    // position: a touch at (10, 20) in a popup at (0, 75) is sent as (10, 95). The
                    // copy is recycled after dispatch, and the original stays with the detector.
                    val relativeToPopup: MotionEvent = MotionEvent.obtain(e).apply {
                        this@DiscardPopupWindow.contentView.getLocationOnScreen(location)
                        action = overrideAction
                        offsetLocation(location[0].toFloat(), location[1].toFloat())
                    }
                    val activity = this@DiscardPopupWindow.activity
                    activity
                        .dispatchTouchEvent(relativeToPopup)
                    relativeToPopup.recycle()
                }


            })

            // Every touch goes through the detector, and its return value decides whether the
            // popup consumes the event; a tap returns true.
            setTouchInterceptor { _, event ->
                gestureDetector.onTouchEvent(event)
            }
            // Both listeners are attached only while the anchor is still referenced; dismiss
            // removes them.
            anchorRef.get()?.let {
                it.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
            }

            anchorRef.get()?.let {
                it.addOnAttachStateChangeListener(attachListener)
            }
        }

        /**
         * Sizes the popup to span from below the status bar to the anchor's visible top, as wide
         * as the anchor, directly above it. For example, an anchor at 900 with a 60 px status bar
         * gives height 840 at y = 900 - 840 = 60.
         */
        fun updatePosition() {
            val anchor = anchorRef.get() ?: return
            val context = anchorRef.get()?.context ?: return
            val anchorLocation = IntArray(2)
            val anchorRect = Rect()
            anchor.getGlobalVisibleRect(anchorRect)
            height =
                anchorRect.top - StatusBarUtils.getStatusBarHeight(context)
            width = anchor.measuredWidth
            anchor.getLocationOnScreen(anchorLocation)
            val isLandscape = UiUtils.isLandscape(context)
            // on tablets the popup is shifted by the window insets
            val tabletSafeWidth = if (ZmDeviceUtils.isTabletNew(context)) {
                val insets = WindowInsetsUtils.getInsets(context, isLandscape)
                insets.left + if (isLandscape) insets.right else 0
            } else {
                0
            }

            val x = tabletSafeWidth
            val y =
                anchorLocation[1] - getHeight()

            // The first call shows the popup; later calls from the layout listener only move and
            // resize it.
            if (isShowing) {
                update(x, y, width, height)
            } else {
                showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
            }
        }

        /**
         * Detaches both anchor listeners before dismissing, so a dismissed popup stops following
         * layout changes.
         */
        override fun dismiss() {
            anchorRef.get()?.let {
                it.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            }
            anchorRef.get()?.let {
                it.removeOnAttachStateChangeListener(attachListener)
            }
            super.dismiss()
        }

        companion object {
            private fun onLayoutChanged(popupWindow: DiscardPopupWindow) {
                val anchor = popupWindow.anchorRef.get() ?: return
                // Skips repositioning while the anchor is detached.
                if (anchor.isAttachedToWindow) {
                    popupWindow.updatePosition()
                }
            }
        }
    }

    @Subscribe
    fun onZMsgEvent(event: ZMsgEvent) {
        // Only types 1, 2 and 3 are handled; any other type is ignored.
        when (event.type) {
            2 -> {
                val data = event.getData(ZMsgEvent.ResizeData::class.java)

                if (data != null) {
                    val container = host.getContainer() ?: return
                    val layoutParams = container.layoutParams ?: return
                    // The event height is in dp: a height of 300 sets the container to 300 dp
                    // converted to pixels.
                    layoutParams.height = UiUtils.dpToPxWithContext(container.context, data.height * 1F)
                    container.requestLayout()
                    LogHelper.log(TAG, "resiz: width = " + data.width + ", height = " + data.height)
                }
            }

            1 -> {
                // Hosts that are not discardable ignore discard-confirm events, so no popup is
                // shown or dismissed for them.
                if (!host.isDiscardable()) return
                val data = event.getData(ZMsgEvent.DiscardConfirmData::class.java)

                if (data != null) {
                    confirmationNeeded = data.needConfirmation
                    LogHelper.log(TAG, "setConfirmationOnDiscard: needConfirmation = $confirmationNeeded")
                    val popup = discardPopup

                    if (confirmationNeeded) {
                        // A popup that is already showing is kept. Otherwise a new one is built,
                        // which needs a live activity and a container to anchor to.
                        if (popup?.isShowing != true) {
                            val activity = host.getActivity()
                            if (activity == null || activity.isFinishing || activity.isDestroyed) return

                            val anchor = host.getContainer()
                            if (anchor == null) return
                            val anchorRef = WeakReference<View?>(anchor)
                            // updatePosition shows the new popup, since it is not showing yet.
                            discardPopup = DiscardPopupImpl(activity, this, anchorRef).apply {
                                updatePosition()
                            }
                        }
                    } else {
                        // The popup is dismissed but stays in discardPopup; the next event that
                        // needs confirmation replaces it because it is no longer showing.
                        popup?.dismiss()
                    }
                }
            }

            3 -> {
                // Switches to text input and sends OpenKeyboard, the action KeyboardActionHandler
                // reacts to.
                host.getPanelHost().showPanel(ViewPanel.TextInput)
                host.getPanelHost().sendAction(Action.OpenKeyboard, KeyboardState(true))
            }
        }
    }

    override val viewPanel: ViewPanel get() {
        return ViewPanel.App
    }

    /**
     * Stops event delivery and drops any popup, so a cleared panel neither reacts to events nor
     * leaves an overlay behind.
     */
    override fun onClear() {
        super.onClear()
        EventBus.getInstance().unregister(this)
        confirmationNeeded = false
        discardPopup?.dismiss()
        discardPopup = null
    }

    override fun onPanelShown() {
        // The extra is removed after it is read, so it applies to one showing only. A missing or
        // unrecognised value returns early, leaving the container's visibility and content
        // unchanged.
        val appInfo = host.getPanelHost().getExtra("app_info")
        host.getPanelHost().removeExtra("app_info")
        if (appInfo is ZMsgProtos.OneChatAppShortcuts) {
            host.showShortcuts(appInfo)
        } else if (appInfo is ChatAppInfo) {
            host.showAppInfo(appInfo)
        } else {
            return
        }

        host.getContainer()?.visibility = View.VISIBLE
        host.refresh()
    }

    override fun onPanelHidden() {
        // Hiding resets the container to 440 dp, undoing any height set by a resize event. It also
        // drops the discard popup before the host hides the app.
        host.getContainer()?.visibility = View.GONE
        val container = host.getContainer() ?: return
        val layoutParams = container.layoutParams ?: return
        layoutParams.height =
            UiUtils.dpToPxWithContext(
                container.context,
                440F
            )
        container.requestLayout()
        confirmationNeeded = false
        discardPopup?.dismiss()
        discardPopup = null

        host.hideApp()
    }

    /**
     * Holds the views and dispatcher the panel works on; activity and container may be null, and
     * each use checks them.
     */
    abstract class AppViewPanelHost(
        private val activity: FragmentActivity?,
        private val panelHost: PanelDispatcher,
        private val container: ViewGroup?
    ) {
        abstract fun isDiscardable(): Boolean

        abstract fun refresh()

        abstract fun showAppInfo(appInfo: ChatAppInfo)

        abstract fun hideApp()

        abstract fun showShortcuts(shortcuts: ZMsgProtos.OneChatAppShortcuts)

        fun getActivity(): FragmentActivity? {
            return activity
        }

        fun getPanelHost(): PanelDispatcher {
            return panelHost
        }

        fun getContainer(): ViewGroup? {
            return container
        }

        fun createPanel(): AppViewPanel {
            return AppViewPanel(this)
        }
    }
}
