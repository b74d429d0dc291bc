/*
 * Shows the cloud contacts of one folder in a pull-to-refresh list, opened through show() with the
 * folder id and name as arguments. onCreateView builds the views and adapter, registers two
 * listeners and calls readArguments; when arguments are present, that sets the title and folder id
 * and starts the first load, and onDestroyView removes both listeners again. Loading asks the
 * integration service helper to retrieve all contacts or to refresh the folder. The results come
 * back through CloudContactsListener, which keeps only this folder's contacts, updates the
 * adapter, switches between list and empty view and posts the folder's new count. Tablets and
 * phones differ in how the screen closes and how contact details open.
 */
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.belrozo.videobox.AddrBookItemDetailsActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.eventbus.FolderCountChangedEvent
import com.belrozo.videobox.ptapp.IMProtos
import com.belrozo.videobox.view.BuddyListAdapter
import java.util.Objects
import unnamed.RouteHelper
import com.belrozo.videobox.ptapp.ZmPTApp
import kotlin.jvm.internal.Intrinsics
import unnamed.StringFormatter
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.eventbus.EventBus
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zcontacts.ZmContactApp
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelperUI
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.navigation.NavigationRouter
import us.zoom.zimmsg.single.BuddyGroupUISingleton
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.callback.ZoomMessengerExternalBuddyGroupUI

class CloudContactsFragment : ZMDialogFragment(), View.OnClickListener {
    /**
     * Created once per fragment, so removeListener in onDestroyView is passed the same object that
     * onCreateView added.
     */
    private val contactsListener: ContactsIntegrationServiceHelperUI.Listener = CloudContactsListener(this)

