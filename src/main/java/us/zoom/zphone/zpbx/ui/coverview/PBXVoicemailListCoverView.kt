/*
 * Hosts a PBXVoicemailListCoverContentView over a voicemail list item and acts as that content's
 * UI controller. attachViews has to run first because it records the width used for measuring and
 * the cap on expanded height. setDynamicHeight then measures the content and sets the collapsed
 * and expanded heights for the animation. Every dismissal path tells the content view, which drops
 * its list reference.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.util.AttributeSet
import android.view.View

import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.PhonePBXVoiceMailListView

class PBXVoicemailListCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ListCoverView(
    context, attrs
), ListCoverView.CoverViewUIController {

    private val mContentView: PBXVoicemailListCoverContentView
    private var mContentWidth = 0
    private var mMaxExpandedHeight = 0
    /**
     * If the anchor is not a PhonePBXVoiceMailListView, the content's listView keeps whatever
     * value it had before.
     */
    fun attachViews(anchorView: View, dragView: View?) {
        setViews(mContentView, anchorView, dragView)
        mContentWidth = anchorView.width
        val listItemViewHeight = anchorView.height

        // The expanded height is capped at the configured item height.
        val estimateContentHeight = resources.getDimensionPixelSize(
            R.dimen.zm_sip_phone_call_videomail_expand_second_phase_item_height
        )
        // For example, an anchor 300 px high and a dimension of 240 px give 240. An anchor 200 px
        // high gives 200.
        mMaxExpandedHeight =
            if (listItemViewHeight > estimateContentHeight) estimateContentHeight else listItemViewHeight

        if (anchorView is PhonePBXVoiceMailListView) {
            mContentView.listView = anchorView
        }
    }

    val isShowing: Boolean
        /**
         * Checks whether current cover view is shown.
         *
         * @return True when current cover view is shown, otherwise false.
         */
        get() = this.visibility == View.VISIBLE

    fun refreshContent(): Unit? {
        return mContentView.stopMedia()
    }

    /**
     * Passes false, which reaches the content's onDismiss as immediate = true.
     */
    override fun dismiss() {
        mContentView.onCoverViewDismiss(false)
        super.dismiss()
    }

    /**
     * Passes true, which reaches the content's onDismiss as immediate = false.
     */
    override fun dismissSmooth() {
        mContentView.onCoverViewDismiss(true)
        super.dismissSmooth()
    }

    fun getItemId(): String? {
        return mContentView.getItemId()
    }

    /**
     * Once the hide animation finishes, the content is notified as an immediate dismissal. If the
     * cover is still shown, a content refresh is scheduled for 1000 ms later.
     */
    override fun onAnimationEnded() {
        super.onAnimationEnded()
        if (!mShow) {
            mContentView.onCoverViewDismiss(false)
        } else {
            scheduleDismiss(1000)
        }
    }

    /**
     * Sets the collapsed and expanded heights for the given expand phase.
     */
    override fun setDynamicHeight(expandPhase: ExpandPhase) {
        // Nothing is measured until the superclass holds both the selected item view and the
        // content view.
        if (mSelectListItemView == null || mCoverContentView == null) {
            return
        }
        // The previous expanded height is kept so a change can be detected below.
        val curExpandedHeight: Int = getExpandedHeight()

        val contentWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
            mContentWidth,
            MeasureSpec.EXACTLY
        )

        val bmw = mContentView
        // The content is measured at the anchor's exact width with no height limit, which gives
        // its natural height.
        bmw.measure(contentWidthMeasureSpec, View.MeasureSpec.UNSPECIFIED)
        when (expandPhase) {
            // At initialization the cover collapses to the list item's height. On a content change
            // it collapses to the current expanded height, so the animation starts from the size
            // already on screen.
            ExpandPhase.EXPAND_PHASE_INITIALIZE -> setCollapsedHeight(mSelectListItemView!!.measuredHeight)
            ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED -> setCollapsedHeight(
                getExpandedHeight()
            )
        }
        val listItemHeight = mContentView.measuredHeight
        // For example, a measured height of 500 against a cap of 240 gives 240.
        setExpandedHeight(if (listItemHeight > mMaxExpandedHeight) mMaxExpandedHeight else listItemHeight)
        // The animation restarts only when the content has changed and the expanded height
        // actually differs.
        if (expandPhase == ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED && curExpandedHeight != getExpandedHeight()) {
            setStartDuringShow()
            super.start()
        }
    }

    /**
     * After the animation starts, the content may hide itself 400 ms later if its entry
     * auto-hides.
     */
    override fun start() {
        super.start()
        mContentView.showAfterDelay()
    }

    /**
     * Called from the content's onDeleteChanged, so any delete request closes the cover.
     */
    override fun onCoverDismissed() {
        dismiss()
    }

    fun bindView(model: CallHistoryActionRequest, forceBind: Boolean) {
        mContentView.bindView(model, forceBind)
    }

    fun updateCall(model: CallHistoryActionRequest) {
        mContentView.updateCall(model)
    }

    /**
     * Forwards to the content's scheduleRefresh with the same delay.
     */
    fun scheduleDismiss(delayMillis: Long) {
        mContentView.scheduleRefresh(delayMillis)
    }

    init {
        // Registers this view as the content's controller, so its height and dismiss callbacks
        // reach this view.
        mContentView = PBXVoicemailListCoverContentView(context, null).also { it.coverViewUIController = this }
    }
}
