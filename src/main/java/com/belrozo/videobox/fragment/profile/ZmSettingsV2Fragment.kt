/*
 * Shows a settings screen. A fixed table maps layout view ids to menu objects, and onViewCreated
 * wires each id's click to its menu, sets row visibility, shows the switch-account and sign-out
 * buttons, and registers three listeners that onDestroyView removes again. When the login app has
 * SIP calling enabled, clicks first go through a SIP call helper, which can either swallow the
 * click or call back through the SettingsMenuHost built in initCommonArea. refreshUI recomputes
 * which menu rows and row groups are visible, and it runs again on app, PBX feature and SIP
 * service events. An app event of type 1 finishes the activity and posts a WebLogoutEvent, whose
 * handler dismisses any waiting dialog and moves to the welcome screen.
 */
package com.belrozo.videobox.fragment.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.SIPCallSettingHelper
import com.belrozo.videobox.fragment.settings.SettingMenu
import com.belrozo.videobox.fragment.settings.SettingsMenuHost
import com.belrozo.videobox.fragment.settings.ZmSettingEnums.MenuName
import com.belrozo.videobox.fragment.settings.menus.feature.*
import com.belrozo.videobox.fragment.settings.menus.others.AboutMenuItem
import com.belrozo.videobox.fragment.settings.menus.others.GuestSignInMenuItem
import com.belrozo.videobox.fragment.settings.menus.others.HotDeskMenuItem
import com.belrozo.videobox.fragment.settings.menus.others.ScanQrMenuItem
import com.belrozo.videobox.fragment.settings.menus.settings.AccessibilityMenu
import com.belrozo.videobox.fragment.settings.menus.settings.ActivationCodeLoginMenu
import com.belrozo.videobox.fragment.settings.menus.settings.AudioMenu
import com.belrozo.videobox.fragment.settings.menus.settings.GeneralMenu
import com.belrozo.videobox.fragment.settings.menus.settings.MeetingsMenu
import com.belrozo.videobox.fragment.settings.menus.settings.NotificationMenu
import com.belrozo.videobox.fragment.settings.menus.settings.PhoneMenu
import com.belrozo.videobox.fragment.settings.menus.settings.TeamChatMenu
import com.belrozo.videobox.fragment.settings.menus.settings.VideoEffectsMenu
import com.belrozo.videobox.fragment.tablet.settings.SettingsTabFragment
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.qrbiz.jumpcore.DefaultResultIntent
import com.belrozo.videobox.utils.BusinessUtils



import us.zoom.business.interfaces.PTAppEventListener
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.IMainService
import us.zoom.module.api.sign.IZmSignService
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI

class ZmSettingsV2Fragment : ZMFragment() {

    companion object {
        private const val TAG = "ZmSettingsV2Fragment"

        /**
         * Opens a SimpleActivity with an empty bundle. It hosts SettingsTabFragment on tablets and
         * this fragment otherwise; the remaining numeric and boolean arguments are fixed values.
         */
        fun show(activity: ZMActivity) {
            val bundle = Bundle()
            SimpleActivity.show(
                activity,
                if (ZmDeviceUtils.isTabletNew(activity)) SettingsTabFragment::class.java.name else ZmSettingsV2Fragment::class.java.name,
                bundle,
                0,
                3,
                false,
                1
            )
        }

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            show(activity)
        }

        @JvmStatic
        private fun onSettingsItemClick(fragment: ZmSettingsV2Fragment, v: View) {
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.getLoginApp()
            if (loginApp != null && loginApp.isSipCallEnabled()) {
                val sipCallSettingHelper = fragment.mSIPCallSettingHelper
                if (sipCallSettingHelper != null) {
                    // An id missing from viewMap ends the click here; on the non-SIP path the same
                    // miss just makes the final safe-call do nothing.
                    val settingMenu = fragment.viewMap[v.id] ?: return
                    val name = settingMenu.getMenuName()
                    // A menu without a name is dropped instead of forwarded, and a true from
                    // interceptMenuClick means the helper has handled the click itself.
                    if (name == null || sipCallSettingHelper.interceptMenuClick(name)) {
                        return
                    }
                }
            }

            // Reached when SIP calling is off, when the helper is not created yet (initCommonArea
            // runs last in onViewCreated), or when the helper declines the click.
            fragment.viewMap[v.id]?.onClick(fragment)
        }

        @JvmStatic
        private fun onSwitchAccountClick(fragment: ZmSettingsV2Fragment, view: View) {
            fragment.activity?.let {
                if (it is ZMActivity) {
                    AccountLogoutHelper.showSwitchAccountDialog(
                        it,
                        false
                    )
                }
            }
        }

