/*
 * Shows a personal-meeting page as a dialog fragment whose view is a Compose page. The static
 * entry point checks the fragment tag, then adds a new instance into the given container with
 * slide animations. When the view is created, the page is built from ZmPersonalMeetingMgr with
 * this fragment as its ComposePageHost.
 */
package com.belrozo.videobox.conference.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentActivity
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.libtools.fragmentmanager.runInActivityTransaction
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class ZmPersonalMeetingFragment : ZMDialogFragment(), ComposePageHost {
    companion object {
        private const val TAG = "ZmPersonalMeetingFragment"

        @JvmStatic
        fun showPersonalMeetingUI(activity: FragmentActivity, containerId: Int) {
            val tag = TAG
            // Returns early, without a transaction, when shouldShow rejects this tag.
            if (!ZMDialogFragment.shouldShow(activity.supportFragmentManager, tag, null)) return
            activity.runInActivityTransaction {
                // The four animations are for enter, exit, pop-enter and pop-exit, so the page
                // slides up from the bottom when shown and slides down when removed or popped.
                setCustomAnimations(
                    R.anim.zm_slide_in_bottom,
                    R.anim.zm_slide_out_bottom,
                    R.anim.zm_slide_in_bottom,
                    R.anim.zm_slide_out_bottom
                )
                // The tag given to shouldShow is attached here, so the check and the added
                // fragment use the same key.
                addToContainerWithTag(containerId, newInstance(), tag)
            }
        }

        /**
         * @return a new instance of ZmPersonalMeetingFragment.
         */
        fun newInstance(): ZmPersonalMeetingFragment {
            return ZmPersonalMeetingFragment()
        }
    }

    override fun getAttachedActivity(): FragmentActivity? {
        // This is null while the fragment is not attached to an activity.
        return getActivity()
    }

    override fun requestClosePage(closeTarget: Any?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // With no context, no view is returned.
        return context?.let { ctx: Context ->
            ComposeView(ctx).apply {
                setContent {
                    // The page is created inside the composable lambda, so this call runs again on
                    // each recomposition of this content.
                    ZmPersonalMeetingMgr.createPersonalMeetingPage(this@ZmPersonalMeetingFragment).MainPage()
                }
            }
        }
    }
}
