/*
 * Shows a countdown dialog before an emergency call. The number comes from the fragment arguments,
 * and the detected or default address comes from the call manager's emergencyCallUi. The call is
 * placed when the accept button is tapped or when the 10-second progress bar reaches zero. If
 * permissions are needed first, the number waits in pendingNumber, the result arrives as an async
 * event task, and the call is placed only if every permission was granted. The end-call and close
 * buttons dismiss the dialog without calling.
 */
package us.zoom.zphone.zpbx.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.libtools.utils.RegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.ZmPermissionUIUtils
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.AsrEngineNames
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf

class SipEmergencyAutomationFragment : ZMDialogFragment() {

    companion object {
        const val ARG_EMERGENCY_NUMBER = "arg_emergency_number"

        /**
         * The number may be null; the title then keeps its layout text, and placeEmergencyCall
         * returns without calling.
         */
        fun newInstance(emergencyNumber: String?): SipEmergencyAutomationFragment {
            return SipEmergencyAutomationFragment().apply {
                arguments = bundleOf(ARG_EMERGENCY_NUMBER to emergencyNumber)
            }
        }
    }

    private var progressBar: ZmCircleProgressbar? = null
    private var closeView: SimpleAnimCloseView? = null
    private var titleView: TextView? = null
    private var addressTitleView: TextView? = null
    private var addressView: TextView? = null
    /**
     * Set before permissions are requested and read once they are all granted, then cleared.
     */
    private var pendingNumber: String? = null

    override fun dismiss() {
        // On tablets the dialog may sit inside a ZmContainerDialogFragment, so the host is
        // dismissed to close both; on phones the fragment is finished instead.
        if (ZmDeviceUtils.isTabletNew(activity)) {
            val parent = parentFragment
            if (parent is ZmContainerDialogFragment) {
                parent.dismiss()
            } else {
                super.dismiss()
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.zm_sip_emergency_automation_fragment, container, false)
        progressBar = rootView.findViewById(R.id.circleProgressBar)

        closeView = rootView.findViewById<SimpleAnimCloseView>(R.id.btn_ignore)?.apply {
            initClose()
            setOnClickListener { dismiss() }
        }

        addressTitleView = rootView.findViewById(R.id.txtE911AddrTitle)
        addressView = rootView.findViewById(R.id.txtE911Addr)
        titleView = rootView.findViewById(R.id.tvTitle)

        val emergencyNumber = arguments?.getString(ARG_EMERGENCY_NUMBER)
        if (emergencyNumber != null) {
            titleView?.text = getString(R.string.zm_emergency_automation_title_356516, emergencyNumber)
        }

        rootView.findViewById<ImageView>(R.id.btnEndCall)!!.setOnClickListener { dismiss() }

        rootView.findViewById<ImageView>(R.id.btnAcceptCall)!!
            .setOnClickListener { placeEmergencyCall() }

        val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi
        val addrType = emergencyCallUi?.addrType
        val addressDigits = AsrEngineNames.formatAddress(emergencyCallUi?.addr)

        // The address is shown only for addrType 1 or 0 with a non-empty formatted address.
        // Otherwise the title shows the no-address text and the address line is hidden. Type 1
        // picks the detected title and type 0 the default title.
        if (addrType == null || (addrType != 1 && addrType != 0) || addressDigits.isEmpty()) {
            addressTitleView?.visibility = View.VISIBLE
            addressTitleView?.text = getString(R.string.zm_sip_e911_no_addr_166977)
            addressView?.visibility = View.GONE
        } else {
            addressTitleView?.setText(
                if (addrType == 1) R.string.zm_sip_emergency_addr_detected_166817
                else R.string.zm_sip_emergency_addr_default_767418
            )
            addressView?.text = addressDigits
            addressTitleView?.visibility = View.VISIBLE
            addressView?.visibility = View.VISIBLE
        }

        return rootView
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The result is not handled here; it is posted under a fixed key, and
        // PermissionResultEvent handles it only while the fragment is still added.
        eventTaskManager?.postUniqueAsync(
            "SipEmergencyAutomationFragmentPermissionResult",
            PermissionResultEvent(requestCode, permissions, grantResults)
        )
    }

    override fun onResume() {
        super.onResume()
        // The 10000 ms countdown is restarted on every resume.
        progressBar?.setTimeMill(10000L)
        progressBar?.start()
        // Places the call automatically once the countdown reaches zero
        progressBar?.setOnProgressUpdateListener { progress ->
            if (progress == 0) {
                placeEmergencyCall()
            }
        }
    }

    private fun placeEmergencyCall() {
        val emergencyNumber = arguments?.getString(ARG_EMERGENCY_NUMBER)
        if (StringUtils.isEmptyOrNull(emergencyNumber)) {
            return
        }

        // With a SIM card no permissions are checked. Without one, or with no activity, the
        // permissions from getPermissionsToRequest decide the path.
        val hasSim = activity?.let { RegionUtils.hasSimCard(it) } ?: false
        val requiredPermissions = if (hasSim) null else ZmPermissionUIUtils.getPermissionsToRequest(this)

        // A null or empty list means nothing needs requesting, so the call is placed at once and
        // the dialog closes.
        if (requiredPermissions == null || requiredPermissions.isEmpty()) {
            AsrEngineNames.callNumber(emergencyNumber!!, null)
            dismiss()
        } else {
            pendingNumber = emergencyNumber
            // Request code 11 is the only code that handlePermissionResult accepts.
            zm_requestPermissions(requiredPermissions, 11)
        }
    }

    private fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<out String?>?,
        grantResults: IntArray?
    ) {
        if (permissions == null || grantResults == null) return

        if (requestCode != 11) return

        // Stops at the first result that is not granted (0 means granted). If the system would no
        // longer show a rationale, the unable-access dialog is shown. The call is not placed, and
        // pendingNumber is kept.
        for (i in permissions.indices) {
            if (grantResults[i] != 0) {
                val act = activity
                if (act != null && !ActivityCompat.shouldShowRequestPermissionRationale(act, permissions[i]!!)) {
                    PermissionUnableAccessDialog.showUnableAccessDialog(
                        act.supportFragmentManager,
                        permissions[i]
                    )
                }
                return
            }
        }

        // Reached only when no result was a denial; an empty permissions array also gets here.
        pendingNumber?.let {
            AsrEngineNames.callNumber(it, null)
        }
        pendingNumber = null
        dismiss()
    }

    private class PermissionResultEvent(
        private val requestCode: Int,
        private val permissions: Array<out String?>,
        private val grantResults: IntArray
    ) : EventTask("SipEmergencyAutomationFragmentPermissionResult") {

        /**
         * Events whose target is not an added instance of this fragment are dropped.
         */
        override fun run(target: EventData) {
            if (target is SipEmergencyAutomationFragment && target.isAdded) {
                target.handlePermissionResult(requestCode, permissions, grantResults)
            }
        }
    }
}
