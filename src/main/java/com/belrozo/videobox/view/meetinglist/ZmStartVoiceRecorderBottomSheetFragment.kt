/*
 * A full-height, edge-to-edge bottom sheet with a drag handle that introduces the voice recorder.
 * The show method adds it only when ZMDialogFragment.shouldShow allows it for this tag. Once the
 * view exists, the sheet saves the tip preference as checked. Its continue button sends telemetry,
 * starts the recorder and closes the sheet.
 */
package com.belrozo.videobox.view.meetinglist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.belrozo.videobox.utils.meeting.MeetingStarter
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentStartVoiceRecorderBinding

class ZmStartVoiceRecorderBottomSheetFragment : ZMPrismBottomSheetDialogFragment() {
    companion object {
        private const val TAG = "ZmStartVoiceRecorderBottomSheetFragment"

        @JvmStatic
        fun show(manager: FragmentManager) {
            // showNow commits the fragment transaction at once, so a second call made right after
            // can already find this tag.
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                ZmStartVoiceRecorderBottomSheetFragment().showNow(manager, TAG)
            }
        }
    }

    /**
     * The binding is set in onCreateView. Using it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZmFragmentStartVoiceRecorderBinding

    private fun saveNotShowAgainState(isChecked: Boolean) {
        LogHelper.d(TAG, "saveNotShowAginState() called with: checked = $isChecked")

        PreferenceUtil.saveBooleanValue("START_VOICE_RECORDER_TIPS_CHECKED", isChecked)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): ZMPrismBottomSheetDialog {
        val dialog = ZMPrismBottomSheetDialog(requireContext(), R.style.ZMPrismBottomSheetDialog_Modal_NOFLOATING)
        dialog.behavior.apply {
            // With skipCollapsed set and the sheet opened expanded, a downward drag hides the
            // sheet instead of stopping at the collapsed height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog.setSheetHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setEdgeToEdge(true)
        dialog.setDragHandleEnabled(true)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ZmFragmentStartVoiceRecorderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This telemetry is sent on every resume, not only when the sheet first appears.
        TelemetryHelper.getInstance()
            .sendClientInteractV2(295, 64, 135, 148, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.continueBtn.setOnClickListener {
            TelemetryHelper.getInstance()
                .sendClientInteractV2(275, 64, 135, 148, 1)

            // The recorder starts before dismiss, while the fragment is still attached and its
            // context is available.
            launchRecorder()

            dismiss()
        }
        // The flag is saved as true every time the view is created, whether or not continue is
        // tapped.
        saveNotShowAgainState(true)
    }

    private fun launchRecorder() {
        val context = context

        // Only a ZMActivity host starts the recorder. In any other host the tap just sends
        // telemetry and closes the sheet.
        if (null != context && context is ZMActivity) {
            MeetingStarter.startVoiceRecorder(context)
        }
    }
}
