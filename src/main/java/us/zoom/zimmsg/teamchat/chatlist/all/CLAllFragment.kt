/*
 * Fragment for the all-chats tab: it lazily builds a CLAllDataSource over an AllSessionFilter and,
 * in onViewCreated, observes that source's data. Loading, success and failure are passed on to the
 * base class's load callbacks. Non-empty results are kept in the shared ChatListSnapshot cache,
 * which is cleared when the view is destroyed. When the list is empty it offers either a new chat
 * or an add-contacts dialog. Picking phone contacts without permission requests READ_CONTACTS with
 * code 1000, and the result comes back through onRequestPermissionsResult into
 * handleRequestPermissionResult.
 */
package us.zoom.zimmsg.teamchat.chatlist.all

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.ptapp.ZoomPerfTelemetry
import us.zoom.business.buddy.BuddyManager
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.uicommon.adapter.ListAdapter2
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.model.BaseListItem
import us.zoom.uicommon.track.TrackConfig
import us.zoom.uicommon.track.TrackablePage
import us.zoom.videomeetings.R
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.dialog.ContactsPermissionFailedDialog
import us.zoom.zimmsg.fragment.MMPhoneContactsInZoomFragment
import us.zoom.zimmsg.model.IMPage
import us.zoom.zimmsg.model.IMTrackConfig
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.chatlist.IMCommChatListFragment
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListConfig
import us.zoom.zimmsg.teamchat.chatlist.comm.ChatListSnapshot
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zmsg.list.DataLoadStrategy
import us.zoom.zmsg.list.ListSource
import us.zoom.zmsg.list.MMListEmptyConfig
import us.zoom.zmsg.util.getHostFragmentManager
import us.zoom.zmsg.util.launchInViewScope
import us.zoom.zmsg.viewmodel.observeResponse
import us.zoom.zmsg.view.mm.ChatListItem

class CLAllFragment : IMCommChatListFragment(), TrackablePage {

    /**
     * Created once per fragment instance and handed to the data source through getDataFilter.
     */
    private val dataFilter: ChatListConfig = AllSessionFilter()

    /**
     * Built on the first getDataSource call and captures getDataFilter at that moment; the
     * unsynchronized lazy relies on single-thread access.
     */
    private val dataSourceLazy = lazy(LazyThreadSafetyMode.NONE) {
        CLAllDataSource(getDataFilter())
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every call returns the same
     * instance for the fragment's lifetime.
     */
    private val filterViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[AllChatListModule::class.java]
    }

    /**
     * Supplies the option entries shown in the add-contacts dialog.
     */
    private val viewModel: AddContactOptionsViewModel by viewModels()


    override fun getTabDef(): MMCLTabItemDef? {
        return MMCLTabItemDef.ALL
    }

    override fun getTrackConfig(): TrackConfig? {
        return IMTrackConfig(IMPage.CHATLIST).also {
            it.autoTrackShow = true
            it.autoTrackDuration = true
        }
    }

    override fun getFragment(): Fragment = this

    override fun isMainTab(): Boolean {
        return true
    }

    override fun getFilterViewModel(): AllChatListModule {
        return filterViewModelLazy.value
    }

    /**
     * get the data filter
     */
    override fun getDataFilter(): ChatListConfig {
        return dataFilter
    }

    override fun getDataSource(): ListSource<String, ChatListItem> {
        return dataSourceLazy.value
    }

    override val dataLoadStrategy: DataLoadStrategy
        get() = DataLoadStrategy.REPEAT

    override val useViewLifecycleForData: Boolean
        get() = true

    /**
     * Both variants share the image and tip text; only the button label and its click action
     * depend on isAddContactsEnabled.
     */
    override fun getEmptyConfigNoFilter(): MMListEmptyConfig? {
        if (!MessengerModule.isAddContactsEnabled()) {
            return MMListEmptyConfig(
                R.drawable.ic_im_chat_list_empty_all,
                R.string.zm_im_tab_empty_tips_all_902560,
                0,
                R.string.zm_btn_channel_start_new_chat_323431,
            ) { teamChatViewModel.startNewChat() }
        } else {
            return MMListEmptyConfig(
                R.drawable.ic_im_chat_list_empty_all,
                R.string.zm_im_tab_empty_tips_all_902560,
                0,
                R.string.zm_lbl_add_contacts_79032,
            ) { inviteNewContact() }
        }
    }

