/*
 * Shows the screen-share status panel: a waiting message inside a group, a paused message and a
 * sharing title. Content comes from a ShareInfoLabelProxy. On attach, the view registers with the
 * proxy as a listener and pulls the current values. Later listener callbacks update the views only
 * while attached. On detach, it unregisters and drops every view and proxy reference. Paused-state
 * changes are also announced through accessibility. Toolbar visibility changes re-apply the stored
 * title, so its bottom margin tracks the bottom bar height.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelListener
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.ShareInfoLabelViewModel
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

public class ShareInfoLabelPanelView @JvmOverloads public constructor(proxy: ShareInfoLabelProxy?, context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attributeSet, defStyleAttr), ShareInfoLabelListener {
    /**
     * Set to null on detach, so a later onAttachedToWindow finds no proxy to register with or read
     * from.
     */
    private var proxy: ShareInfoLabelProxy? = proxy
    /**
     * Last content given to updateShareUserInfoView, including null; onToolbarVisibilityChanged
     * replays it.
     */
    private var shareUserContent: String? = null
    private var waitingGroup: Group? = null
    private var waitingText: TextView? = null
    private var pausedText: TextView? = null
    private var sharingTitleText: TextView? = null

    init {
        // The layout is inflated with attachToRoot true, so the returned view is this layout, and
        // the child lookups search its new children.
        val view = LayoutInflater.from(context).inflate(R.layout.share_info_label_panel_view_layout, this, true)
        waitingGroup = view.findViewById(R.id.panelWaitingShare)
        waitingText = view.findViewById(R.id.txtMsgWaitingShare)
        pausedText = view.findViewById(R.id.txtMsgPauseShare)
        sharingTitleText = view.findViewById(R.id.txtSharingTitle)
    }

    /**
     * Proxy callbacks can arrive while detached; runIfAttached drops them, because the view
     * references are null by then.
     */
    public override fun onShareUserInfoContentChanged(content: String?) {
        runIfAttached {
            updateShareUserInfoView(content)
        }
    }

    public override fun onPausedInfoContentChanged(content: String?) {
        runIfAttached {
            updatePausedInfoView(content)
        }
    }

    public override fun onWaitingInfoContentChanged(content: String?) {
        runIfAttached {
            updateWaitingInfoView(content)
        }
    }

    /**
     * Registration happens before the current values are read, so later changes also reach this
     * view. Only non-null values are applied here; for a null value, the inflated layout state
     * stays as it is.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        proxy?.let {
            it.addListener(this)
            it.getWaitingInfoContent()?.let { content ->
                updateWaitingInfoView(content)
            }
            it.getPausedInfoContent()?.let { content ->
                updatePausedInfoView(content)
            }
            it.getShareUserInfoContent()?.let { content ->
                updateShareUserInfoView(content)
            }
        }
    }

    /**
     * The listener is removed before the references are cleared, so no callback reaches the nulled
     * views.
     */
    public override fun onDetachedFromWindow() {
        proxy?.let {
            it.removeListener(this)
        }
        proxy = null
        waitingGroup = null
        waitingText = null
        pausedText = null
        sharingTitleText = null
        super.onDetachedFromWindow()
    }

    private fun updateWaitingInfoView(content: String?) {
        LogHelper.log(TAG, "[updateWaitingInfoView] content:${content}")
        // A null message both clears the text and hides the whole waiting group.
        if (content == null) {
            waitingText?.apply {
                text = ""
                contentDescription = ""
            }
            // The group takes no space when there is no waiting message.
            waitingGroup?.visibility = View.GONE
        } else {
            waitingText?.apply {
                text = content
                contentDescription = content
            }
            waitingGroup?.visibility = View.VISIBLE
        }
    }

    /**
     * Runs only while an accessibility service is enabled and the proxy's content callback returns
     * a name. With ongoing true, the pause message is announced; with false, the started message
     * is announced. Either one interrupts current speech and uses pausedText as the source view.
     */
    private fun updatePausedShareMessage(ongoing: Boolean) {
        if (AccessibilityUtils.isAccessibilityServiceEnabled(getContext())) {
            val proxy: ShareInfoLabelProxy? = proxy
            if (proxy != null) {
                val contentCallback = proxy.getContentCallback()
                if (contentCallback != null) {
                    val name: String? = contentCallback.invoke() as String?
                    if (name != null) {
                        var message: String
                        if (ongoing) {
                            message = getContext().getString(R.string.zm_msg_pause_share_866192, name)
                        } else {
                            message = getContext().getString(R.string.zm_msg_started_share_866192, name)
                        }
                        AccessibilityUtils.announceForAccessibilityInterrupt(pausedText, message)
                    }
                }
            }
        }
    }

    private fun updatePausedInfoView(content: String?) {
        LogHelper.log(TAG, "[updatePausedInfoView] content:${content}")
        if (content == null) {
            pausedText?.apply {
                text = ""
                contentDescription = ""
                visibility = View.GONE
            }
            // Clearing the paused content also triggers an announcement, namely the started-share
            // message.
            updatePausedShareMessage(false)
        } else {
            pausedText?.apply {
                text = content
                contentDescription = content
                visibility = View.VISIBLE
            }
            updatePausedShareMessage(true)
        }
    }

    private fun updateShareUserInfoView(content: String?) {
        LogHelper.log(TAG, "[updateShareUserInfoView] content:${content}")
        // Stored before the null check, so a null content is also replayed later and keeps the
        // title hidden.
        this.shareUserContent = content
        if (content == null) {
            sharingTitleText?.apply {
                text = ""
                contentDescription = ""
                visibility = View.GONE
            }
        } else {
            // The margin is recomputed only when a title is shown, and before it becomes visible.
            updateShareInfoMargin()
            sharingTitleText?.apply {
                text = content
                contentDescription = content
                visibility = View.VISIBLE
            }
        }
    }

    public override fun onToolbarVisibilityChanged(show: Boolean) {
        runIfAttached {
            LogHelper.log(TAG, "[onToolbarVisibilityChanged] content:${show}")
            val activity = UiUtils.getFragmentActivity(this)
            activity?.supportFragmentManager?.let {
                val fragment = it.findFragmentByTag("user_share_fragment")
                fragment?.let { shareFragment ->
                    ShareInfoLabelViewModel.Companion.obtainViewModel(shareFragment)
                }
            }
            // Re-applying the stored content re-runs updateShareInfoMargin, so a visible title
            // moves with the new toolbar height.
            this.updateShareUserInfoView(this.shareUserContent)
        }
    }

    /**
     * Sets the title's bottom margin to the bottom bar's visible height from ConfViewModel, or to
     * 0 when no view model is found. For example, a bar height of 120 gives a margin of 120.
     */
    fun updateShareInfoMargin() {
        val activity = UiUtils.getFragmentActivity(this)
        val confVm = ConfViewModelProvider.getInstance().getViewModel(activity, ConfViewModel::class.java.name) as ConfViewModel?
        var bottomInset = 0
        confVm?.let {
            bottomInset = it.getToolbarHeightData().getBottomBarVisibleHeight()
        }
        val contentParams = sharingTitleText?.layoutParams as ConstraintLayout.LayoutParams
        contentParams.bottomMargin = bottomInset
        // Re-assigning the layout params makes the new margin take effect in the layout.
        sharingTitleText!!.layoutParams = contentParams
    }

    // Runs the block only while the view is attached, since views are released on detach.
    private fun runIfAttached(block: () -> Unit) {
        if (isAttachedToWindow()) {
            block()
        }
    }

    companion object {
        private const val TAG = "ShareInfoLabelPanelView"
    }
}
