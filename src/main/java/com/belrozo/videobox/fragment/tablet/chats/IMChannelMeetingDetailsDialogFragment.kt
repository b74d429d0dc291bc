/*
 * Shows the channel meeting details screen as a dialog. The dialog comes from DialogUtils with
 * 0.7f, and the view gets a small bottom padding. When the fragment really appears as a
 * CommonAlertDialog, the view becomes the dialog's custom view and the dialog is resized after
 * each layout change. The static show method packs the request GUID, the type and the session id
 * into the arguments, and results go back through FragmentResultHelper.
 */
package com.belrozo.videobox.fragment.tablet.chats

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.channelmeeting.IMChannelMeetingDetailsFragment
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class IMChannelMeetingDetailsDialogFragment : IMChannelMeetingDetailsFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets left, top and right padding to zero, dropping any padding the layout gave them; the
        // bottom value is read from the application's resources.
        view.setPadding(
            0,
            0,
            0, VideoBoxApplication.getNonNullInstance().resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        val dialog = dialog
        // The dialog is attached and resized only when this fragment is actually shown as an
        // CommonAlertDialog. When embedded, the view is left as laid out.
        if (dialog is CommonAlertDialog && showsDialog) {
            dialog.setCustomView(view)
            // A listener is added each time onViewCreated runs, and adjustDialogSize runs on every
            // layout pass, so the dialog follows size changes in its content.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(dialog) }
        }
    }

    override fun dismiss() {
        // Dismissal goes through finishFragment(true) instead of the plain dialog dismiss.
        finishFragment(true)
    }

    override fun setTabletFragmentResult(bundle: Bundle?) {
        // A null bundle produces no result at all.
        if (bundle == null) return
        FragmentResultHelper.sendResult(this, bundle)
    }

    companion object {
        private const val TAG = "IMChannelMeetingDetailsDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, type: Int, requestMsgGuid: String?, sessionId: String?) {
            // Returns without building a fragment when shouldShow rejects this TAG.
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            val fragment = IMChannelMeetingDetailsDialogFragment()
            val bundle = Bundle()
            // The GUID and type are written by the same helper that sendResult uses later.
            FragmentResultHelper.putResultArgs(bundle, requestMsgGuid, type)
            bundle.putString("sessionID", sessionId)
            fragment.arguments = bundle
            // showNow commits at once, so the fragment is added before this method returns.
            fragment.showNow(fragmentManager, TAG)
        }
    }
}