    private var recyclerView: RecyclerView? = null
    private var titleView: TextView? = null
    private var backButton: ImageButton? = null
    private var closeButton:Button? = null
    /**
     * Read from the arguments in readArguments; every listener callback keeps only contacts whose
     * folderID equals it, and Intrinsics.areEqual treats two nulls as equal.
     */
    private var folderId: String? = null
    private var titleBar: View? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private var emptyView: View? = null
    /**
     * Starts empty in onCreateView; callbacks reach it through null-safe calls, so those that run
     * while it is null change no items.
     */
    private var adapter: BuddyListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.zm_mm_cloud_contacts_fragment, container, false)
        backButton = rootView.findViewById(R.id.btnBack)
        recyclerView = rootView.findViewById(R.id.cloud_contacts_recyclerview)
        titleView = rootView.findViewById(R.id.txtTitle)
        closeButton = rootView.findViewById(R.id.btnClose)
        titleBar = rootView.findViewById(R.id.panelTitleBar)
        refreshLayout = rootView.findViewById(R.id.refresh_contacts_layout)
        emptyView = rootView.findViewById(R.id.emptyView)
        // findViewById yields null when the layout lacks an id, hence the checks before each view
        // is styled.
        if (titleBar != null) {
            titleBar!!.setBackgroundColor(requireContext().getColor(R.color.zm_white))
        }
        if (titleView != null) {
            titleView!!.setTextColor(requireContext().getColor(R.color.zm_v2_txt_primary))
        }
        if (backButton != null) {
            backButton!!.setImageDrawable(
                getResources().getDrawable(R.drawable.zm_ic_back_tablet)
            )
        }
        UiUtils.setStatusBarColor(context, getResources().getColor(R.color.zm_white))
        // On tablets the close button replaces the back button; both go to onClick.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            if (closeButton != null) {
                closeButton!!.setVisibility(View.VISIBLE)
            }
            if (backButton != null) {
                backButton!!.setVisibility(View.GONE)
            }
        }
        // Objects.requireNonNull throws NullPointerException if NavigationRouter has no instance,
        // so the view is not created in that case.
        adapter = BuddyListAdapter(ArrayList(), this, Objects.requireNonNull(NavigationRouter.getInstance()))
        recyclerView?.setAdapter(adapter)
        // Pull-to-refresh forces a refresh of this folder instead of a full retrieval.
        refreshLayout?.setOnRefreshListener { this.refreshContacts() }
        closeButton?.setOnClickListener(this)
        backButton?.setOnClickListener(this)
        // These two registrations are paired with the removals in onDestroyView and must stay that
        // way.
        ContactsIntegrationServiceHelperUI.getInstance().addListener(contactsListener)
        BuddyGroupUISingleton.getInstance().addListener(invitationCallback)
        // Runs after the adapter and listeners exist, so any callback from the first load finds
        // them in place.
        readArguments()
        return rootView
    }
    override fun onDestroyView() {
        super.onDestroyView()
        ContactsIntegrationServiceHelperUI.getInstance().removeListener(contactsListener)
        BuddyGroupUISingleton.getInstance().removeListener(invitationCallback)
    }
    override fun dismiss() {
        SoftInputUtils.hideSoftInput(getActivity(), getView())
        if (ZmDeviceUtils.isTabletNew(getActivity())) {
            // On tablets the screen is closed by a route-close action sent through the fragment
            // manager of type 1; if that manager is null, nothing closes.
            val f = getFragmentManagerByType(1)
            if (f != null) {
                RouteHelper.sendRouteAction(f, "route_action", "fragment_route_close", "tablet_contacts_fragment_route")
            }
        } else {
            finishFragment(true)
        }
    }

    override fun onClick(view: View) {
        val id = view.getId()

        // On tablets the close result is set directly on the route key and the method returns, so
        // dismiss, and its soft-input hiding, is skipped on that path.
        if (id == R.id.btnBack || id == R.id.btnClose) {
            if (ZmDeviceUtils.isTabletNew(getActivity())) {
                val bundle = StringFormatter.bundleOf("route_action", "fragment_route_close")
                val f = getFragmentManagerByType(1)
                if (f != null) {
                    f.setFragmentResult("tablet_contacts_fragment_route", bundle)
                }
                return
            }
            dismiss()
        } else if (id == R.id.addr_item_layout) {
            val item = view.getTag() as ZmBuddyMetaInfo
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                AddrBookItemDetailsActivity.show(
                    this,
                    item, 0
                )
                return
            }
            val activity: FragmentActivity? = getActivity()
            if (activity is ZMActivity) {
                AddrBookItemDetailsActivity.show(getActivity() as ZMActivity, item)
            }
        }
    }

    /**
     * Returns without a request when there is no profile, when the profile has no cloud contacts,
     * or when the helper is null. A forced refresh calls refreshContacts(folderId), which ends in
     * OnRefreshContactsDone; otherwise retrieveAllContacts(type) is called and its list arrives in
     * OnRetrieveAllContacts.
     */
    private fun loadCloudContacts(forceRefresh: Boolean) {
        val profile = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
        if (profile == null) {
            LogHelper.info("IMAddrBookListFragment", "profile is null - unable to load cloud contacts")
            return
        }
        if (profile.hasCloudContacts()) {
            val type = profile.getCloudContactType()
            if (refreshLayout != null) {
                // Pull-to-refresh is enabled only when the cloud contact type is 3 and disabled
                // for every other type.
                refreshLayout!!.setEnabled(type == 3)
            }
            val helper = ZmContactApp.getInstance().getIntegrationServiceHelper()
            if (helper != null) {
                if (forceRefresh) {
                    LogHelper.info(
                        "CloudContactsFragment",
                        "type=" + type + " refreshContacts res=" + helper.refreshContacts(folderId)
                    )
                    return
                }
                LogHelper.info(
                    "CloudContactsFragment",
                    "type=" + type + " retrieveAllContacts res=" + helper.retrieveAllContacts(type)
                )
            }
        }
    }

    private fun refreshContacts() {
        loadCloudContacts(true)
    }

    /**
     * Without arguments, neither the title nor folderId is set and no load starts. The folder id
     * is stored before loading, so the callbacks that follow filter by it.
     */
    private fun readArguments() {
        if (getArguments() != null) {
            if (titleView != null) {
                titleView!!.setText(
                    getArguments()?.getString(
                        CloudContactsFragment.FOLDER_NAME_KEY
                    )
                )
            }
            folderId = getArguments()?.getString(CloudContactsFragment.FOLDER_ID_KEY)
            loadCloudContacts(false)
        }
    }

    /**
     * Initialised when the fragment is constructed, before onCreateView registers it. It reloads
     * the adapter on any change in pending invitation status and ignores the old and new
     * invitation values.
     */
    private val invitationCallback: ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback =
        object : ZoomMessengerExternalBuddyGroupUI.ZoomMessengerExternalBuddyGroupUICallback() {
            override fun On_PendingContactInvitationStatusChanged(
                oldInfo: IMProtos.ContactInvitation?,
                newInfo: IMProtos.ContactInvitation?
            ) {
                if (adapter != null) {
                    adapter!!.refresh()
                }
            }
        }

    companion object {
        const val FOLDER_ID_KEY: String = "CLOUD_CONTACT_FOLDER_ID_KEY"
        const val FOLDER_NAME_KEY: String = "CLOUD_CONTACT_FOLDER_NAME_KEY"

        private const val TAG = "CloudContactsFragment"

        /**
         * Lets code outside the fragment force the same folder refresh as pull-to-refresh.
         */
        fun refreshContacts(fragment: CloudContactsFragment) {
            fragment.refreshContacts()
        }
        /**
         * Packs the folder id and name under the keys readArguments reads, then hosts the fragment
         * in SimpleActivity.
         */
        fun show(activity: ZMActivity, folderId: String, folderName: String) {
            val bundle = Bundle()
            bundle.putString(CloudContactsFragment.FOLDER_ID_KEY, folderId)
            bundle.putString(CloudContactsFragment.FOLDER_NAME_KEY, folderName)

            SimpleActivity.show(
                activity,
                CloudContactsFragment::class.java.getName(),
                bundle,
                0,
                0,
                false,
                1
            )
        }
    }

    /**
     * Keeps the list, the empty view and the folder count in step with the cloud contacts service.
     */
    private class CloudContactsListener(private val fragment: CloudContactsFragment) :
        ContactsIntegrationServiceHelperUI.Listener() {

        /**
         * Appends newly created contacts of this folder and posts the folder's new total.
         */
        override fun OnCreateContacts(
            CMD: Int,
            integrationToken: String?,
            contactLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            LogHelper.debug(CloudContactsFragment.TAG, "OnCreateContacts")
            if (contactLists == null) {
                return
            }
            // The empty-to-list switch uses the count from before this call's items are added.
            val adapter = fragment.adapter
            if (adapter != null) {
                if (adapter.getItemCount() == 0) {
                    fragment.emptyView?.setVisibility(View.GONE)
                    fragment.recyclerView?.setVisibility(View.VISIBLE)
                }
            }
            val mmContactInfoItems: MutableList<ZmBuddyMetaInfo?> = ArrayList<ZmBuddyMetaInfo?>()

            // Example: a feed of five contacts with two in this folder, one of which
            // fromCloudContactInfo turns into null, adds one item.
            for (contactInfo in contactLists.infosList) {
                if (Intrinsics.areEqual(contactInfo.folderID, fragment.folderId)) {
                    val newItem = ZmBuddyMetaInfo.fromCloudContactInfo(
                        contactInfo,
                        MessengerModule.getInstance()
                    )
                    if (newItem != null) {
                        mmContactInfoItems.add(newItem)
                    }
                }
            }
            fragment.adapter?.addItems(mmContactInfoItems)
            // Posted after the items are added, so the event carries the folder's new total, or 0
            // when the adapter is null.
            EventBus.getInstance().post(
                FolderCountChangedEvent(
                    fragment.folderId,
                    fragment.adapter?.getItemCount() ?: 0
                )
            )
        }

        /**
         * Uses the same folder filter as creation but passes the items to updateItems; visibility
         * is left as is and no count event is posted.
         */
        override fun OnUpdateContacts(
            cmd: Int, integrationToken: String?,
            contactLists: IMProtos.CmmIntegrationContactFeedList?
        ) {
            LogHelper.debug(CloudContactsFragment.TAG, "OnUpdateContacts")
            if (contactLists == null) {
                return
            }
            val mmContactInfoItems: MutableList<ZmBuddyMetaInfo?> = ArrayList<ZmBuddyMetaInfo?>()

            for (contactInfo in contactLists.infosList) {
                if (Intrinsics.areEqual(contactInfo.folderID, fragment.folderId)) {
                    val newItem = ZmBuddyMetaInfo.fromCloudContactInfo(
                        contactInfo,
                        MessengerModule.getInstance()
                    )
                    if (newItem != null) {
                        mmContactInfoItems.add(newItem)
                    }
                }
            }
            fragment.adapter?.updateItems(mmContactInfoItems)
        }

        /**
         * Stopping the spinner is posted to the main looper, so the view changes on the main
         * thread whatever thread calls this; the log line runs first.
         */
        override fun OnRefreshContactsDone(result: Int, integrationToken: String?) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.post(Runnable {
                stopRefreshForFragment(fragment)
            })
            LogHelper.debug(CloudContactsFragment.TAG, "OnRefreshContactsDone result=$result")
        }

        override fun OnAllContactsRetrieved() {
            LogHelper.debug(CloudContactsFragment.TAG, "OnAllContactsRetrieved")
        }

        /**
         * Replaces the whole list with this folder's contacts. The spinner is stopped first, so it
         * stops even when the list is null.
         */
        override fun OnRetrieveAllContacts(result: Int, contactLists: IMProtos.CmmIntegrationContactFeedList?) {
            fragment.refreshLayout?.setRefreshing(false)
            if (contactLists == null) {
                LogHelper.debug(CloudContactsFragment.TAG, "OnRetrieveAllContacts contactLists is null")
                return
            }
            val mmContactInfoItems: MutableList<ZmBuddyMetaInfo?> = ArrayList<ZmBuddyMetaInfo?>()

            for (contactInfo in contactLists.getInfosList()) {
                if (Intrinsics.areEqual(contactInfo.getFolderID(), fragment.folderId)) {
                    val newItem =
                        ZmBuddyMetaInfo.fromCloudContactInfo(contactInfo, MessengerModule.getInstance())
                    if (newItem != null) {
                        mmContactInfoItems.add(newItem)
                    }
                }
            }
            // The empty view shows exactly when no contact matched; for example, 12 contacts with
            // none in this folder show the empty view and hide the list.
            fragment.emptyView?.setVisibility(if (mmContactInfoItems.isEmpty()) View.VISIBLE else View.GONE)
            fragment.recyclerView?.setVisibility(if (mmContactInfoItems.isEmpty()) View.GONE else View.VISIBLE)
            fragment.adapter?.setItems(mmContactInfoItems)
        }

        /**
         * Removes the given contact ids from the adapter, then updates visibility and the posted
         * count.
         */
        override fun OnDeleteContacts(
            cmd: Int, integrationToken: String?, contactIds: MutableList<String>?,
            syncToken: String?
        ) {
            LogHelper.debug(CloudContactsFragment.TAG, "OnDeleteContacts")
            if (contactIds == null) {
                return
            }

            fragment.adapter?.removeItems(contactIds)
            val adapter = fragment.adapter
            if (adapter != null) {
                // The count is read after removal, so the empty view shows only when this
                // folder's list is empty.
                if (adapter.getItemCount() == 0) {
                    fragment.emptyView?.setVisibility(View.VISIBLE)
                    fragment.recyclerView?.setVisibility(View.GONE)
                }
            }
            // Posted after removal, so listeners get the folder's remaining count.
            EventBus.getInstance().post(
                FolderCountChangedEvent(
                    fragment.folderId,
                    fragment.adapter?.getItemCount() ?: 0
                )
            )
        }

        companion object {
            /**
             * Returns silently when the view has not been created or has no refresh layout.
             */
            fun stopRefreshForFragment(fragment: CloudContactsFragment) {
                val layout = fragment.refreshLayout ?: return
                layout.setRefreshing(false)
            }
        }
    }
}