    /**
     * Drops the cached list that the success observer in onViewCreated fills, so no snapshot
     * outlives this view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ChatListSnapshot.instance.clearCache()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        launchInViewScope {
            handleRequestPermissionResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns early on null arrays. Code 1000 triggers the phone-match follow-up. Any
     * READ_CONTACTS entry in permissions starts a contact sync, whether or not it was granted; for
     * example, [CAMERA, READ_CONTACTS] stops the loop at the second entry and runs the sync. The
     * reload runs only when phone match is enabled.
     */
    private fun handleRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String?>?,
        grantResults: IntArray?,
    ) {
        if (permissions == null || grantResults == null) {
            return
        }
        if (requestCode == 1000) {
            onContactsPermissionRequestByPhoneMatch()
        }
        var needReloadConfig = false
        for (i in permissions) {
            if ("android.permission.READ_CONTACTS" == i) {
                needReloadConfig = true
                break
            }
        }

        if (needReloadConfig) {
            val buddyMgr: BuddyManager = BuddyManager.getInstance()
            buddyMgr.syncContacts()
            if (buddyMgr.isPhoneMatchEnabled()) {
                buddyMgr.reload()
            }
        }
    }

    /**
     * Returns silently when the fragment has no context. A tap dispatches on the chosen item's
     * action, and actions other than the two checked do nothing.
     */
    private fun inviteNewContact() {
        val ctx = context
        if (ctx == null) {
            return
        }
        val adapter = ListAdapter2<BaseListItem>(ctx)
        adapter.addAll(viewModel.getOptions())

        val dlg = CommonAlertDialog.Builder(ctx)
            .setTitle(R.string.zm_lbl_add_contacts_79032)
            .setAdapter(adapter) { dialog, which ->
                val item = adapter.getItem(which) as InviteMenuItem?
                if (item != null) {
                    if (item.action == InviteMenuItem.ACTION_SEARCH_BUDDY) {
                        MMAddBuddySearchFragment.show(this@CLAllFragment)
                    } else if (item.action == InviteMenuItem.ACTION_PHONE_CONTACTS) {
                        showPhoneContactsInZoom()
                    }
                }
            }
            .create()
        dlg.setCanceledOnTouchOutside(true)
        dlg.show()
    }

    /**
     * Checks the permission again instead of reading grantResults. It opens the phone-contacts
     * screen when the permission is held, and otherwise shows the failure dialog only if a host
     * FragmentManager exists.
     */
    private fun onContactsPermissionRequestByPhoneMatch() {
        // request from phone match
        if (PermissionUtils.hasPermission(
                this, "android.permission.READ_CONTACTS"
            )
        ) {
            MMPhoneContactsInZoomFragment.show(this, InviteMenuItem.ACTION_DEFAULT)
        } else {
            val fm = getHostFragmentManager()
            fm?.also {
                ContactsPermissionFailedDialog.show(it)
            }
        }
    }

    private fun showPhoneContactsInZoom() {
        if (PermissionUtils.hasPermission(this, "android.permission.READ_CONTACTS")) {
            MMPhoneContactsInZoomFragment.show(this, InviteMenuItem.ACTION_DEFAULT)
        } else {
            // The request code 1000 must match the check in handleRequestPermissionResult, or the
            // phone-match follow-up never runs.
            zm_requestPermissions(
                arrayOf("android.permission.READ_CONTACTS"),
                1000
            )
        }
    }

    override fun getLogTag(): String? {
        return TAG
    }

    companion object {
        private const val TAG = "CLAllFragment"

        @JvmStatic
        fun showAsActivity(fragment: Fragment) {
            val bundle = Bundle()
            SimpleActivity.show(
                fragment,
                CLAllFragment::class.java.name,
                bundle,
                0,
                false,
                1
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer stops with the view.
        getDataSource().getData().observeResponse(viewLifecycleOwner) { r ->
            r.onLoading {
                // Each loading emission signals a load start and records a perf telemetry start
                // event.
                onDataLoadStart()
                ZoomPerfTelemetry.addPerfTelemetryStart(
                    PTAppProtos.PerfMetricsEvents.newBuilder()
                        .setPlatformEvent(3)
                        .build()
                )
            }
            r.onSuccess {
                // A web sign-on reports a full load end; otherwise only a local load end is
                // reported.
                if (MessengerModule.getMessengerInst().isWebSignedOn) {
                    onDataLoadEnd(true)
                } else {
                    onDataLocalLoadEnd(true)
                }

                val xDataList = it.getItems()
                // An empty result leaves the previous snapshot in place rather than clearing it.
                if (xDataList.isNotEmpty()) {
                    ChatListSnapshot.instance.replaceCache(xDataList)
                }

            }
            r.onFailure { _, _, _ ->
                if (MessengerModule.getMessengerInst().isWebSignedOn) {
                    onDataLoadEnd(false)
                } else {
                    onDataLocalLoadEnd(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloads the filter options on every resume, not just the first one.
        getFilterViewModel().reloadOptions()
    }
}
