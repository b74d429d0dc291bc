/*
 * Shows a call-switching banner, inflated from a view stub, for the line calls that
 * CmmSIPCallManager reports in its switch list. The constructor registers a line-event listener
 * and a call-service listener, and unregisterListeners removes the same two objects. Every
 * switch-line update runs resetViewStatus. It picks one of three states: hidden, a single call
 * with a switch button, or several calls with a view button that opens SwitchCallBottomSheetPanel.
 * Clicks and externally requested actions act on the cached id list. A remote-operation failure of
 * type 810 restores the switch button and shows an alert with a help link.
 */
package us.zoom.zphone.zpbx.ui.switchcall

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.LinkSpanUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI
import com.belrozo.videobox.utils.BrowserUtils

/**
 * Both the stub and the activity may be null. A null stub leaves the banner uninflated, and a null
 * activity leaves texts, descriptions, the bottom sheet and the failure dialog unset.
 */
class SwitchCallHandler(
    private val viewStub: ViewStub?,
    private val activity: FragmentActivity?,
    private val switchCallActions: SwitchCallActions
) : View.OnClickListener {

    private var rootView: View? = null
    private var deviceIcon: ImageView? = null
    private var deviceName: TextView? = null
    private var phoneIcon: ImageView? = null
    private var userName: TextView? = null
    private var switchButton: Button? = null
    private var viewButton: Button? = null

    private var bottomSheetPanel: SwitchCallBottomSheetPanel? = null
    /**
     * Snapshot taken by the last resetViewStatus. onClick and showBottomSheet read it without
     * re-querying, so it is only as fresh as the last reset.
     */
    private var lineCallIds: List<String>? = null

    private val callServiceListener = SwitchCallServiceListener(this)
    /**
     * Ignores the event value and lineCallId except for logging. Any switch-line update re-runs
     * the whole view refresh.
     */
    private val lineEventListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        override fun OnSwitchLineCallUpdated(lineCallId: String?, event: Int) {
            super.OnSwitchLineCallUpdated(lineCallId, event)

            LogHelper.log(
                TAG,
                "OnSwitchLineCallUpdated : event = $event, lineCallId = $lineCallId"
            )
            resetViewStatus()
        }
    }

    /**
     * Registration happens at construction. The owner must call unregisterListeners with this same
     * handler, because nothing else here removes these two listener objects.
     */
    init {
        CmmSIPLineMgr.getInstance().addListener(lineEventListener)
        ICallServiceListenerUI.instance.addListener(callServiceListener)
    }

    fun getActivity(): FragmentActivity? = activity

    fun unregisterListeners() {
        CmmSIPLineMgr.getInstance().removeListener(lineEventListener)
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
    }

    /**
     * If the switch list returns 3 ids, the multi-call branch runs and userName is formatted with
     * 3. One id takes the single-call branch. A null or empty list, or the feature flag off, hides
     * the banner.
     */
    fun resetViewStatus() {
        if(!PhoneConfig.isSwitchCallEnabled()) {
            hideSwitchCallView()
            return
        }

        lineCallIds = CmmSIPCallManager.getInstance().getSwitchLineCallList()

        LogHelper.log(
            TAG,
            "resetViewStatus : switchLineCallList size = ${lineCallIds?.size}"
        )

        if (lineCallIds.isNullOrEmpty()) {
            hideSwitchCallView()
            return
        }

        // Inflation waits until there is at least one call, so the stub is never inflated while
        // the list stays empty.
        ensureViewInflated()

        if (lineCallIds?.size == 1) {
            // only one line call id in the switch list, show the switch button
            // and dismiss the bottom sheet when back to the single switch call case

            deviceIcon?.visibility = View.VISIBLE
            phoneIcon?.visibility = View.VISIBLE
            switchButton?.visibility = View.VISIBLE
            viewButton?.visibility = View.GONE

            val lineCallId = lineCallIds?.get(0)
            // If no item is found, deviceAttribute is null, so the device icon and device name are
            // set to null.
            val item = CmmSIPLineMgr.getInstance().getCmmLineCallItem(lineCallId)
            val deviceAttribute = item?.getDeviceType()

            deviceIcon?.setImageDrawable(
                deviceAttribute?.let {
                    SwitchCallUtils.getDeviceIcon(it.toInt(), activity)
                }
            )
            deviceName?.text = deviceAttribute?.let {
                SwitchCallUtils.getDeviceName(it.toInt(), activity)
            }

            // Person Name display logic here
            val lineCallDisplayName = item?.getPeerDisplayName()
            // TextUtils.isEmpty covers both null and "", so either falls back to the peer number.
            if (!TextUtils.isEmpty(lineCallDisplayName)) {
                userName?.text = lineCallDisplayName
            } else {
                userName?.text = item?.getPeerNumber()
            }

            // The description reads as "<talkback string>,<user name> <device name>". It is built
            // after both texts are set, so it uses this refresh's values.
            switchButton?.contentDescription = activity?.getString(R.string.zm_pbx_switch_call_talk_back_875070)
                ?.let {
                    StringBuilder()
                        .append(it)
                        .append(",")
                        .append(userName?.text)
                        .append(" ")
                        .append(deviceName?.text)
                        .toString()
                }

            // When the count drops from several calls to one, the open list sheet is closed
            // because the single-call button replaces it.
            bottomSheetPanel?.dismiss()
        } else {
            // More than one line call in switch list
            // show the view button and refresh the bottom sheet panel if it is shown
            deviceIcon?.visibility = View.GONE
            phoneIcon?.visibility = View.GONE
            switchButton?.visibility = View.GONE
            viewButton?.visibility = View.VISIBLE

            deviceName?.text = activity?.getString(R.string.zm_multi_switch_call_in_progress_247529)
            userName?.text = activity?.getString(R.string.zm_multi_switch_calls_247529, lineCallIds?.size)

            // A local copy lets the compiler smart-cast the mutable property. A hidden panel is
            // not updated here; showBottomSheet gives it the ids when it is next shown.
            val currentPanel = bottomSheetPanel
            if (currentPanel != null && currentPanel.isVisible) {
                currentPanel.setLineCallIds(lineCallIds)
                currentPanel.refreshList()
            }
        }
    }

    /**
     * Before the first inflation rootView is null, so hiding only affects the panel and the
     * button.
     */
    private fun hideSwitchCallView() {
        rootView?.visibility = View.GONE

        bottomSheetPanel?.let {
            if (it.isVisible) {
                it.dismiss()
            }
        }

        resetSwitchButton()
    }

    // clear the switching icon if the switch is in progress
    private fun resetSwitchButton() {
        // An Animatable icon is set only by the switch click. Without one, the button text is left
        // as it is.
        switchButton?.let {
            if (it is ZMPrismButton) {
                if (it.icon is Animatable) {
                    val icon: Drawable? = it.icon
                    (icon as? Animatable)?.stop()
                    it.icon = null
                    switchButton?.text = activity?.getString(R.string.zm_single_switch_call_switch_btn_247529)
                }
            }
        }
    }

    /**
     * Runs the stub once and caches the child views. Visibility is set on every call because
     * hideSwitchCallView may have set it to GONE.
     */
    private fun ensureViewInflated() {
        if (rootView == null) {
            rootView = inflateView(viewStub).also {
                deviceIcon = it?.findViewById(R.id.switch_call_device_icon)
                deviceName = it?.findViewById(R.id.zm_pbx_switch_call_device_name)
                phoneIcon = it?.findViewById(R.id.switch_call_phone_icon)
                userName = it?.findViewById(R.id.zm_pbx_switch_call_user_name)
                viewButton = it?.findViewById(R.id.zm_pbx_switch_call_view)
                switchButton = it?.findViewById(R.id.zm_pbx_switch_call_button)
                switchButton?.setOnClickListener(this)
                viewButton?.setOnClickListener(this)
            }
        }
        rootView?.visibility = View.VISIBLE
    }

    /**
     * Returns null if the view is already inflated or there is no stub. With a null stub, rootView
     * stays null, every view reference stays null, and later calls simply retry.
     */
    private fun inflateView(viewStub: ViewStub?): View? {
        if (rootView == null && viewStub != null) {
            return viewStub.inflate()
        }
        return null
    }

    /**
     * switchCallActions.handleAction(16) is consulted first. If it returns true, the click is
     * treated as handled and no switch starts.
     */
    override fun onClick(v: View?) {
        v?.let {
            when {
                v.id == R.id.zm_pbx_switch_call_button -> {
                    if (!switchCallActions.handleAction(16)) {
                        if (lineCallIds.isNullOrEmpty()) return

                        // Only the first cached id is used, which matches the single-call layout
                        // where this button is visible.
                        val lineCallId = lineCallIds?.get(0)
                        val item = CmmSIPLineMgr.getInstance().getCmmLineCallItem(lineCallId)
                        val onClickLineCallId = item?.getLineCallId()

                        LogHelper.log(
                            TAG,
                            "resetViewStatus : onClickLineCallId = $onClickLineCallId"
                        )
                        onClickLineCallId?.let {
                            CmmSIPLineMgr.getInstance().switchLineCall(onClickLineCallId)
                        }

                        // If user clicks the switch button, clear the button text and show the switching icon
                        if (it is ZMPrismButton) {
                            // The loading icon replaces the label until resetSwitchButton runs,
                            // either from hideSwitchCallView or from the failure listener.
                            it.setText("")
                            it.setIconResource(R.drawable.zm_ic_loading_light_night_animated)
                            val icon: Drawable? = it.icon
                            (icon as? Animatable)?.start()

                        }
                    }
                }

                v.id == R.id.zm_pbx_switch_call_view -> {
                    showBottomSheet()
                }
            }
        }
    }

    /**
     * A single panel instance is reused. The current ids and actions are pushed before every show,
     * so reopening reflects the latest cached list.
     */
    private fun showBottomSheet() {
        val fragmentManager = activity?.supportFragmentManager ?: return

        var panel = bottomSheetPanel
        if (panel == null) {
            panel = SwitchCallBottomSheetPanel()
            bottomSheetPanel = panel
        }

        panel.setLineCallIds(lineCallIds)
        panel.setSwitchCallActions(switchCallActions)
        panel.show(fragmentManager, "BottomSheet")
    }

    /**
     * Action 16 goes through onClick only while the switch button is visible, so handleAction(16)
     * is asked again. Action 17 is forwarded only to a panel that is currently visible.
     */
    fun onActionRequested(action: Int) {
        when (action) {
            16 -> {
                if (switchButton?.visibility == View.VISIBLE) {
                    onClick(switchButton)
                }
            }

            17 -> {
                bottomSheetPanel?.let {
                    if (it.isVisible) {
                        it.handleSwitchAction()
                    }
                }
            }
        }
    }

    /**
     * This is a nested class, not an inner one, so it reaches the handler's members through the
     * handler reference. Only operationType 810 gets special handling; every failure is logged and
     * then passed to the adapter.
     */
    class SwitchCallServiceListener(private val handler: SwitchCallHandler) : ICallServiceListenerUI.CallServiceListenerAdapter() {
        override fun OnCallRemoteOperationFail(callID: String, operationType: Int, errorCode: String?) {
            // The log labels operationType as the reason and does not include errorCode.
            LogHelper.log(
                TAG,
                "call id : %s, call fail reason: %d",
                callID,
                operationType
            )

            if(operationType == 810) {
                handler.apply {
                    // Restore the switch button that was showing the switching icon.
                    resetSwitchButton()
                    activity?.let {
                        // SUPPORT_URL is formatted into the message, and its link opens through
                        // BrowserUtils only when the handler's activity is a ZMActivity.
                        val alertMsg = LinkSpanUtils.buildClickableText(
                            it,
                            it.getString(R.string.zm_pbx_switch_call_fail_content_919904, SUPPORT_URL),
                            { _, url, linkText ->
                                // open the clicked help link in the browser
                                if (handler.getActivity() is ZMActivity) {
                                    BrowserUtils.openUrl(
                                        handler.getActivity() as ZMActivity?,
                                        url,
                                        linkText
                                    )
                                }
                            },
                            R.color.zm_v2_txt_action
                        )

                        // The dialog can be dismissed by cancelling or by the OK button, which has
                        // no listener.
                        CommonAlertDialog.Builder(it)
                            .setTitle(R.string.zm_pbx_switch_call_fail_title_919904)
                            .setMessage(alertMsg)
                            .setCancelable(true)
                            .setPositiveButton(R.string.zm_btn_ok, null)
                            .show()
                    }
                }
            }

            // The adapter's result is returned for every operation type, including 810 after the
            // dialog is shown.
            return super.OnCallRemoteOperationFail(callID, operationType, errorCode)
        }
    }

    companion object {
        private const val TAG = "SwitchCallHandler"
        private const val SUPPORT_URL = "https://support.zoom.com/hc/en/article?id=zm_kb&sysparm_article=KB0079353"
    }
}
