/*
 * A full-height bottom sheet dialog whose lifecycle, view, permission and activity-result
 * callbacks all forward to an AicPlusBottomSheetLogic presenter, built with an error-view UI that
 * hides the title. onCreateDialog expands the sheet with no collapsed state and then hands the
 * dialog to the presenter. onConfigurationChanged resizes the content container after the next
 * layout. The companion shows, dismisses or checks a single instance kept under the tag
 * "AicPlusBottomSheetFragment".
 */
package us.zoom.aicplus.conf.ui

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Objects
import us.zoom.aicplus.base.ui.AicPlusErrorViewLogic
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.prism.extension.ViewUtils
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.videomeetings.R

public class AicPlusBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {
    /**
     * Built once per fragment instance, so it exists before any callback is forwarded.
     */
    private val presenter = AicPlusBottomSheetLogic(
        this,
        AicPlusErrorViewLogic(
            this, BaseUniteUi.UiBuilder(this)
                .setViewVisible(
                    BaseUniteUi.UiBuilder.ViewVisible()
                        .setTitleShow(false)
                )
        ), true
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        // The presenter tears down before super here, the reverse of onCreate, where super runs
        // first.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return presenter.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val dialog =
            ZMPrismBottomSheetDialog(
                Objects.requireNonNull(requireContext()),
                R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING
            )

        // With collapsed skipped and the state set to expanded, dragging down from full height
        // goes straight to hidden instead of stopping halfway.
        dialog.behavior.skipCollapsed = true
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setEdgeToEdge(true)
        dialog.setTopMargin(0)
        presenter.setupDialog(dialog)
        return dialog
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The handle height is read now, before the post, from the layout made for the old
        // configuration; null (no dialog or no handle) later counts as 0.
        val dragHandleViewHeight: Int? = dialog?.findViewById<View?>(R.id.dragHandleView)?.height
        dialog?.findViewById<View>(R.id.contentContainer)?.let { drawer ->
            drawer.post {
                ViewUtils.requestInsetsWhenAttached(drawer)
                // Resize the sheet once the new configuration has been laid out
                drawer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Removed at once, so the resize runs only on the first layout pass after
                        // the change.
                        drawer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Converts dp to px: a screen 780 dp tall at density 2.625 gives 2047 px,
                        // and with a 48 px handle the container gets 1999 px.
                        val screenHeight = (newConfig.screenHeightDp * drawer.resources.displayMetrics.density).toInt()
                        drawer.layoutParams.height = screenHeight - (dragHandleViewHeight ?: 0)
                        drawer.requestLayout()
                    }
                })
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun show(activity: FragmentActivity?) {
            // The tag lookup keeps a second sheet from being added while one is attached; a null
            // activity does nothing.
            if (activity != null && activity.supportFragmentManager.findFragmentByTag("AicPlusBottomSheetFragment") == null) {
                // showNow commits at once, so the tag can be found right after this call.
                AicPlusBottomSheetFragment().apply {
                    arguments = Bundle()
                }.showNow(
                    activity.supportFragmentManager,
                    "AicPlusBottomSheetFragment"
                )
            }
        }

        @JvmStatic
        public fun dismiss(activity: FragmentActivity?) {
            // A fragment under the tag that is not this type is left alone.
            activity?.supportFragmentManager?.findFragmentByTag("AicPlusBottomSheetFragment")?.also {
                (it as? AicPlusBottomSheetFragment)?.dismiss()
            }
        }

        /**
         * Unlike dismiss, any fragment holding the tag counts, whatever its type; a null activity
         * gives false.
         */
        public fun isShowing(activity: FragmentActivity?): Boolean {
            return activity?.supportFragmentManager?.findFragmentByTag("AicPlusBottomSheetFragment") != null
        }

    }
}
