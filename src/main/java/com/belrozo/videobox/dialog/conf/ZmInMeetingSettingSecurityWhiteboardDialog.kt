/*
 * Shows an in-meeting dialog for whiteboard sharing settings: a sharing toggle, who can grab the
 * share (host or all) and who can start (host, internal or all). Companion helpers show and
 * dismiss a single instance found by tag. When the view is created, the layout is inflated, the
 * current values are read from WebWbUtils into check marks and panel visibility, and then click
 * listeners are attached. Each click writes its choice straight back through WebWbUtils. While
 * resumed, a handler holding the dialog weakly is registered for status-changed commands and
 * re-reads every option when a matching event arrives; onPause unregisters it.
 */
package com.belrozo.videobox.dialog.conf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.context.ZmUISessionType
import com.belrozo.videobox.conference.model.data.AudioEventData
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler
import com.belrozo.videobox.conference.model.message.ConfUiCommand
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper
import us.zoom.component.businessline.meeting.utils.WebWbUtils
import us.zoom.core.helper.LogHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.setVisible
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentInMeetingSettingsSecurityWhiteboardBinding

class ZmInMeetingSettingSecurityWhiteboardDialog : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "ZmInMeetingSettingSecurityWhiteboardDialog"

        private const val GONE = View.GONE

        /**
         * Dismiss self.
         * @param activity hosting activity.
         */
        @JvmStatic
        fun dismissFrom(activity: FragmentActivity?): Boolean {
            if (activity != null) { // Ignore if no hosting activity
                return dismiss(activity.supportFragmentManager, TAG)
            }
            return false
        }

        /**
         * Show the dialog.
         * @param activity Hosting activity.
         */
        @JvmStatic
        fun showFrom(activity: FragmentActivity?) {
            val fm = activity?.supportFragmentManager
            // fm is null when activity is null, so the fm!! below is reached only when shouldShow
            // has returned true for that value.
            if (!shouldShow(fm, TAG, null)) { // Skip unless the dialog may be shown
                return
            }
            val arguments = Bundle()
            val dialog = ZmInMeetingSettingSecurityWhiteboardDialog()
            dialog.arguments = arguments
            dialog.showNow(fm!!, TAG)
        }
    }

    /**
     * Set in onCreateView; every access goes through ?., so calls made before inflation change
     * nothing.
     */
    private var binding: ZmFragmentInMeetingSettingsSecurityWhiteboardBinding? = null
    /**
     * Created on the first onResume and reused after that, retargeted to this dialog on each later
     * resume.
     */
    private var uiCmdHandler: WhiteboardUICmdHandler? = null


    /**
     * Shows or hides the grab and start panels together; only visibility changes.
     */
    private fun setCategoriesEnabled(enabled: Boolean) {
        binding?.panelWhoCanGrab?.let {
            it.setVisible(enabled)
        }
        binding?.panelWhoCanStart?.let {
            it.setVisible(enabled)
        }
    }

    /**
     * States 0, 1 and 2 mark host, internal and all, with exactly one mark shown; for example
     * state 1 shows only ivInternalCanStart. The same number is then passed to setWebWbMode.
     */
    private fun updateCanStartView(state: Int) {
        binding?.ivHostCanStart?.visibility = if (state == 0) View.VISIBLE else GONE
        binding?.ivInternalCanStart?.visibility = if (state == 1) View.VISIBLE else GONE
        binding?.ivAllCanStart?.visibility = if (state == 2) View.VISIBLE else GONE

        WebWbUtils.INSTANCE.setWebWbMode(state)
    }

    /**
     * grab true marks host-only and stores state 0, while false marks all and stores state 1.
     */
    private fun updateCanGrabView(grab: Boolean) {
        binding?.ivHostCanGrab?.visibility = if (grab) View.VISIBLE else GONE
        binding?.ivAllCanGrab?.visibility = if (!grab) View.VISIBLE else GONE

        WebWbUtils.INSTANCE.setWebWbState(if (!grab) 1 else 0)
    }

    /**
     * The same set is passed to both registration and removal, so both cover the same types.
     */
    private val cmdTypes = HashSet<ZmConfUICmdType>(1)

    init {
        cmdTypes.addAll(
            arrayOf(
                ZmConfUICmdType.CONF_CMD_STATUS_CHANGED,
            )
        )
    }

    private fun bindClickListeners() {
        // Views are filled from the current state before any listener can fire.
        refreshAllOptions()
        binding?.btnBack?.setOnClickListener(this)
        binding?.llHostGrabShare?.setOnClickListener(this)
        binding?.llAllGrabShare?.setOnClickListener(this)
        binding?.llHostCanStart?.setOnClickListener(this)
        binding?.llInternalCanStart?.setOnClickListener(this)
        binding?.llAllCanStart?.setOnClickListener(this)
        binding?.optionWhiteboards?.setOnClickListener(this)
    }

    private fun refreshAllOptions() {
        refreshGrabViews()
        refreshStartViews()
        // Runs last because it decides whether the grab and start panels are visible at all.
        refreshWhiteboardOption()
    }

    private fun refreshWhiteboardOption() {
        val whiteboardActive = WebWbUtils.isWebWbActive()
        val isWebWbSharing = WebWbUtils.INSTANCE.isWebWbSharing()
        // The checkbox mirrors sharing in every case, because it is set before the early returns.
        binding?.chkWhiteboards?.isChecked = isWebWbSharing

        if (whiteboardActive) {
            binding?.optionWhiteboards?.let { it.setVisible(false) }
            setCategoriesEnabled(false)
            return
        }

        if (!isWebWbSharing) {
            binding?.optionWhiteboards?.let { it.setVisible(true) }
            setCategoriesEnabled(false)
            return
        }

        // Only when sharing is on and no whiteboard is active are the categories shown; the toggle
        // row is shown so sharing can be turned off.
        binding?.optionWhiteboards?.let { it.setVisible(true) }
        setCategoriesEnabled(true)
    }

    private fun refreshGrabViews() {
        // When locked, the all-can-grab mark is shown; otherwise the host mark is shown.
        val isWebWbLocked = WebWbUtils.isWebWbLocked()
        binding?.ivHostCanGrab?.visibility = if (isWebWbLocked) GONE else View.VISIBLE
        binding?.ivAllCanGrab?.visibility = if (isWebWbLocked) View.VISIBLE else GONE
    }

    private fun refreshStartViews() {
        // Uses the same 0, 1 and 2 mapping as updateCanStartView.
        val state = WebWbUtils.INSTANCE.getWebWbState()
        binding?.ivHostCanStart?.visibility = if (state == 0) View.VISIBLE else GONE
        binding?.ivInternalCanStart?.visibility = if (state == 1) View.VISIBLE else GONE
        binding?.ivAllCanStart?.visibility = if (state == 2) View.VISIBLE else GONE
    }

    override fun onClick(v: View) {
        // Matches by identity against bound views; if binding is null, no branch matches and the
        // click is ignored.
        if (v === binding?.btnBack) {
            dismiss()
        } else if (v === binding?.optionWhiteboards) {
            // Flips what the checkbox currently shows, not a separately stored value.
            var isWebWbSharing = binding?.chkWhiteboards?.isChecked ?: false
            setWhiteboardOptionChecked(!isWebWbSharing)
        } else if (v === binding?.llHostGrabShare) {
            updateCanGrabView(true)
        } else if (v === binding?.llAllGrabShare) {
            updateCanGrabView(false)
        } else if (v === binding?.llHostCanStart) {
            updateCanStartView(0)
        } else if (v === binding?.llInternalCanStart) {
            updateCanStartView(1)
        } else if (v === binding?.llAllCanStart) {
            updateCanStartView(2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ZMDialogHeaderStatusBar);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false; the returned root is handed back to the fragment to place.
        binding = ZmFragmentInMeetingSettingsSecurityWhiteboardBinding.inflate(
            inflater,
            container,
            false
        )

        bindClickListeners()
        return binding?.root
    }


    override fun onPause() {
        super.onPause()

        // Unregisters only when a handler exists; the handler itself is kept for the next resume.
        uiCmdHandler?.let {
            MeetingSessionHelper.removeConfUICommands(
                this,
                ZmUISessionType.Dialog,
                it,
                cmdTypes
            )
        }
    }

    override fun onResume() {
        super.onResume()

        if (uiCmdHandler == null) {
            uiCmdHandler = WhiteboardUICmdHandler(this)
        } else {
            uiCmdHandler?.setTarget(this)
        }

        MeetingSessionHelper.addConfUICommands(
            this,
            ZmUISessionType.Dialog,
            uiCmdHandler!!,
            cmdTypes
        )
    }

    class WhiteboardUICmdHandler(dialog: ZmInMeetingSettingSecurityWhiteboardDialog) :
        WeakTargetHandler<ZmInMeetingSettingSecurityWhiteboardDialog>(dialog) {
        override fun <T> handleUICommand(c: ConfUiCommand<T>): Boolean {
            LogHelper.d(
                WhiteboardUICmdHandler::class.java.name,
                "handleUICommand cmd=%s",
                c.toString()
            )
            // mRef yields null once the dialog is no longer referenced, and the command is then
            // reported as not handled.
            val dialog = mRef?.get()

            // The dialog is no longer available.
            if (dialog == null) {
                return false
            }

            val type = c.args.type
            val data = c.data

            // Only a status-changed command whose data is AudioEventData with cmd 253 refreshes
            // the options and returns true; any other command returns false.
            if (type === ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                val eventData = data as? AudioEventData
                if (eventData != null && eventData.cmd == 253) {
                    dialog.refreshAllOptions()
                    return true
                }
            }

            return false
        }
    }

    /**
     * Updates the checkbox, panel visibility and stored flag together; the toggle row's own
     * visibility is left as it is until the next refresh.
     */
    private fun setWhiteboardOptionChecked(turnOn: Boolean) {
        binding?.chkWhiteboards?.isChecked = turnOn
        setCategoriesEnabled(turnOn)
        WebWbUtils.INSTANCE.setWebWbFlag(turnOn)
    }
}
