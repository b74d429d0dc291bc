/*
 * Puts a centered name label over a video stream render unit. The label shows only when the user
 * has a non-empty name, is not sending video, and the smart name tag check fails. refreshLabel is
 * the entry point and runs on extension start, on update and on host size change. It inflates the
 * view once, fills it through updateLabelText (which sets the NameLabelInfo flags), and then
 * attaches or removes it. labelView and labelAttached track whether the view exists and whether
 * its size is observed. removeLabel resets both, along with the flags, so the next refresh
 * inflates a fresh view.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.extension

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import us.zoom.libtools.utils.StringUtils
import us.zoom.common.render.extensions.BaseRenderUnitExtension
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.extension.BorderParamProvider
import us.zoom.component.businessline.meeting.render.unit.ZmVideoStreamRenderUnit
import us.zoom.component.businessline.meeting.utils.MeetingFeatureHelper
import us.zoom.component.businessline.meeting.utils.RenderUnitNameTagHelper
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R

class ZmVideoUnitExtension : BaseRenderUnitExtension(
    4,
    BorderParamProvider()
) {

    companion object {
        private const val TAG = "ZmVideoUnitExtension"
    }

    private var labelView: View? = null
    /**
     * Set to true the first time a label with content is attached, so size observation starts only
     * once per view.
     */
    private var labelAttached = false

    /**
     * One dp in pixels, computed on first use and applied as the label margin on every attach.
     */
    private val labelPanelMargin by lazy(LazyThreadSafetyMode.NONE) {
        UiUtils.dpToPxWithContext(MeetingManager.instance.getAppContext(), 1f)
    }

    private val nameLabelInfo: NameLabelInfo by lazy(
        LazyThreadSafetyMode.NONE
    ) { NameLabelInfo() }

    /**
     * Null when the host is not a ZmVideoStreamRenderUnit. In that case updateLabelText returns
     * early.
     */
    private val hostVideoUnit: BaseMeetingRenderUnit?
        get() = mHostUnit as? ZmVideoStreamRenderUnit

    /**
     * Returns early when there is no view, the host is not running, or no user is found. In those
     * cases the flags keep their previous values.
     */
    fun updateLabelText() {
        if (labelView == null) {
            return
        }

        if (hostVideoUnit?.isInRunning != true) {
            return
        }

        val userInfo = RenderUnitNameTagHelper.INSTANCE.getUserOfRenderUnit(hostVideoUnit)
        if (userInfo == null) {
            return
        }
        nameLabelInfo.hasAvatar = MeetingFeatureHelper.INSTANCE.isSmartNameTagAllowed(userInfo)
        nameLabelInfo.hasVideoStream = VideoUtils.INSTANCE.getVideoStatus(userInfo)?.isSending == true
        val userName =
            MeetingSdkMgr.INSTANCE.serviceContainer.user.userPropertyAccessor.getDisplayName(userInfo)
        // A null or empty name hides the text view and clears hasName, which alone keeps hasLabel
        // false.
        val isNameEmpty: Boolean = StringUtils.isEmptyOrNull(userName)
        nameLabelInfo.hasName = !isNameEmpty

        val nameTextView = labelView?.findViewById<TextView>(R.id.nameTextView)
        nameTextView?.apply {
            text = userName
            visibility = if (isNameEmpty) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    override fun checkStartExtension() {
        super.checkStartExtension()
        refreshLabel()
    }

    override fun checkUpdateExtension() {
        super.checkUpdateExtension()
        refreshLabel()
    }

    fun refreshLabel() {
        LogHelper.e(TAG, "[refreshLabel]")
        // first time, create label view
        var isCreatedLabelView = false

        // Returns before creating anything when the base class disallows the extension or no cover
        // layout exists, and leaves an existing label untouched.
        if (!allowShowExtension()) {
            return
        }

        val layout = unitCover ?: return

        // create name tag view
        if (labelView == null) {
            // Inflated without a parent. attachLabel adds the view to the cover only when
            // isCreatedLabelView is true.
            labelView = View.inflate(
                MeetingManager.instance.getAppContext(),
                R.layout.zm_layout_present_viewer_video_unit_label,
                null
            )
            labelAttached = false
            isCreatedLabelView = true
        }

        // This must come after inflation, because updateLabelText does nothing while labelView is
        // null.
        updateLabelText()

        // attach label view to unit region, remove label view when there's no label info
        if (nameLabelInfo.hasLabel()) {
            // Example: a user named "A" who is not sending video and fails the smart tag check
            // gives hasLabel true, so size observation starts and the label attaches. Once that
            // user starts sending video, hasLabel becomes false and the else branch removes the
            // label.
            if (!labelAttached) {
                labelAttached = true
                labelView?.also { observeExtensionSize(it) }
            }
            attachLabel(isCreatedLabelView, layout)
        } else {
            removeLabel()
        }
    }

    /**
     * Does nothing when the cover layout or the view is missing, so state is reset only when both
     * exist.
     */
    fun removeLabel() {
        val layout = unitCover ?: return
        val view = labelView ?: return
        stopObserveExtensionSize(view)
        clearExtensionSize()
        layout.removeView(view)
        labelView = null
        nameLabelInfo.clearFlags()
        labelAttached = false
    }

    override fun onHostUnitSizeChanged(left: Int, top: Int, right: Int, bottom: Int) {
        super.onHostUnitSizeChanged(left, top, right, bottom)
        refreshLabel()
    }

    /**
     * A new view is added with wrap-content size. An existing view only gets its gravity and
     * margin reapplied.
     */
    fun attachLabel(isCreatedLabelView: Boolean, layout: FrameLayout) {
        labelView?.also { view ->
            if (isCreatedLabelView) {
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.CENTER
                refreshMargin(lp, labelPanelMargin)
                layout.addView(view, lp)
            } else {
                // An existing view whose params are not FrameLayout params is left unchanged.
                val lp = view.layoutParams as? FrameLayout.LayoutParams
                lp?.also {
                    it.gravity = Gravity.CENTER
                    refreshMargin(it, labelPanelMargin)
                    view.layoutParams = it
                }
            }
        }
    }

    private data class NameLabelInfo(
        var hasName: Boolean = false,

        var hasVideoStream: Boolean = false,

        var hasAvatar: Boolean = true,
    ) {

        /**
         * True only when every condition holds: not sending video, has a name, and no avatar.
         */
        fun hasLabel(): Boolean = !hasVideoStream && hasName && !hasAvatar

        /**
         * Restores the constructor defaults, including hasAvatar true, so hasLabel stays false
         * until updateLabelText sets the flags again.
         */
        fun clearFlags() {
            hasName = false
            hasVideoStream = false
            hasAvatar = true
        }
    }
}
