/*
 * Shows the push-to-talk channel list in a dialog fragment and keeps it in step with CmmPttManager
 * and the PttViewModel's LiveData streams. Channel, status, connection and join or leave results
 * either refresh adapter rows or rerun the resume-time checks. A headset listener is registered in
 * onCreate and removed in onDestroy. It feeds handleHeadsetStatus, which may show a non-draggable
 * headset test dialog. onResume is the shared refresh point: it updates keyboard enablement,
 * redraws the list, auto-joins a channel and checks the headset.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.ptapp.PhoneProtos
import unnamed.BluetoothScoController
import unnamed.HeadsetStatusListener
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.ptt.PttChannelBean
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment

class PhonePbxPTTFragment : ZMDialogFragment(), View.OnClickListener {

    private var keyboardButton: ImageButton? = null
    private var filterButton: TextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null

    private var listView:  RecyclerView? = null
    private var adapter: ChannelListAdapter? = null

    private val viewModelDelegate by viewModels<PttViewModel>()

    private var keyboardView: View? = null
    /**
     * Created on the first qualifying headset event and kept until onDestroy dismisses and clears
     * it, so repeated events reuse one dialog.
     */
    private var headsetDialog: PttHeadsetDetectDialog? = null

    companion object {
        const val TAG = "PhonePbxPTTFragment"
        private const val GONE_VISIBILITY = View.GONE

    }

    private var filterLayout: View? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The same object is passed to addListener and removeListener; only the on/off flag is used,
     * whether the headset is wired or Bluetooth.
     */
    private val headsetListener = object : HeadsetStatusListener {
        override fun onHeadsetStatusChanged(onOff: Boolean, isBluetooth: Boolean) {
            handleHeadsetStatus(onOff)
        }

        override fun onBluetoothScoAudioStatus(connected: Boolean) {

        }
    }

    private fun handleHeadsetStatus(onOff: Boolean) {
        LogHelper.e(TAG, "checkIfShowHeadsetTestingFlow, wiredHeadsetConnected:$onOff,isVisible:$isVisible,isResume:$isResumed")

        // Events arriving while paused are dropped; onResume rechecks isWiredHeadsetOn, so a
        // headset plugged in meanwhile is still handled.
        if (!this.isResumed) {
            return
        }
        if (onOff && CmmPttManager.INSTANCE.canShowHeadsetTesting()) {
            val dialog =
                headsetDialog ?: PttHeadsetDetectDialog(requireContext()).also { headsetDialog = it }
            // Guards against calling show again when several events arrive while the dialog is
            // already visible.
            if (!dialog.isShowing) {
                dialog.setDragHandleVisibility(GONE_VISIBILITY)
                dialog.behavior.isDraggable = false
                dialog.show()
            }
        }
    }

    private fun hideRefreshIndicator() {
        refreshLayout?.isRefreshing = false
    }

    private fun initViews(root: View) {
        filterLayout = root.findViewById(R.id.layout_filter)
        // The filter row appears only on tablets.
        filterLayout?.setVisibility(if (ZmDeviceUtils.isTabletNew()) View.VISIBLE else GONE_VISIBILITY)

        keyboardButton = root.findViewById(R.id.ivKeyboard)
        filterButton = root.findViewById(R.id.btnFilter)

        refreshLayout = root.findViewById(R.id.refreshLayout)
        listView = root.findViewById(R.id.p2t_list_view)
        keyboardView = root.findViewById(R.id.pttKeyboard)

        keyboardView?.setOnClickListener(this)
        initListView()

        // Pulling to refresh only clears the spinner; list contents arrive through
        // channelsLiveData.
        refreshLayout?.setOnRefreshListener { hideRefreshIndicator() }


    }

    private fun onFeatureBitsChanged( bitsList: List<PhoneProtos.CmmPBXFeatureOptionBit?>) {
       // Only these feature options affect whether the dial keyboard is enabled
       if (PhoneConfig.isFeatureOptionChanged(bitsList,46) || PhoneConfig.isFeatureOptionChanged(bitsList,199)) {
           updateKeyboardEnabled()
       }
    }


    /**
     * Both conditions must hold: the fragment is resumed and the manager reports the channel
     * locked. Runs from onResume and after every join result.
     */
    private fun autoJoinChannelIfNeeded() {
        if (this.isResumed) {
            if (CmmPttManager.INSTANCE.isChannelLocked()) {
                LogHelper.e(TAG, "checkIfAutoJoinChannel")
                CmmPttManager.INSTANCE.autoJoinFirstChannel()
            }
        }
    }

    private fun initListView() {

        // A row tap opens the detail screen with the channel id under "channel_id"; nothing
        // happens when the host activity is not a ZMActivity.
        adapter = ChannelListAdapter { channel: PttChannelBean ->
            val activity = this@PhonePbxPTTFragment.activity
            if (activity is ZMActivity) {
                val channelId = channel.getChannelId()
                PTTChannelDetailActivity.show(activity, Bundle().apply {
                    putString("channel_id", channelId)
                })
            }
        }

        listView?.adapter = adapter
        // Seeds the list from the manager's current channels so it is filled before
        // channelsLiveData emits.
        adapter?.submitList(CmmPttManager.INSTANCE.getChannelList())
    }

    private fun onKeyboardClicked() {

        // The dial keyboard belongs to the parent tab fragment; hosted anywhere else, the tap does
        // nothing.
        val parentFragmet = parentFragment
        if (parentFragmet is PhonePBXTabFragment) {
            parentFragmet.showDialKeyboard()
        }

    }

    private fun observeViewModel() {

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment object survives.
        viewModelDelegate.channelsLiveData.observe(viewLifecycleOwner) { newList ->
            adapter?.submitList(newList)
        }

        // The stream carries a channel id, and only that channel's row is redrawn.
        viewModelDelegate.getStatusText().observe(viewLifecycleOwner) { channelId ->
            adapter?.let { it.notifyItemChanged(it.indexOfChannel(channelId)) }
        }

        viewModelDelegate.participantsLiveData.observe(viewLifecycleOwner) { bitsList ->
            onFeatureBitsChanged(bitsList)
        }

        // A reconnect while resumed reruns the whole onResume refresh sequence.
        viewModelDelegate.getConnected().observe(viewLifecycleOwner) { connected ->
            if (connected && this.isResumed) {
                onResume()
            }
        }

        viewModelDelegate.channelResultLiveData.observe(viewLifecycleOwner) { result ->
            adapter?.notifyDataSetChanged()
        }

        // After leaving a channel, the headset check runs again so the test dialog can appear.
        viewModelDelegate.leaveResultLiveData.observe(viewLifecycleOwner) { result ->
            handleHeadsetStatus(BluetoothScoController.getInstance().isWiredHeadsetOn)
        }

        viewModelDelegate.joinResultLiveData.observe(viewLifecycleOwner) { result ->
            autoJoinChannelIfNeeded()
        }
    }

    /**
     * Whenever shouldDisableDialpad is true, the keyboard is disabled. Otherwise it is enabled
     * when no sign service or login app exists, or when the login app reports web sign-on.
     * Example: login app present and isWebSignedOn false gives disabled.
     */
    private fun updateKeyboardEnabled() {
        keyboardView?.let {
            val iLoginService = if (AsrEngineNames.shouldDisableDialpad()) {
                false
            } else {
                val zMServiceBridge = ServiceBridge.getInstance()
                val loginApp = zMServiceBridge.getService(IZmSignService::class.java)?.getLoginApp()
                loginApp == null || loginApp.isWebSignedOn()
            }
            it.setEnabled(iLoginService)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogHelper.e(TAG, "onCreate")
        // Registered in onCreate so it spans the fragment's whole life, matching the removal in
        // onDestroy.
        BluetoothScoController.getInstance().addListener(headsetListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.zm_fragment_pbx_push_to_call, container, false)
        initViews(view)
        observeViewModel()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        LogHelper.e(TAG, "onDestroy")
        val bluetoothScoController = BluetoothScoController.getInstance()
        bluetoothScoController.removeListener(headsetListener)
        // Dismissing here keeps the dialog from outliving the fragment that created it.
        headsetDialog?.dismiss()
        headsetDialog = null
    }

    override fun onClick(v: View?) {
        // Only the keyboard view registers this listener, so other ids are ignored.
        if (v?.id == R.id.pttKeyboard) {
            onKeyboardClicked()
        }
    }

    override fun onResume() {
        super.onResume()

        LogHelper.e(TAG, "onResume")

        updateKeyboardEnabled()
        // A full redraw picks up channel changes made while the fragment was paused.
        adapter?.let { it.notifyDataSetChanged() }
        autoJoinChannelIfNeeded()

        handleHeadsetStatus(BluetoothScoController.getInstance().isWiredHeadsetOn)
    }
}
