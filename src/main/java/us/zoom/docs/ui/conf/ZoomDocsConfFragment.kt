/*
 * Shows a dialog fragment for the docs conference screen and passes its lifecycle events to a
 * presenter. Static helpers create the fragment only when shouldShow allows it, and show and
 * dismiss use the same tag. Each lifecycle override forwards to the presenter. Events that start
 * work call super first, and teardown events call the presenter first. Once the view exists, the
 * back button is blocked for the lifetime of the view, and then navigation logic runs.
 */
package us.zoom.docs.ui.conf

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import us.zoom.docs.ui.ZoomDocsUniteLogic
import us.zoom.docs.ui.ZoomDocsUniteUI
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZoomDocsConfFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "ZoomDocsConfFragment"

        /**
         * Shows the dialog in [activity] with empty arguments.
         */
        @JvmStatic
        fun show(activity: FragmentActivity?) {
            showIfNeeded(activity, Bundle())
        }

        @JvmStatic
        fun showWithArgs(activity: FragmentActivity?, bundle: Bundle) {
            showIfNeeded(activity, bundle)
        }

        @JvmStatic
        fun dismissDialog(manager: FragmentManager?, tag: String?): Boolean {
            return ZMDialogFragment.dismiss(manager, tag)
        }

        private fun dismissIfShown(activity: FragmentActivity?) {
            if (activity != null) {
                // The tag is the companion's simple class name, Companion, the same value
                // showIfNeeded uses, so dismissal finds the dialog that was shown.
                val name = Companion::class.java.simpleName
                val manager = activity.supportFragmentManager
                dismissDialog(manager, name)
            }
        }

        private fun showIfNeeded(activity: FragmentActivity?, bundle: Bundle) {
            if (activity != null) {
                val name = Companion::class.java.simpleName
                val manager = activity.supportFragmentManager
                // shouldShow decides from the manager, the tag and the bundle whether a new
                // instance is created. If it returns false, nothing is shown.
                if (ZMDialogFragment.shouldShow(manager, name, bundle)) {
                    val fragment = ZoomDocsConfFragment()
                    fragment.setArguments(bundle)
                    // showNow commits the transaction at once, so the fragment is in the manager
                    // when this call returns.
                    fragment.showNow(manager, name)
                }
            }
        }
    }

    /**
     * Created with the fragment itself, so the presenter and its UI helper exist before any
     * lifecycle callback runs.
     */
    private val presenter = ZoomDocsUniteLogic(this, ZoomDocsUniteUI(this))

    /**
     * xxx 下面是生命周期 xxx
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ZMDialog_NoTitle)
        presenter.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Throws if the presenter returns no view, instead of handing null to the framework.
        return presenter.onCreateView(inflater, container, savedInstanceState)!!
    }

    override fun onDestroy() {
        // The presenter cleans up first, while the fragment's own state is still in place. super
        // runs after it.
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        presenter.onDestroyView()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        presenter.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? ZMActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            BackPressedCallback()
        )

        // Runs after the view exists and back presses are blocked.
        presenter.executeBusinessForNavigate()
    }
}