        @JvmStatic
        private fun onLogoutClick(fragment: ZmSettingsV2Fragment, v: View) {
            var isCallout = false
            val loginApp = ServiceBridge.getInstance().getService(IZmSignService::class.java)?.getLoginApp()
            if (loginApp != null && loginApp.isSipCallEnabled()) {
                isCallout = true
            }

            if (isCallout) {
                val sipCallSettingHelper = fragment.mSIPCallSettingHelper
                if (sipCallSettingHelper != null && sipCallSettingHelper.interceptMenuClick(MenuName.LOGIN_OUT)) {
                    return
                }
            }

            fragment.loginOut()
        }
    }

    /**
     * One menu instance per fragment, keyed by the layout view id it drives. The same map serves
     * click dispatch, visibility in refreshUI and name lookup in performMenuAction. mapOf keeps
     * insertion order, so the first entry with a matching name wins there.
     */
    private val viewMap: Map<Int, SettingMenu> = mapOf(
        Pair(R.id.generalLayout, GeneralMenu()),
        Pair(R.id.notificationsLayout, NotificationMenu()),
        Pair(R.id.videoEffectsLayout, VideoEffectsMenu()),
        Pair(R.id.audioLayout, AudioMenu()),
        Pair(R.id.accessibilityLayout, AccessibilityMenu()),
        Pair(R.id.meetingsLayout, MeetingsMenu()),
        Pair(R.id.teamChatLayout, TeamChatMenu()),
        Pair(R.id.phoneLayout, PhoneMenu()),
        Pair(R.id.clinicalNotesLayout, ClinicalNotesFeatureMenu()),
        Pair(R.id.clipsLayout, ClipsFeatureMenu()),
        Pair(R.id.notesLayout, NotesSettingMenu()),
        Pair(R.id.appsLayout, AppsSettingMenu()),
        Pair(R.id.zraLayout, ZraSettingMenu()),
        Pair(R.id.contactsLayout, ContactsFeatureMenu()),
        Pair(R.id.calendarLayout, CalendarFeatureMenu()),
        Pair(R.id.tasksLayout, TasksSettingMenu()),
        Pair(R.id.docsLayout, DocsSettingMenu()),
        Pair(R.id.eventsLayout, EventsFeatureMenu()),
        Pair(R.id.faxLayout, FaxFeatureMenu()),
        Pair(R.id.nfcSignIpLayout, HotDeskMenuItem()),
        Pair(R.id.scanLayout, ScanQrMenuItem()),
        Pair(R.id.aboutLayout, AboutMenuItem()),
        Pair(R.id.activationCodeLayout, ActivationCodeLoginMenu()),
        Pair(R.id.signInLayout, GuestSignInMenuItem()),
    )

    /**
     * Parent whose direct ViewGroup children are the row groups that refreshUI hides when all of
     * their rows are hidden.
     */
    private var settingsLatout: ViewGroup? = null

    private var btnSwitchAccount: View? = null

    private var loginoutView: View? = null

    /**
     * Created in initCommonArea and null before that; both click handlers treat null as "not
     * intercepted".
     */
    private var mSIPCallSettingHelper: SIPCallSettingHelper? = null

    /**
     * True only when multiple-account switching is neither disabled nor restricted and no
     * conference process is running. It decides both the button's visibility and which dialog
     * loginOut opens.
     */
    private fun canShowSwitchAccountBtn(): Boolean {
        if (BusinessUtils.isMultipleAccountsSwitchDisabled()) {
            return false
        }
        if (BusinessUtils.isSwitchAccountRestricted()) {
            return false
        }
        return !VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning()
    }

    /**
     * Does nothing when IMainService is unavailable or reports a stream conflict before logout.
     * Otherwise it finishes every background activity, opens the welcome activity from this
     * fragment's activity and then finishes that activity as well.
     */
    private fun finishAndShowWelcome() {
        val serviceWithEmitter =
            ServiceBridge.getInstance().getService(IMainService::class.java)
        serviceWithEmitter?.takeIf {
            !it.isStreamConflictPreLogout()
        }?.apply {
            finishBackgroundActivity()
            activity?.let {
                showWelcomeActivity(it, false, false)
                it.finish()
            }
        }
    }

    /**
     * finish the activities except the front activity
     */
    private fun finishBackgroundActivity() {
        // Walks the activity stack from the top index down to 0, finishing every entry that is not
        // the front activity. With 3 activities it checks indices 2, 1 and 0 and leaves the front
        // one running; a count of 0 skips the loop.
        val f = ZMActivity.getFrontActivity()
        var count = ZMActivity.getInProcessActivityCountInStack()
        if (count > 0) {
            count--
            while (count > -1) {
                var at = ZMActivity.getInProcessActivityInStackAt(count)
                if (at != null && f != at) {
                    at.finish()
                }
                count--
            }
        }
    }

    /**
     * Returns the inherited id unchanged; the SettingsMenuHost in initCommonArea exposes it
     * through getTargetId.
     */
    override fun getFragmentResultTargetId(): String {
        return super.getFragmentResultTargetId()
    }

    /**
     * on logout event
     * @param result
     */
    internal fun handleOnWebLogout(result: Long) {
        LogHelper.e(TAG, "handleOnWebLogout, result=%d", result)

        // Runs from WebLogoutEvent. A ZMDialogFragment tagged "WaitingDialog" in the parent
        // fragment manager is dismissed with state loss allowed, so the dismissal does not fail
        // after state has been saved.
        val waitingDialog = parentFragmentManager?.findFragmentByTag("WaitingDialog")
        if (waitingDialog is ZMDialogFragment) {
            waitingDialog.dismissAllowingStateLoss()
        }

        finishAndShowWelcome()
    }

    private fun initCommonArea() {
        // Host handed to SIPCallSettingHelper. It never reports a menu as disabled, finds no menus
        // and ignores refresh requests, so the helper can act only through performMenuAction and
        // the target id.
        val callback = object: SettingsMenuHost {
            override fun getTargetId(): String {
                return getFragmentResultTargetId()
            }

            override fun isMenuDisabled(name: MenuName): Boolean {
                return false
            }

            override fun refreshMenus(vararg name: MenuName) {
            }

            override fun findMenu(name: MenuName): SettingMenu? {
                return null
            }

            override fun performMenuAction(name: MenuName) {
                // LOGIN_OUT goes straight to loginOut, without the interception that onLogoutClick
                // applies. Any other name runs the first viewMap menu with that name, and a name
                // with no match does nothing.
                if (name == MenuName.LOGIN_OUT) {
                    loginOut()
                } else {
                    for (value in viewMap.values) {
                        if (value.getMenuName() == name) {
                            value.onClick(this@ZmSettingsV2Fragment)
                            break
                        }
                    }
                }
            }
        }
        mSIPCallSettingHelper = SIPCallSettingHelper(this, callback)
    }

    /**
     * Offers the switch-account dialog (flag true) when switching is allowed, and the plain logout
     * dialog otherwise. Both require a ZMActivity host.
     */
    private fun loginOut() {
        val activity = activity
        if (activity is ZMActivity) {
            if (canShowSwitchAccountBtn()) {
                AccountLogoutHelper.showSwitchAccountDialog(
                    activity,
                    true
                )
            } else {
                AccountLogoutHelper.showLogoutDialog(activity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for request 1000 go to the SIP helper whenever data is present, whatever the
        // result code. Results for request 1010 are handled only with RESULT_OK and data, by a new
        // DefaultResultIntent acting on this fragment.
        if (requestCode == 1000
            && data != null
        ) {
            mSIPCallSettingHelper?.handleActivityResult(data)
        } else if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val defaultResultIntent: DefaultResultIntent = DefaultResultIntent.create()
                defaultResultIntent.handleIntent(this, data)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_settings_v2, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val pTUI =
            PTUI.getInstance()
        // Unregisters the three listeners added in onViewCreated, so events after the view is gone
        // no longer call refreshUI or post logout tasks.
        pTUI.removePTUIListener(mPTUIListener)
        IDataServiceListenerUI.Companion.getInstance().removeListener(
            mDataServiceListener
        )
        IModuleBaseListenerUI.instance.removeListener(
            mIModuleBaseListener
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The top bar's back action finishes the hosting activity, not just this fragment.
        view.findViewById<ZMPrismDefaultTopBar>(R.id.panelTitleBar)?.apply {
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    super.onBack()
                    activity?.finish()
                }
            })
        }

        settingsLatout = view.findViewById(R.id.settingsLatout)

        // Views absent from the layout are skipped; each row that is present routes its click
        // through onSettingsItemClick.
        for (key in viewMap.keys) {
            view.findViewById<View>(key)?.setOnClickListener { v -> onSettingsItemClick(this, v) }
        }

        // Must follow the settingsLatout assignment, because refreshUI's group pass reads that
        // field.
        refreshUI()

        val loginApp =
            ServiceBridge.getInstance().getService(IZmSignService::class.java)
        // True when the sign service exists and hideLogoutButton returns false. It gates both
        // buttons; the switch-account button also needs canShowSwitchAccountBtn.
        val isHideLogout = loginApp != null && !loginApp.hideLogoutButton()

        btnSwitchAccount = view.findViewById(R.id.btnSwitchAccount)
        btnSwitchAccount?.isVisible = canShowSwitchAccountBtn() && isHideLogout
        btnSwitchAccount?.setOnClickListener { v -> onSwitchAccountClick(this, v) }

        loginoutView = view.findViewById(R.id.btnSignout)
        loginoutView?.isVisible = isHideLogout
        loginoutView?.setOnClickListener { v -> onLogoutClick(this, v) }

        view.findViewById<TextView>(R.id.txtCopyright)?.apply {
            setText(context.getString(R.string.zm_lbl_copyright, String.format("2012-%d", 2025)))
        }

        // Paired with the removals in onDestroyView; each listener calls refreshUI or starts
        // logout handling.
        PTUI.getInstance().addPTUIListener(mPTUIListener)
        IDataServiceListenerUI.Companion.getInstance().addListener(mDataServiceListener)
        IModuleBaseListenerUI.instance.addListener(mIModuleBaseListener)

        // Created last, so clicks only pass through the SIP helper once everything above has run.
        initCommonArea()
    }

    private fun refreshUI() {
        // A row is shown only when its menu's isVisible returns true. A missing view id is
        // skipped, and if the fragment has no view, every key is skipped.
        for (key in viewMap.keys) {
            val root: View = getView() ?: continue
            root.findViewById<View>(key)?.apply {
                // 对于 NotificationMenu 特殊处理
                if (id == R.id.notificationsLayout) {
                    isVisible = true
                } else {
                    isVisible = viewMap[id]?.isVisible(this@ZmSettingsV2Fragment) ?: false
                }
            }
        }

        // 如果子layout的vew全部隐藏，则隐藏
        val count = settingsLatout?.childCount ?: 0
        // Non-ViewGroup children of settingsLatout are left untouched. A group whose three rows
        // are all hidden becomes gone, and one visible row keeps the whole group visible.
        for (i in 0 until count) {
            val item = settingsLatout?.getChildAt(i)
            // Starts as GONE and switches to VISIBLE at the first visible child, which then ends
            // the scan.
            var isAllInvisible = ViewGroup.GONE
            if (item is ViewGroup) {
                for (j in 0 until item.childCount) {
                    val childAt = item.getChildAt(j)
                    if (childAt.isVisible) {
                        isAllInvisible = ViewGroup.VISIBLE
                        break
                    }
                }

                item.isVisible = isAllInvisible == ViewGroup.VISIBLE
            }
        }
    }

    private val mDataServiceListener: IDataServiceListenerUI.DataServiceListenerAdapter =
        object : IDataServiceListenerUI.DataServiceListenerAdapter() {
            override fun OnPBXFeatureOptionsChanged(cmmPBXFeatureOptionBits: MutableList<PhoneProtos.CmmPBXFeatureOptionBit?>) {
                // Refreshes only when option bit 204 or 45 is among the changed options; all other
                // option changes are ignored.
                if (!PhoneConfig.isFeatureOptionChanged(cmmPBXFeatureOptionBits, 204)
                    && !PhoneConfig.isFeatureOptionChanged(cmmPBXFeatureOptionBits, 45)
                ) {
                    return
                }
                refreshUI()
            }

            override fun onWebResponse(clearAll: Boolean, proto: PhoneProtos.CmmPBXWebResponseProto?) {
                // Every web response triggers a full refreshUI after the adapter's default
                // handling.
                super.onWebResponse(clearAll, proto)
                refreshUI()
            }
        }

    private val mIModuleBaseListener: IModuleBaseListenerUI.SIPCallServiceAdapter =
        object : IModuleBaseListenerUI.SIPCallServiceAdapter() {
            // SIP call service start and stop both rerun refreshUI.
            override fun onSIPCallServiceStoped(callID: Boolean) {
                refreshUI()
            }

            override fun onSIPCallServiceStarted() {
                refreshUI()
            }
        }

    private val mPTUIListener: PTAppEventListener = object : PTAppEventListener {
        override fun onPTAppEvent(eventType: Int, result: Long) {

            // event 1 leads to the logout handling, event 0 refreshes the menus
            if (eventType == 1) {
                // The activity is finished before the task is posted. The WebLogoutEvent then
                // reaches handleOnWebLogout, and the post throws if no event task manager is
                // available. Event types other than 0 and 1 are ignored.
                this@ZmSettingsV2Fragment.activity?.finish()
                getNonNullEventTaskManagerOrThrowException().post(
                    "sinkLogout",
                    WebLogoutEvent(
                        this@ZmSettingsV2Fragment,
                        result
                    )
                )
            } else if (eventType == 0) {
                refreshUI()
            }
        }
    }
}
