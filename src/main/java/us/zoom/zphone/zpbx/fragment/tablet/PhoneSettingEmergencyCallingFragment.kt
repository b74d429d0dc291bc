/*
 * Shows an emergency-calling settings screen with two blocks: the location held by the emergency
 * service, and the device's Wi-Fi details. onViewCreated binds the views and registers an
 * emergency-service listener and a network-state listener. It then calls updateLocationState,
 * which derives a LocationState and an address from CmmSIPCallManager's emergencyCallUi and calls
 * refreshViews when either one changed. refreshViews redraws both blocks from that state and from
 * checks on the SIM card, the network type and the location permission. Tapping the location row
 * copies a resolved address or opens a dialog for the current state, which can lead to
 * EmergencyCallNewLocFragment.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos

import java.util.regex.Pattern

import us.zoom.core.event.EventData
import us.zoom.core.event.EventTask
import us.zoom.libtools.receiver.NetworkStatusReceiver
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.RegionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.widget.view.ZMSettingsCategory
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CmmSIPLocationManager
import us.zoom.zphone.zpbx.server.IEmergencyServiceListenerUI
import us.zoom.zphone.zpbx.ui.emergencycall.EmergencyCallNewLocFragment

/**
 * View client location for emergency
 */
open class PhoneSettingEmergencyCallingFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneSettingEmergencyCallingFragment"

        @JvmStatic
        fun show(fragmentManager: Fragment) {
            // Opens this fragment through SimpleActivity by class name, with an empty Bundle, so
            // the screen needs no arguments.
            SimpleActivity.show(
                fragmentManager,
                PhoneSettingEmergencyCallingFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * updateLocationState picks the state. AddressDetected is chosen when emergencyCallUi has
     * addrType 1. Otherwise Unknown is chosen when hasLocationPermission fails, and
     * AddressUndetected when it passes.
     */
    enum class LocationState {
        /** Unknown location status */
        Unknown,

        /** Has address */
        AddressDetected,

        /** Without address */
        AddressUndetected
    }

    private var displayLocationBlock: LinearLayout? = null
    private var descriptionText: TextView? = null
    private var displayLocationCategory: ZMSettingsCategory? = null
    private var displayLocationOption: LinearLayout? = null
    private var displayLocationIcon: ImageView? = null
    private var displayLocationText: TextView? = null

    private var networkBlock: LinearLayout? = null
    private var noWifiDescText: TextView? = null
    private var networkInfoCategory: ZMSettingsCategory? = null
    private var wifiStatusOption: LinearLayout? = null
    private var wifiStatusText: TextView? = null
    private var wifiNameOption: LinearLayout? = null
    private var wifiNameText: TextView? = null
    private var ipAddressOption: LinearLayout? = null
    private var ipAddressText: TextView? = null
    private var bssidOption: LinearLayout? = null
    private var bssidText: TextView? = null

    /**
     * Null until the first updateLocationState call. The when blocks that draw the views do
     * nothing for null.
     */
    private var locationState: LocationState? = null
    /**
     * Last address taken from emergencyCallUi. updateLocationState compares it with the new
     * address to decide whether a redraw is needed.
     */
    private var currentAddress: String? = null

    private var actionButton: ImageButton? = null

    /**
     * Nulled in onDestroy, so a delayed post from EmergencyServiceListener after that point is
     * skipped by the safe call.
     */
    private var mainHandler: Handler? = Handler(Looper.getMainLooper())

    /**
     * Registered in registerListeners and removed in unregisterListeners, so it gets callbacks
     * only while the view exists.
     */
    private val emergencyListener = EmergencyServiceListener(this)

    /**
     * Added to CmmSIPCallManager as a state listener. Only changes that touch the network type
     * updateNetworkViews treats as Wi-Fi trigger a redraw, and only while the fragment is added.
     */
    private val networkStatusListener = object : NetworkStatusReceiver.SimpleNetworkStatusListener() {
        override fun onNetworkStateChanged(
            prevInfo: Boolean,
            prevType: Int,
            prevName: String?,
            currInfo: Boolean,
            currType: Int,
            currName: String?
        ) {
            super.onNetworkStateChanged(prevInfo, prevType, prevName, currInfo, currType, currName)

            // Refresh when the previous or the current network is of type 1
            if (isAdded && (prevType == 1 || currType == 1)) {
                refreshViews()
            }
        }
    }

    /**
     * Runs after the location-service prompt closes. If location services are now on and the event
     * data is a ZMDialogFragment, it moves straight on to showLocationPermissionDialog.
     */
    class LocationPermissionTask(
        private val context: Context,
        private val fragment: PhoneSettingEmergencyCallingFragment
    ) : EventTask("LocationPermission") {

        override fun run(data: EventData) {
            if (context.let { ZmDeviceUtils.isLocationServiceOpened(it) }) {
                if (data is ZMDialogFragment) {
                    fragment.showLocationPermissionDialog()
                }
            }
        }
    }

    /**
     * Routes emergency-service callbacks to updateLocationState on the fragment.
     * updateLocationState redraws only when the state or the address actually changed.
     */
    class EmergencyServiceListener(
        private val fragment: PhoneSettingEmergencyCallingFragment
    ) : IEmergencyServiceListenerUI.SimpleEmergencyServiceListener() {

        override fun onEmergencyInfoUpdated(
            emergencyInfo: PhoneProtos.CmmSIPCallEmergencyInfo?,
            addrDetailProto: PhoneProtos.CmmSIPCallAddressDetailProto?
        ) {
            super.onEmergencyInfoUpdated(emergencyInfo, addrDetailProto)

            // Emergency-info updates are acted on 1500 ms later on the main thread.
            // Nomadic-location updates are acted on at once.
            fragment.mainHandler?.postDelayed({ refreshIfAdded(fragment) }, 1500L)
        }

        override fun onNomadicLocationUpdated(
            isEmergencyCallingOn: Boolean,
            curNomadicLoc: PhoneProtos.CmmSIPCallNomadicLocation?
        ) {
            super.onNomadicLocationUpdated(isEmergencyCallingOn, curNomadicLoc)

            refreshIfAdded(fragment)
        }

        /**
         * Guards against callbacks that arrive after the fragment is detached, when requireContext
         * inside the update path would throw.
         */
        private fun refreshIfAdded(fragment: PhoneSettingEmergencyCallingFragment) {
            if (fragment.isAdded) {
                fragment.updateLocationState()
            }
        }

    }

    /**
     * Returns true only when the fragment is added and location services are on. Otherwise it
     * returns false. When the host is a ZMActivity, it also shows a dialog whose first button
     * opens location settings. Dismissing that dialog posts a LocationPermissionTask, so the flow
     * can continue without a second tap.
     */
    private fun checkLocationServiceOrPrompt(): Boolean {
        if (isAdded) {
            val context = requireContext()
            if (ZmDeviceUtils.isLocationServiceOpened(context)) {
                return true
            }

            if (activity is ZMActivity) {
                DialogUtils.showConfirmDialog(
                    activity as ZMActivity,
                    context.getString(R.string.zm_title_location_service_208864),
                    context.getString(R.string.zm_sip_msg_request_location_permission_initial_332597),
                    R.string.zm_btn_open_settings_33300,
                    R.string.zm_btn_cancel,
                    true,
                    { _, _ -> BroadcastUtils.openLocationSettings(context) },
                    { _, _ -> },
                    { _ ->
                        // Re-check the location service once the prompt is dismissed
                        eventTaskManager?.postUniqueAsync(
                            "checkLocationServicePermission",
                            LocationPermissionTask(context, this@PhoneSettingEmergencyCallingFragment)
                        )
                    }
                )
            }
        }
        return false
    }

    /**
     * Builds the text for the location row. Each comma-separated part of currentAddress goes on
     * its own line in the primary text colour, followed by a label in the secondary colour. For
     * example, "A , B,C" becomes "A\nB\nC\n" plus the label. A null address leaves only "\n"
     * before the label.
     */
    private fun buildAddressText(): SpannedString {
        val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi
        var spanColor: Int

        // addrFromType 0 selects the company label. Any other value, or a missing emergencyCallUi,
        // selects the personal label.
        val addressCategoryName = SpannableString(getString(
            if (emergencyCallUi != null && emergencyCallUi.addrFromType == 0)
                R.string.zm_pbx_emergency_calling_address_company_475046
            else
                R.string.zm_pbx_emergency_calling_address_personal_475046
        ))
        spanColor = requireContext().getColor(R.color.zm_v2_txt_secondary)
        addressCategoryName.setSpan(
            ForegroundColorSpan(spanColor),
            0,
            addressCategoryName.length,
            0
        )
        // Put each comma separated part of the address on its own line
        val addressText = SpannableString(
            currentAddress?.let { Pattern.compile("\\s*,\\s*").matcher(it).replaceAll("\n") } ?: ""
        )
        spanColor = requireContext().getColor(R.color.zm_v2_txt_primary)
        addressText.setSpan(
            ForegroundColorSpan(spanColor),
            0,
            addressText.length,
            0
        )
        // The colours come from the spans, so the AddressDetected branch in updateLocationViews
        // does not call setTextColor.
        return SpannedString(
            SpannableStringBuilder().append(addressText).append("\n")
                .append(addressCategoryName)
        )
    }

    /**
     * Both conditions are required: location services on and ACCESS_FINE_LOCATION granted. Either
     * one missing yields Unknown in updateLocationState and hides the network block.
     */
    private fun hasLocationPermission(): Boolean {
        return ZmDeviceUtils.isLocationServiceOpened(requireContext()) &&
                PackageManager.PERMISSION_GRANTED == checkSelfPermission(
                    "android.permission.ACCESS_FINE_LOCATION"
                )
    }

    /**
     * Register listeners.
     */
    private fun registerListeners() {
        // Must run after the views are bound in onViewCreated. Otherwise the click listeners below
        // would be set on null views and never attached.
        IEmergencyServiceListenerUI.Companion.getInstance().addListener(emergencyListener)
        CmmSIPCallManager.getInstance().addStateListener(networkStatusListener)

        actionButton?.setOnClickListener(this)
        displayLocationOption?.setOnClickListener(this)
    }

    /**
     * Collects ip and bssid from emergencyCallUi, and addrId only when emergency address IDs are
     * enabled in PhoneConfig. A missing value becomes an empty string. These go to resolveAddress,
     * and the result is passed to ZmMimeTypeUtils.copyText.
     */
    private fun copyAddress() {
        var ip = ""
        var bssid = ""
        var nearbyDeviceHash = ""

        val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi

        if (emergencyCallUi != null) {
            ip = emergencyCallUi.ip ?: ""

            bssid = emergencyCallUi.bssid ?: ""

            if (PhoneConfig.isEmergencyAddressIdEnabled()) {
                nearbyDeviceHash = emergencyCallUi.addrId ?: ""
            }
        }

        val updatedAddr = CmmSIPLocationManager.instance.resolveAddress(
            ip,
            bssid,
            nearbyDeviceHash,
            false
        )

        val activity = activity

        // Nothing is copied when the fragment has no host activity.
        if (activity != null) {
            ZmMimeTypeUtils.copyText(activity, updatedAddr)
        }
    }

    /**
     * Shown as a dialog, the fragment dismisses itself. Hosted by SimpleActivity, it finishes that
     * activity instead.
     */
    private fun closeFragment() {
        if (showsDialog) {
            dismiss()
            return
        }
        val activity = activity
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * An AddressDetected state with addrFromType 1 copies the address and stops there. Every other
     * case goes through the location-service check first.
     */
    private fun onLocationOptionClick() {
        if (locationState == LocationState.AddressDetected) {
            val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi
            if (emergencyCallUi != null && 1 == emergencyCallUi.addrFromType) {
                copyAddress()
                return
            }
        }

        // When location services are off, the prompt is shown instead. Its dismiss callback
        // reaches showLocationPermissionDialog later through LocationPermissionTask.
        if (checkLocationServiceOrPrompt()) {
            showLocationPermissionDialog()
        }
    }

    /**
     * On tablets the address-entry screen opens inside the parent or a container. On other devices
     * it opens in its own activity.
     */
    private fun showLocationScreen() {
        if (ZmDeviceUtils.isTabletNew(context)) {
            EmergencyCallNewLocFragment.showInParentOrContainer(this)
        } else {
            EmergencyCallNewLocFragment.launchInActivity(this)
        }
    }

    /**
     * Unregister listeners.
     */
    private fun unregisterListeners() {
        IEmergencyServiceListenerUI.Companion.getInstance().removeListener(emergencyListener)
        CmmSIPCallManager.getInstance().removeStateListener(networkStatusListener)
    }

    /**
     * Shows the location block only when a SIM card is present or the network type is 1. The
     * description line shows only with a SIM card. The icon and text then follow locationState.
     */
    private fun updateLocationViews() {
        if (!isAdded) {
            return
        }

        val context = requireContext()
        val hasSimCard = RegionUtils.hasSimCard(context)
        if (hasSimCard || AudioTypeUtils.getNetworkType(context) == 1) {
            displayLocationBlock?.visibility = View.VISIBLE

            descriptionText?.visibility = if (hasSimCard) View.VISIBLE else View.GONE

            displayLocationIcon?.let { icon ->
                when (locationState) {
                    LocationState.AddressDetected -> {
                        icon.setImageResource(R.drawable.zm_ic_pbx_location_gps)

                        val iconColor = context.getColor(R.color.zm_v2_svg_sip_black)
                        icon.setColorFilter(iconColor)
                    }
                    LocationState.AddressUndetected -> {
                        icon.setImageResource(R.drawable.zm_ic_pbx_location_navigation)

                        val iconColor = context.getColor(R.color.zm_v2_svg_sip_black)
                        icon.setColorFilter(iconColor)
                    }
                    // Unknown uses the same GPS icon as AddressDetected but tints it red. Only the
                    // tint tells the two states apart.
                    LocationState.Unknown -> {
                        icon.setImageResource(R.drawable.zm_ic_pbx_location_gps)

                        val iconColor = context.getColor(R.color.zm_red)
                        icon.setColorFilter(iconColor)
                    }
                    else -> {}
                }
            }

            displayLocationText?.let { text ->
                when (locationState) {
                    LocationState.AddressDetected ->
                        text.text = buildAddressText()
                    LocationState.AddressUndetected -> {
                        text.text = getString(R.string.zm_pbx_emergency_calling_setting_using_loc_service_475046)
                        val textColor = context.getColor(R.color.zm_v2_txt_primary)
                        text.setTextColor(textColor)
                    }
                    LocationState.Unknown -> {
                        text.text = getString(R.string.zm_pbx_emergency_calling_setting_unknown_location_475046)
                        val textColor = context.getColor(R.color.zm_red)
                        text.setTextColor(textColor)
                    }
                    else -> {}
                }
            }
        } else {
            displayLocationBlock?.visibility = View.GONE
        }
    }

    /**
     * Derives the new state and writes it to locationState before comparing. The redraw is skipped
     * only when the state and the address are both unchanged. The first call always redraws,
     * because the old state is still null.
     */
    private fun updateLocationState() {
        val oldLocationState = locationState

        val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi
        val newLocationState = if (emergencyCallUi != null && emergencyCallUi.addrType == 1) {
            LocationState.AddressDetected
        } else {
            if (!hasLocationPermission()) {
                LocationState.Unknown
            } else {
                LocationState.AddressUndetected
            }
        }
        locationState = newLocationState
        if (newLocationState == oldLocationState &&
            StringUtils.isSameString(emergencyCallUi?.addr, currentAddress)
        ) {
            return
        }
        // Stored before refreshViews, because buildAddressText reads currentAddress during the
        // redraw.
        currentAddress = emergencyCallUi?.addr
        refreshViews()
    }

    /**
     * Checks run in order. A SIM card hides the block. A network other than Wi-Fi shows only the
     * red unconnected status and the no-Wi-Fi note. Wi-Fi without location permission hides the
     * block. Otherwise the SSID, IP address and BSSID are all shown.
     */
    private fun updateNetworkViews() {
        if (!isAdded) {
            return
        }

        val context = requireContext()
        val isWifiNetwork = AudioTypeUtils.getNetworkType(context) == 1

        if (RegionUtils.hasSimCard(context)) {
            networkBlock?.visibility = View.GONE
            return
        }

        if (!isWifiNetwork) {
            networkBlock?.visibility = View.VISIBLE
            noWifiDescText?.visibility = View.VISIBLE

            // No Wifi information if Wifi is not connected
            wifiNameOption?.visibility = View.GONE
            ipAddressOption?.visibility = View.GONE
            bssidOption?.visibility = View.GONE

            wifiStatusText?.text = getString(R.string.zm_pbx_emergency_calling_setting_network_wifi_status_unconnected_475046)
            requireContext().getColor(R.color.zm_red).let { wifiStatusText?.setTextColor(it) }

            return
        }

        if (!hasLocationPermission()) {
            // Wifi information needs the location permission
            networkBlock?.visibility = View.GONE
            return
        }

        networkBlock?.visibility = View.VISIBLE
        noWifiDescText?.visibility = View.GONE

        wifiNameOption?.visibility = View.VISIBLE
        ipAddressOption?.visibility = View.VISIBLE
        bssidOption?.visibility = View.VISIBLE

        // Strips the double quotes around the SSID, for example "\"Office\"" becomes Office. A
        // null value shows as empty.
        wifiNameText?.text = AudioTypeUtils.getWifiSsid(context)?.replace("\"", "") ?: ""

        ipAddressText?.text = AudioTypeUtils.getIpAddress(context) ?: ""

        bssidText?.text = AudioTypeUtils.getBssid(context) ?: ""

        wifiStatusText?.text = getString(R.string.zm_pbx_emergency_calling_setting_network_wifi_status_connected_475046)
        requireContext().getColor(R.color.zm_v2_txt_secondary).let { wifiStatusText?.setTextColor(it) }
    }

    /**
     * Location views are redrawn before network views. Each of the two methods returns early on
     * its own when the fragment is not added.
     */
    private fun refreshViews() {
        updateLocationViews()
        updateNetworkViews()
    }

    /**
     * Only the location row is handled here. The action button also gets this listener, but its id
     * has no branch, so its clicks do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.optionDisplayLocation -> onLocationOptionClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_fragment_pbx_setting_emergency_calling, container, false)
    }

    /**
     * Drops any pending delayed refresh from onEmergencyInfoUpdated. Nulling the handler makes
     * later posts no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler?.removeCallbacksAndMessages(null)
        mainHandler = null
    }

    /**
     * Pairs with registerListeners in onViewCreated, so a recreated view registers again without
     * duplicates.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unregisterListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        displayLocationBlock = view.findViewById(R.id.blockDisplayLocation)
        descriptionText = view.findViewById(R.id.txtDesc)
        displayLocationCategory = view.findViewById(R.id.catDisplayLocation)
        displayLocationOption = view.findViewById(R.id.optionDisplayLocation)
        displayLocationIcon = view.findViewById(R.id.iconDisplayLocation)
        displayLocationText = view.findViewById(R.id.txtDisplayLocation)

        networkBlock = view.findViewById(R.id.blockNetwork)
        noWifiDescText = view.findViewById(R.id.txtDescNoWiFi)
        networkInfoCategory = view.findViewById(R.id.catNetworkInfo)
        wifiStatusOption = view.findViewById(R.id.optionWifiStatus)
        wifiStatusText = view.findViewById(R.id.txtWifiStatus)
        wifiNameOption = view.findViewById(R.id.optionWifiName)
        wifiNameText = view.findViewById(R.id.txtWifiName)
        ipAddressOption = view.findViewById(R.id.optionIPAddress)
        ipAddressText = view.findViewById(R.id.txtIPAddress)
        bssidOption = view.findViewById(R.id.optionBSSID)
        bssidText = view.findViewById(R.id.txtBSSID)

        // Back and cancel both go through closeFragment. The navigation action is changed only on
        // tablets.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)?.apply {
            if (ZmDeviceUtils.isTabletNew(view.context)) {
                setNavigationAction(2)
            }
            actionListener = object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    closeFragment()
                }

                override fun onCancel() {
                    closeFragment()
                }
            }
        }

        registerListeners()

        // Sets up the initial state. Its first call always reaches refreshViews, so the views are
        // drawn without waiting for a callback.
        updateLocationState()
    }

    /**
     * Public because LocationPermissionTask calls it after the location-service prompt. It does
     * nothing when the fragment is detached or locationState is still null.
     */
    fun showLocationPermissionDialog() {
        if (!isAdded) return
        when (locationState) {
            LocationState.AddressDetected -> {
                val emergencyCallUi = CmmSIPCallManager.getInstance().emergencyCallUi
                // Only a company address (addrFromType 0) gets a message. Other detected addresses
                // end here without a dialog.
                if (emergencyCallUi != null && emergencyCallUi.addrFromType == 0) {
                    DialogUtils.showMessageDialog(
                        activity,
                        R.string.zm_pbx_emergency_calling_setting_edit_company_addr_475046,
                        R.string.zm_btn_ok
                    )
                    return
                }
                return
            }
            // The dialog's first button has no listener. Only the second, enter-address button
            // acts, by opening the address-entry screen.
            LocationState.AddressUndetected -> {
                val activity = activity
                if (activity != null && activity is ZMActivity) {
                    DialogUtils.showAlertDialog(
                        activity,
                        getString(R.string.zm_pbx_emergency_calling_setting_curr_location_475046),
                        getString(R.string.zm_pbx_emergency_calling_setting_dialog_desc_loc_serv_475046),
                        R.string.zm_pbx_emergency_calling_setting_dialog_keep_loc_serv_475046,
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046,
                        true,
                        null,
                        { _, _ -> showLocationScreen() }
                    )
                    return
                }
                return
            }
            LocationState.Unknown -> {
                val activity = activity
                if (activity != null && activity is ZMActivity) {
                    // Offers three choices: open this app's settings, enter an address on the
                    // address-entry screen, or cancel. When location CDR is enabled in
                    // PhoneConfig, a different message text is shown.
                    DialogUtils.showThreeButtonDialog(
                        activity,
                        true,
                        getString(R.string.zm_sip_title_request_location_permission_274626),
                        if (PhoneConfig.isLocationCdrEnabled())
                            getString(R.string.zm_sip_msg_request_location_permission_for_india_cdr_516678)
                        else
                            getString(R.string.zm_pbx_emergency_calling_setting_dialog_desc_req_loc_permission_475046),
                        R.string.zm_btn_open_settings_33300,
                        { _, _ -> BroadcastUtils.openAppSettings(requireContext(), requireContext().packageName) },
                        R.string.zm_pbx_emergency_calling_enter_curr_addr_475046,
                        { _, _ -> showLocationScreen() },
                        R.string.zm_btn_cancel,
                        null
                    )
                    return
                }
                return
            }
            else -> {}
        }
    }
}
