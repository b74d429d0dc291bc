/*
 * Shows the signed-in user's profile header (avatar, name, account-type badge, email or extension)
 * and lets the user edit presence, personal note and work location, share or scan a QR code, and
 * open profile, settings or subscription screens. onViewCreated binds the views and wires click
 * handlers, then registers two listeners that remove themselves in onDestroyView. onResume runs
 * the four refresh methods, and the listeners re-run parts of them when messenger or app events
 * arrive. Changing the work location is asynchronous: updateWorkPosition stores a request id and
 * shows a waiting dialog, which the matching Indicate_WorkLocationSet callback dismisses.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.billing.BillingHelper
import com.belrozo.videobox.billing.SubscriptionActivity
import com.belrozo.videobox.fragment.CustomStatusFragment
import com.belrozo.videobox.fragment.ZMErrorMessageDialog
import com.belrozo.videobox.fragment.settings.menus.header.ProfileHeaderMenu
import com.belrozo.videobox.fragment.settings.ProfileDataHelper
import com.belrozo.videobox.login.model.LoginAppIdProvider
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent
import com.belrozo.videobox.utils.BusinessUtils
import com.belrozo.videobox.view.AvatarView
import unnamed.BundleFactory
import unnamed.ListUtils
import us.zoom.android.navigation.dpToPx
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.business.interfaces.PTUiListener
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.prism.badge.TextBadge
import us.zoom.prism.utils.ViewInsetsUtils
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.WaitingDialogUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MyQrCodeBottomSheetFragment
import us.zoom.zimmsg.contacts.ScanQRCodeContainerFragment
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation2.model.ProfileNavModel
import us.zoom.zimmsg.navigation2.request.MyProfileRequest
import us.zoom.zimmsg.view.IMPresenceStateView
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.navigation2.Host
import us.zoom.zmsg.navigation2.NullKey
import us.zoom.zmsg.navigation2.base.core.NavManager
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PhoneServerUtil

class MainProfileFragment : ZMFragment() {
    companion object {
        /**
         * Menu positions for the QR popup; showQRCodeMenus assigns them and handleQrMenuItem
         * switches on them.
         */
        private const val ID_SCAN_QR_CODE = 1
        private const val ID_QR_CODE = 2

        /**
         * Shared by the show call in updateWorkPosition and the dismiss call in
         * Indicate_WorkLocationSet, so both must use this same tag.
         */
        private const val WAITING_DIALOG_TAG = "Setting_Work_Location_Waiting"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            val bundle = Bundle()
            // The bundle stays empty because the fragment reads no arguments.
            SimpleActivity.show(activity, MainProfileFragment::class.java.name, bundle, 0, 3, false, 1)
        }
    }

    /**
     * View references stay null until onViewCreated binds them, so the refresh methods use safe
     * calls and skip any view that is not bound.
     */
    private var avatarImage: AvatarView? = null
    private var userNameText: TextView? = null
    private var userEmailText: TextView? = null
    private var availabilityText: IMPresenceStateView? = null
    private var presenceText: TextView? = null
    private var statusText: TextView? = null
    private var locationText: TextView? = null
    private var qrCodeImage: View? = null
    private var dlpMark: ImageView? = null
    private var userTypeMarkImage: ImageView? = null
    private var contactPanelLayut: View? = null
    private var presenceLayout: View? = null
    private var workLocationParentLayout: View? = null
    private var presenceParentLayout: View? = null
    private var statusParentLayout: View? = null

    /**
     * Holds the id from the latest setWorkLocation call. A new update overwrites it, so only the
     * callback for the most recent request dismisses the waiting dialog.
     */
    private var workLocationRequestId: String? = null

    /**
     * Read only through isQrCodeAllowed, which decides whether dlpMark is shown.
     */
    private val myProfileMenuItem = ProfileHeaderMenu()

    /**
     * Built on first access, which only happens from the presenceLayout click handler, so
     * presenceLayout is bound by then and the !! holds. The anchor view is fixed at that first
     * access.
     */
    private val mPresenceHelper: PresenceHelper by lazy {
        val presenceHelper = PresenceHelper(this);
        presenceHelper.setAnchorView(presenceLayout!!)
        presenceHelper.setOnPresenceChangedListener(PresenceChangedListener(this))
        presenceHelper
    }

    /**
     * Registered in onViewCreated and removed in onDestroyView. Event 1 closes the host activity;
     * events 12 and 9 rebuild the user header.
     */
    private val mPTUIListener = object : PTUiListener {
        override fun onPTAppEvent(eventId: Int, value: Long) {
            when (eventId) {
                1 -> {
                    activity?.finish()
                }

                12, 9 -> {
                    refreshUserInfo()
                }
            }
        }

        // Custom events and network changes need no reaction here.
        override fun onPTAppCustomEvent(eventId: Int, value: Long) {
        }

        override fun onDataNetworkStatusChanged(connected: Boolean) {
        }
    }

    private val zoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
        // vCard notifications can arrive for any buddy. The note is refreshed only when the
        // request id equals the user's own jid, and nothing happens when the messenger or self
        // buddy is missing.
        override fun Indicate_VCardInfoReady(
            sRequestId: String
        ) {
            super.Indicate_VCardInfoReady(sRequestId)
            val zoomMessenger = MessengerModule.getInstance().zoomMessenger ?: return
            val buddy = zoomMessenger.myself ?: return
            if (StringUtils.isSameString(sRequestId, buddy.jid)) {
                refreshPersonalNote()
            }
        }

        // The dialog is dismissed only for this fragment's own request, but the location label is
        // refreshed on every callback, so a change made elsewhere also shows.
        override fun Indicate_WorkLocationSet(sRequestId: String, enableSetDesk: Int) {
            super.Indicate_WorkLocationSet(sRequestId, enableSetDesk)
            if (StringUtils.isSameString(sRequestId, workLocationRequestId)) {
                WaitingDialogUtils.dismiss(fragmentManager, WAITING_DIALOG_TAG)
            }
            refreshWorkPosition()
        }
    }

    /**
     * Checks run in order and the first restriction found returns false. Switching is also blocked
     * while a conference process is running.
     */
    private fun canShowSwitchAccountBtn(): Boolean {
        if (BusinessUtils.isMultipleAccountsSwitchDisabled()) {
            return false
        } else if (BusinessUtils.isSwitchAccountRestricted()) {
            return false
        } else if (VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning()) {
            return false
        }

        return true
    }

    /**
     * Sends a telemetry event, then navigates by route to the subscription plan screen with the
     * new-task and reorder-to-front flags and the boolean extra set to false.
     */
    private fun clickUpgrade(fragment: Fragment) {
        TelemetryHelper.getInstance().sendClientNoticeInteractV2(321, 70, 150, 167, 22, 1, fragment.getString(R.string.zm_subscription_setting_upgrade_501873))

        PathReplaceRegistry.build("/zsignin/activity/subscriptionplan")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .withBoolean(SubscriptionActivity.Companion.getExtraKey(), false)
            .navigate(fragment.requireContext())
    }

    /**
     * For a common-area login the extension number is shown instead of an email: it is formatted
     * when cloud PBX is available and context is non-null, and otherwise the result is null even
     * if an email exists. Any other login, or a missing sign service, falls through to the email
     * stored for the current login type, or null if there is none.
     */
    private fun getEmail(context: Context?): String? {
        val curProfileType = ProfileDataHelper.getLoginType()

        ServiceBridge.getInstance().getService(IZmSignService::class.java)?.let { signService ->
            signService.loginApp?.let { loginApp ->
                if (loginApp.isCommonArea()) {
                    if (CmmSIPCallManager.getInstance().isCloudPbxAvailable2()) {
                        PhoneServerUtil.getCloudPBX()?.let { pbx ->
                            return context?.let { ctx ->
                                ctx.getString(R.string.zm_common_area_ext_number_556066, pbx.getExtensionNumber())
                            }
                        }
                    }
                    return null
                }
            }
        }

        if (LoginAppIdProvider.hasUserEmail(curProfileType)) {
            return LoginAppIdProvider.getUserEmail(curProfileType)
        }
        return null
    }

    /**
     * Returns a string id for the name's accessibility description. COLLABORATION reuses the
     * enum's own textId. UNKNOWN returns 0, which refreshUserInfo reads as having no description.
     */
    private fun getUserDesc(type: UserType) : Int {
        return when(type) {
            UserType.ONPREM -> R.string.zm_lbl_profile_user_type_onprem_122473
            UserType.LICENSED -> R.string.zm_lbl_profile_user_type_licensed_122473
            UserType.COLLABORATION -> type.textId
            UserType.BASIC -> R.string.zm_lbl_profile_user_type_basic_88385
            UserType.GOV -> R.string.zm_profile_gov_user_801244
            UserType.DOD -> R.string.zm_profile_dod_user_801244
            UserType.UNKNOWN -> 0
        }
    }

    /**
     * Each check goes through the sign service, and a missing service or login app fails the ==
     * true test. The order sets priority: common area wins, then DOD, then GOV, then licensed. A
     * licensed user who is also on-prem gets ONPREM, and a GOV user who is also licensed gets GOV.
     * A web-signed-on user matching none of these is BASIC, and anyone not web-signed-on is
     * UNKNOWN.
     */
    private fun getUserType(): UserType {
        if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isWebSignedOn() == true) {
            if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isCommonArea() == true) {
                return UserType.UNKNOWN
            }
            if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isDodUser() == true) {
                return UserType.DOD
            } else if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isGovUser() == true) {
                return UserType.GOV
            } else if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isLicensedUser() == true) {
                if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isOnPremUser() == true) {
                    return UserType.ONPREM
                }
                return UserType.LICENSED
            } else if (ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp?.isNoMeetingLicenseUser() == true) {
                return UserType.COLLABORATION
            }
            return UserType.BASIC
        }
        return UserType.UNKNOWN
    }

    /**
     * Both actions use request code 1010, which onActivityResult handles. The scanner starts as a
     * fragment for result, while the own QR code opens as a bottom sheet in the child fragment
     * manager.
     */
    private fun handleQrMenuItem(item: MenuItem2) {
        if (item.position == ID_SCAN_QR_CODE) {
            ScanQRCodeContainerFragment.showForResult(this, 1010)
            return
        }
        if (item.position == ID_QR_CODE) {
            MyQrCodeBottomSheetFragment.showWithRequestCode(childFragmentManager, 1010)
        }
    }

    /**
     * In the work-location menu each item's position is the value to store: 1 for office, 2 for
     * remote, 0 for not set.
     */
    private fun handleWorkPositionItem(item: MenuItem2) {
        updateWorkPosition(item.position)
    }

    /**
     * A missing self buddy or a null signature gives an empty note, so the hint string is shown
     * instead.
     */
    private fun refreshPersonalNote() {
        statusText?.let { statusTxt ->
            val buddy: ZoomBuddy? = MessengerModule.getInstance().zoomMessenger?.myself
            var note = ""
            if (buddy != null) {
                note = buddy.signature ?: ""
            }
            if (StringUtils.isEmptyOrNull(note)) {
                statusTxt.text = statusTxt.resources
                    .getString(R.string.zm_im_user_profile_status_hint_901277)
            } else {
                statusTxt.text = note
            }
        }


        // The accessibility text joins the label with the text now on screen, so it must run after
        // statusText is updated above.
        getString(R.string.zm_im_user_profile_status_label_901277)?.let { label ->
            statusParentLayout?.contentDescription =
                getString(
                    R.string.zm_accessibility_button_99142,
                    "$label, ${statusText?.text}"
                )
        }
    }

    /**
     * Public so PresenceChangedListener can call it. setState must come before the next line,
     * because presenceText copies the description that availabilityText derives from the new
     * state. Without a self buddy nothing changes.
     */
    fun refreshPresence() {
        val buddy = MessengerModule.getInstance().zoomMessenger?.myself ?: return

        availabilityText?.visibility = View.VISIBLE
        availabilityText?.setState(ZmBuddyMetaInfo.fromZoomBuddy(buddy, MessengerModule.getInstance()))
        presenceText?.text = availabilityText?.presenceDescription

        getString(R.string.zm_im_user_profile_availability_label_901277)?.let { label ->
            presenceParentLayout?.contentDescription =
                getString(
                    R.string.zm_accessibility_button_99142,
                    "$label, ${presenceText?.text}"
                )
        }
    }

    /**
     * Rebuilds the header from the current login state. The contact panel is hidden when there is
     * no login app or the login is common-area.
     */
    private fun refreshUserInfo() {
        contactPanelLayut?.let { contactPanel ->
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.loginApp
            if (loginApp == null || loginApp.isCommonArea()) {
                contactPanel.visibility = View.GONE
            } else {
                contactPanel.visibility = View.VISIBLE
            }
        }

        avatarImage?.let { avatar ->
            val userProfile = ZmPTApp.getInstance().userApp.currentUserProfile
            val avatarPath = userProfile?.getAvatar();
            avatar.show(AvatarView.ParamsBuilder(0, true).setName(ZmPTApp.getInstance().userApp.getUserName(), ProfileDataHelper.getUserId()).setPath(avatarPath))
        }

        // Each call builds a new text badge. When the type is UNKNOWN the drawable is cleared and
        // the view is hidden.
        userTypeMarkImage?.let { typeImg ->
            val type = getUserType()
            if (type != UserType.UNKNOWN) {
                val badge = TextBadge(typeImg.context)
                badge.colorStyle = TextBadge.TextBadgeColorStyle.DEFAULT
                badge.text = if (badge.isVisible) getString(type.textId) else ""
                typeImg.setImageDrawable(badge)
            } else {
                typeImg.setImageDrawable(null)
            }
            typeImg.visibility = if (type != UserType.UNKNOWN) View.VISIBLE else View.GONE
        }

        // dlpMark visibility follows the QR-code permission from myProfileMenuItem.
        dlpMark?.let {
            dlpMark?.visibility = if (myProfileMenuItem.isQrCodeAllowed()) View.VISIBLE else View.GONE
        }

        userNameText?.let { nameTxt ->
            val userName = ZmPTApp.getInstance().userApp.getUserName()
            nameTxt.text = if (StringUtils.isEmptyOrNull(userName)) "" else userName
            nameTxt.visibility = if (StringUtils.isEmptyOrNull(userName)) View.GONE else View.VISIBLE

            // If the type is UNKNOWN, descId is 0 and the description is the user name alone.
            // Otherwise the localized type text is joined after it.
            val descId = getUserDesc(getUserType())
            val contentDescription = userName + if (descId <= 0) "" else ListUtils.concat(", ", nameTxt.context.getString(descId))

            nameTxt.contentDescription = contentDescription
        }

        userEmailText?.let { emailTxt ->
            val userEmail = getEmail(emailTxt.context);
            emailTxt.text = (if (StringUtils.isEmptyOrNull(userEmail)) "" else userEmail)
            emailTxt.visibility = (if (StringUtils.isEmptyOrNull(userEmail)) View.GONE else View.VISIBLE)

                // The rounded background is set even when the email is hidden.
                val background = ZMPrismRoundedDrawable().apply {
                    setFillColorValue(emailTxt.context.getColor(R.color.fill_fill_default))
                    setCornerRadius(ViewInsetsUtils.dpToPx(emailTxt.context, 16f).toFloat())
                }
                emailTxt.background = background
        }

        // localLogout is false when the sign service is missing or hides logout. The email becomes
        // clickable only when both flags allow it, while the arrow below depends only on
        // canShowSwitchAccountBtn.
        val canShowSwitchAccountBtn = canShowSwitchAccountBtn()
        val localLogout = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.hideLogoutButton() == false

        userEmailText?.setOnClickListener(
            if (!canShowSwitchAccountBtn || !localLogout) {
                null
            } else {
                View.OnClickListener {
                    (activity as? ZMActivity)?.let { activity ->
                        AccountLogoutHelper.showSwitchAccountDialog(activity, false)
                    }
                }
            }
        )

        // setCompoundDrawables needs the bounds set first, so they come from the drawable's
        // minimum size. A null arrow removes any earlier arrow.
        val arrow = if (canShowSwitchAccountBtn) resources.getDrawable(R.drawable.zm_ic_down_arrow_blue) else null
        arrow?.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
        userEmailText?.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * Without a messenger the location counts as 0. Only 1 and 2 have labels, and every other
     * value shows the not-set text.
     */
    private fun refreshWorkPosition() {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        val workLocation = zoomMessenger?.workLocation ?: 0

        locationText?.let {
            it.text = when(workLocation) {
                1 -> it.resources.getString(R.string.zm_lbl_profile_work_location_office_367445)
                2 -> it.resources.getString(R.string.zm_lbl_profile_work_location_remote_367445)
                else -> it.resources.getString(R.string.zm_mm_lbl_not_set)
            }
        }

        getString(R.string.zm_im_user_profile_work_location_label_901277)?.let { label ->
            workLocationParentLayout?.contentDescription =
                getString(
                    R.string.zm_accessibility_button_99142,
                    "$label, ${locationText?.text}"
                )
        }
    }

    /**
     * Builds one group with share first, then scan, anchored to the QR icon. Nothing is shown when
     * the context or the icon view is missing.
     */
    private fun showQRCodeMenus() {
        val menuItems: MutableList<List<MenuItem2>> = mutableListOf()

        val menuGroup0 = mutableListOf<MenuItem2>()
        menuItems.add(menuGroup0)

        val shareQR = MenuItem2(getString(R.string.zm_profile_share_contact_card_948840))
        shareQR.position = ID_QR_CODE
        shareQR.setTrailingIcon(IconTextItem(R.drawable.zm_main_profile_qr_code_icon))
        menuGroup0.add(shareQR)

        val scanQR = MenuItem2(getString(R.string.zm_qr_scan_code_289199))
        scanQR.position = ID_SCAN_QR_CODE
        scanQR.setTrailingIcon(IconTextItem(R.drawable.zm_main_profile_scan_qr_code_icon))
        menuGroup0.add(scanQR)

        context?.let { mContext ->
            qrCodeImage?.let {
                MenuPopup.show(mContext, it, { menu ->
                    menu.setGroupedItems(menuItems)
                    menu.setGravity(Gravity.END)
                    menu.setXOffset(4.dpToPx())
                    menu.setYOffset(4.dpToPx())
                    menu.setOnMenuItemClickListener { item: MenuItem2 ->
                        handleQrMenuItem(item)
                    }
                })
            }
        }
    }

    /**
     * Each item's position equals a stored location value, so comparing workLocation with the
     * position picks the checked item and the selected icon. For example, workLocation 2 checks
     * and marks only the remote item.
     */
    private fun showWorkPositionMenus() {
        val zoomMessenger = MessengerModule.getInstance().zoomMessenger
        val workLocation = zoomMessenger?.workLocation ?: 0

        val menuItems: MutableList<List<MenuItem2>> = mutableListOf()

        val menuGroup0 = mutableListOf<MenuItem2>()
        menuItems.add(menuGroup0)

        val officePosition = MenuItem2(getString(R.string.zm_lbl_profile_work_location_office_367445))
        officePosition.position = 1
        officePosition.leadingIcon = when (workLocation) {
            officePosition.position -> IconTextItem(R.drawable.ic_im_my_profile_location_selected)
            else -> null
        }
        officePosition.state.setCheckable(true)
        officePosition.state.setChecked(workLocation == officePosition.position)

        menuGroup0.add(officePosition)

        val remotePosition = MenuItem2(getString(R.string.zm_lbl_profile_work_location_remote_367445))
        remotePosition.position = 2
        remotePosition.leadingIcon = when (workLocation) {
            remotePosition.position -> IconTextItem(R.drawable.ic_im_my_profile_location_selected)
            else -> null
        }
        remotePosition.state.setCheckable(true)
        remotePosition.state.setChecked(workLocation == remotePosition.position)

        menuGroup0.add(remotePosition)

        val noDetermine = MenuItem2(getString(R.string.zm_lbl_profile_work_location_turn_off_367445))
        noDetermine.position = 0
        noDetermine.leadingIcon = when (workLocation) {
            noDetermine.position -> IconTextItem(R.drawable.ic_im_my_profile_location_selected)
            else -> null
        }
        noDetermine.state.setCheckable(true)
        noDetermine.state.setChecked(workLocation == noDetermine.position)

        menuGroup0.add(noDetermine)

        context?.let { mContext ->
            locationText?.let {
                MenuPopup.show(mContext, it, { menu ->
                    menu.setGroupedItems(menuItems)
                    menu.setGravity(Gravity.END)
                    menu.setXOffset(4.dpToPx())
                    menu.setYOffset(4.dpToPx())
                    // Fixed popup width of 200dp, converted to pixels.
                    menu.setWidth(UiUtils.dpToPx(200f))
                    menu.noOp(true)
                    menu.setIconsVisible(true)
                    menu.setOnMenuItemClickListener { item: MenuItem2 ->
                        handleWorkPositionItem(item)
                    }
                })
            }
        }
    }

    /**
     * Public entry point. A null or empty id means the request was not sent, so an error dialog is
     * shown and no waiting dialog. Otherwise the waiting dialog stays up until the matching
     * Indicate_WorkLocationSet callback arrives.
     */
    fun updateWorkPosition(position: Int) {
        workLocationRequestId = MessengerModule.getInstance().zoomMessenger?.setWorkLocation(position)
        if (workLocationRequestId.isNullOrEmpty()) {
            val title: String = getString(R.string.zm_lbl_personal_info_unable_save_137135)
            val errorMessage: ArrayList<String> = ArrayList()
            errorMessage.add(getString(R.string.zm_lbl_profile_change_fail_cannot_connect_service))
            ZMErrorMessageDialog.show(fragmentManager, title, errorMessage, "WorkLocationFragment error dialog")
        } else {
            WaitingDialogUtils.show(fragmentManager, R.string.zm_msg_waiting, WAITING_DIALOG_TAG)
        }
    }

    /**
     * Only request code 1010 with RESULT_OK and non-null data is passed to DefaultResultIntent.
     * Cancelled or empty results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK && data != null) {
            DefaultResultIntent.create().handleIntent(this, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.zm_main_profile, container, false)
        return view
    }

    /**
     * Binds views and click handlers, then registers the listeners last, so callbacks only arrive
     * once the views are bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        qrCodeImage = view.findViewById(R.id.qrImage)
        qrCodeImage?.setOnClickListener {
            showQRCodeMenus()
        }

        view.findViewById<ZMPrismDefaultTopBar>(R.id.panelTitleBar)?.let {
            it.setActionListener(object: ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    super.onBack()
                    activity?.finish()
                }
            })
        }

        avatarImage = view.findViewById(R.id.avatarImage)
        userTypeMarkImage = view.findViewById(R.id.userTypeMarkImage)
        userNameText = view.findViewById(R.id.userNameText)
        dlpMark = view.findViewById(R.id.dlpMark)
        userEmailText = view.findViewById(R.id.userEmailText)
        // Setting a ViewStub to VISIBLE inflates it, and that lets the subscriptionLayout lookup
        // below find the upgrade row. A telemetry event is sent only when the upgrade row is
        // shown.
        view.findViewById<ViewStub>(R.id.subscriptionStubView)?.let {
            it.visibility = if (BillingHelper.shouldShowUpgrade()) View.VISIBLE else View.GONE
            if (BillingHelper.shouldShowUpgrade()) {
                TelemetryHelper.getInstance().sendClientNoticeInteractV2(323, 70, 150, 167, 24, 1, getString(R.string.zm_subscription_setting_upgrade_501873))
            }
        }
        view.findViewById<View>(R.id.subscriptionLayout)?.let {
            it.setOnClickListener { clickUpgrade(this) }
        }

        contactPanelLayut = view.findViewById(R.id.contactPanelLayut)
        availabilityText = view.findViewById(R.id.availabilityText)
        availabilityText?.initStyle()

        presenceParentLayout = view.findViewById(R.id.presenceParentLayout)
        presenceLayout = view.findViewById(R.id.presenceLayout)
        presenceLayout?.setOnClickListener {
            mPresenceHelper.showPresenceMenus()
        }

        presenceText = view.findViewById(R.id.presenceText)
        statusParentLayout = view.findViewById(R.id.statusParentLayout)
        statusText = view.findViewById(R.id.statusText)
        statusText?.setOnClickListener {
            // Opens the custom status editor. onResume re-reads the note when the user returns.
            CustomStatusFragment.show(this, 0)
        }

        workLocationParentLayout = view.findViewById(R.id.workLocationParentLayout)
        locationText = view.findViewById(R.id.locationText)
        locationText?.setOnClickListener {
            showWorkPositionMenus()
        }

        val myProfileLayout = view.findViewById<View?>(R.id.myProfileLayout)
        val myProfileLabel = getString(R.string.zm_im_user_profile_my_profile_label_901277)
        myProfileLayout?.contentDescription = getString(R.string.zm_accessibility_button_99142, myProfileLabel)
        // Opens the profile screen through the navigation manager, hosted by the current activity.
        // Nothing happens if the activity is not a ZMActivity or no request is registered.
        myProfileLayout?.setOnClickListener {
            val activity = activity
            if (activity is ZMActivity) {
                NavManager.getRequest(MyProfileRequest::class.java)?.run {
                    val entry = createEntry(ProfileNavModel(NullKey().setHost(Host.buildActivityHost(activity))))
                    entry?.build(null)
                }
            }
        }

        val settingsLayout = view.findViewById<View?>(R.id.settingsLayout)
        val settingsLabel = getString(R.string.zm_im_user_profile_settings_label_901277)
        settingsLayout?.contentDescription = getString(R.string.zm_accessibility_button_99142, settingsLabel)
        settingsLayout?.setOnClickListener {
            val activity = activity
            if (activity is ZMActivity) {
                ZmSettingsV2Fragment.show(activity)
            }
        }

        // Paired with the removals in onDestroyView, so callbacks never reach views that have been
        // destroyed.
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(zoomMessengerUIListener)
        PTUI.getInstance().addPTUIListener(mPTUIListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(zoomMessengerUIListener)
        PTUI.getInstance().removePTUIListener(mPTUIListener)
    }

    /**
     * All four sections are rebuilt each time, so changes made on other screens show up when the
     * user comes back.
     */
    override fun onResume() {
        super.onResume()

        refreshUserInfo()
        refreshPersonalNote()
        refreshPresence()
        refreshWorkPosition()
    }

    /**
     * textId is the badge text. UNKNOWN's 0 is never resolved, because no badge is built for
     * UNKNOWN.
     */
    private enum class UserType(val textId: Int) {
        UNKNOWN(0),
        DOD(R.string.zm_signin_account_type_dod_770667),
        GOV(R.string.zm_signin_account_type_gov_546560),
        ONPREM(R.string.zm_lbl_profile_user_type_onprem_up_122473),
        LICENSED(R.string.zm_lbl_profile_user_type_licensed_up_122473),
        COLLABORATION(R.string.zm_lbl_profile_user_type_collaboration_663204),
        BASIC(R.string.zm_lbl_profile_user_type_basic_up_122473)
    }
}
