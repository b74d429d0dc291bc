/*
 * Implements the chat jump service that other modules call to open messaging screens from a given
 * fragment. Most methods choose between a tablet and a phone layout with
 * ZmDeviceUtils.isTabletNew. On tablet they show dialog fragments or post a route bundle under
 * "tablet_chats_fragment_route" to a fragment manager, and on phone they push full screens. Chat
 * jumps first fetch the ZoomMessenger from MessengerModule and return quietly when it, or a
 * required id, is null. createModule builds the chat module once and reuses it afterwards.
 */
package us.zoom.zimmsg.module

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import unnamed.ArgsBuilder
import unnamed.BundleFactory
import unnamed.ListUtils
import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.template.BridgeMessage
import us.zoom.business.model.SelectContactsParamter
import us.zoom.core.helper.AppContextProvider
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ZmModule
import us.zoom.core.model.RequestCodes
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.chat.IIMJumpService
import us.zoom.module.api.contacts.IContactsService
import us.zoom.searchapp.TabSource
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.model.FragmentManagerHost
import us.zoom.videomeetings.R
import us.zoom.zimmsg.chats.IMFakeSessionFragment
import us.zoom.zimmsg.chats.session.RecentSessionPickerBuilder
import us.zoom.zimmsg.chats.session.SelectCustomGroupFragment
import us.zoom.zimmsg.chats.tablet.MMCreateGroupDialogFragment
import us.zoom.zimmsg.chats.tablet.SelectCustomGroupDialogFragment
import us.zoom.zimmsg.contacts.MMAddBuddySearchFragment
import us.zoom.zimmsg.draft.MMDraftsTabViewPagerFragment
import us.zoom.zimmsg.folder.MMFolderCreateDialogFragment
import us.zoom.zimmsg.folder.MMFolderCreateFragment
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.search.IMSearchChannelFragment
import us.zoom.zimmsg.search.IMSearchTabFragment
import us.zoom.zimmsg.sharedspaces.SharedSpaceChannelsFragment
import us.zoom.zimmsg.utils.IMNewChatOptionHelper
import us.zoom.zimmsg.view.mm.MMCreateGroupFragment
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment
import us.zoom.zmsg.chat.BaseChatModule
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger
import us.zoom.zmsg.util.getHostFragmentManager

class ZmIMJumpService : IIMJumpService {

    /**
     * Cached by createModule and null until its first call.
     */
    private var chatModule: BaseChatModule? = null

    /**
     * Not cached: each call goes back to MessengerModule.getInstance().
     */
    private fun getMsgInst(): MessengerInstance = MessengerModule.getInstance()

    /**
     * Null when the messenger instance has no ZoomMessenger, and callers treat that as nothing to
     * open.
     */
    private fun getZoomMessenger(): ZoomMessenger? {
        return getMsgInst().zoomMessenger
    }

    /**
     * Bridge messages are ignored by this service.
     */
    override fun <T> onMessageReceived(event: BridgeMessage<T>) {
    }

    /**
     * The type is used only on the first call; for example, createModule(A) followed by
     * createModule(B) returns the module built with A both times.
     */
    override fun createModule(type: ZmMainboardType): ZmModule {
        val module = chatModule
        if (module != null) {
            return module
        }
        return ZmChatModule(type).also { chatModule = it }
    }

    override fun getModuleName(): String {
        return "ZmIMJumpService"
    }

    /**
     * On tablet this adds route extras to the caller's bundle. Nothing happens when the fragment
     * has no activity, or on phone when the activity is not a ZMActivity.
     */
    override fun jumpToJoinConsentRequest(fragment: Fragment, bundle: Bundle) {
        val activity: FragmentActivity? = fragment.getActivity()
        if (activity != null) {
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
                val iTabletDelegate: FragmentManagerHost? =
                    if (fragment is FragmentManagerHost) fragment else null
                // Tablet routing needs a host that exposes typed fragment managers; without one
                // the jump is logged as a warning and dropped.
                if (iTabletDelegate == null) {
                    BundleFactory.logWarning("jumpToJoinConsentRequest")
                    return
                }

                val fragmentManager: FragmentManager? =
                    iTabletDelegate.getFragmentManagerByType(1)
                if (fragmentManager != null) {
                    AppHelper.putClassNameExtra(
                        "route_classname",
                        "route_action",
                        "fragment_route_open",
                        bundle,
                        IMFakeSessionFragment::class.java
                    )
                    // Both returnable and clear-all-stack are set here, unlike the shared-space
                    // route, which keeps the stack.
                    bundle.putBoolean("fragment_route_args_returnable", true)
                    bundle.putBoolean("fragment_route_args_clear_all_stack", true)
                    fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle)
                }
            } else if (activity is ZMActivity) {
                SimpleActivity.show(
                    activity,
                    IMFakeSessionFragment::class.java.name,
                    bundle,
                    0,
                    false
                )
            }
        }
    }

    override fun jumpToInviteNewContact(fragment: Fragment, bundle: Bundle) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // If the helper service is not registered, the call does nothing on tablet.
            val opt = PathReplaceRegistry.getService(IMNewChatOptionHelper::class.java)
            opt?.openAddBuddySearchDialogFragment(fragment.getHostFragmentManager(), bundle)
        } else {
            MMAddBuddySearchFragment.showWithBundle(fragment, bundle)
        }
    }

    override fun jumpToJoinChannel(fragment: Fragment) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // On tablet the join-channel dialog reports to the fragment's result target id, while
            // the phone screen uses request code 107 instead.
            val opt = PathReplaceRegistry.getService(IMNewChatOptionHelper::class.java)
            opt?.openJoinPublicGroupDialogFragment(
                fragment.getHostFragmentManager(),
                FragmentResultHelper.getResultTargetId(fragment)
            )
        } else {
            IMSearchChannelFragment.show(fragment, 107)
        }
    }

    override fun jumpToCreateFolder(fragment: Fragment) {
        // A fresh request code from each call serves as the folder id, and both layouts receive
        // the same id, name and target type.
        val folderId = RequestCodes.nextRequestCode()
        val folderName = ""
        val targetType = 0
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            MMFolderCreateDialogFragment.show(
                fragment.getHostFragmentManager(),
                FragmentResultHelper.getResultTargetId(fragment),
                folderId,
                folderName,
                targetType
            )
        } else {
            MMFolderCreateFragment.open(fragment, folderId, folderName, targetType)
        }
    }

    override fun jumpToCreateChannel(fragment: Fragment) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // Both layouts use request code 106, so callers see one request code whichever layout
            // opens.
            MMCreateGroupDialogFragment.show(
                fragment.getHostFragmentManager(),
                FragmentResultHelper.getResultTargetId(fragment),
                106
            )
        } else {
            MMCreateGroupFragment.show(fragment, 106)
        }
    }

    /**
     * Acts only when the activity is a ZMActivity and the fragment is a ZMDialogFragment; any
     * other combination does nothing, on phone as well.
     */
    override fun jumpToSharedSpaceChannels(fragment: Fragment, sharedSpaceId: String, spaceName: String) {
        val activity: FragmentActivity? = fragment.getActivity()
        if (activity != null) {
            if (activity is ZMActivity) {
                if (fragment is ZMDialogFragment) {
                    if (ZmDeviceUtils.isTabletNew()) {
                        val fragmentManager: FragmentManager? =
                            fragment.getFragmentManagerByType(1)
                        if (fragmentManager != null) {
                            // The space id and name travel under SHARED_SPACE_ID_KEY and
                            // SHARED_SPACE_NAME_KEY in the route bundle.
                            val bundle = ArgsBuilder.of(
                                "SHARED_SPACE_ID_KEY", sharedSpaceId,
                                "SHARED_SPACE_NAME_KEY",
                                spaceName
                            )
                            AppHelper.putClassNameExtra(
                                "route_classname",
                                "route_action",
                                "fragment_route_open",
                                bundle,
                                SharedSpaceChannelsFragment::class.java
                            )
                            bundle.putBoolean("fragment_route_args_returnable", true)
                            // Unlike the join-consent route, existing stack entries are kept.
                            bundle.putBoolean("fragment_route_args_clear_all_stack", false)
                            fragmentManager.setFragmentResult("tablet_chats_fragment_route", bundle)
                        }
                    } else {
                        SharedSpaceChannelsFragment.Companion.show(activity, sharedSpaceId, spaceName)
                    }
                }
            }
        }
    }

    /**
     * fragmentResultTargetId must be a RecentSessionPickerBuilder, and any other type or null
     * throws at the cast. The result target id passed on is taken from the fragment itself. A
     * missing contacts service makes the call do nothing.
     */
    override fun jumpToSelectRecentSessions(fragment: Fragment, fragmentResultTargetId: Any) {
        val iService: IContactsService? =
            ServiceBridge.getInstance().getService(IContactsService::class.java)
        iService?.showSelectRecentSessionAndBuddy(
            fragment,
            FragmentResultHelper.getResultTargetId(fragment),
            fragmentResultTargetId as RecentSessionPickerBuilder,
            1,
            false
        )
    }

    /**
     * The drafts companion decides how to show itself, and the activity passed may be null when
     * the fragment is detached.
     */
    override fun jumpToDraft(fragment: Fragment, hasCreateSupport: Boolean) {
        val helper = MMDraftsTabViewPagerFragment
        helper.show(fragment.getActivity(), fragment.getHostFragmentManager(), hasCreateSupport)
    }

    override fun jumpToSearch(fragment: Fragment) {
        // On tablet the search tab is added to the left pane with animation. The route goes to the
        // parent fragment manager, which throws if the fragment is not attached to one.
        if (ZmDeviceUtils.isTabletNew()) {
            val bundle = Bundle()
            AppHelper.putClassNameExtra(
                "route_classname",
                "route_action",
                "fragment_route_add_to_left",
                bundle,
                IMSearchTabFragment::class.java
            )
            bundle.putBoolean("tablet_fragment_show_animation", true)
            val fm: FragmentManager = fragment.getParentFragmentManager()
            fm.setFragmentResult("tablet_chats_fragment_route", bundle)
        } else {
            // Phone search opens with the team chat main tab as its source.
            ChatNavigationHelper.openSearchTab(
                fragment.getActivity(),
                fragment,
                MessengerModule.getInstance().getZoomMessenger(),
                TabSource.MainTab.TEAM_CHAT
            )
        }
    }

    /**
     * Opens by group id with no buddy, and a null id opens nothing.
     */
    override fun jumpToGroupChat(fragment: Fragment, customGroupId: String?) {
        if (customGroupId == null) {
            return
        }
        ChatNavigationHelper.openChat(fragment, customGroupId, null, false)
    }

    override fun jumpToOneToOneChat(fragment: Fragment, userJid: String?) {
        val zoomMessenger = getZoomMessenger()
        // Returns when the messenger is missing or has no buddy for this JID; a null userJid is
        // still passed to the lookup.
        val buddyWithJID = zoomMessenger?.getBuddyWithJID(userJid) ?: return
        ChatNavigationHelper.openChat(fragment, null, buddyWithJID, false)
    }

    /**
     * The session id is treated as a buddy JID, and that buddy's info is serialized into the
     * arguments under EXTRA_BUDDY_IN_CUSTOM_GROUP before the picker opens.
     */
    override fun jumpToSelectCustomGroup(fragment: Fragment, sessionId: String?) {
        if (sessionId == null) {
            return
        }
        val zoomMessenger = getZoomMessenger()
        if (zoomMessenger == null) {
            return
        }
        val arguments = Bundle()
        val messengerInstance = getMsgInst()
        arguments.putSerializable(
            EXTRA_BUDDY_IN_CUSTOM_GROUP,
            ZmBuddyMetaInfo.fromZoomBuddy(
                zoomMessenger.getBuddyWithJID(
                    sessionId
                ), messengerInstance
            )
        )
        // Fetched before the layout check but used only on tablet, where a null manager skips the
        // dialog.
        val parentFragmentManager = fragment.getHostFragmentManager()
        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // Both layouts pass request code 104 and the same title string.
            SelectCustomGroupFragment.show(
                fragment,
                AppContextProvider.getString(R.string.zm_msg_copy_contact_68451),
                arguments,
                104,
                sessionId
            )
        } else {
            if (parentFragmentManager != null) {
                SelectCustomGroupDialogFragment.show(
                    parentFragmentManager,
                    AppContextProvider.getString(R.string.zm_msg_copy_contact_68451),
                    arguments,
                    sessionId,
                    FragmentResultHelper.getResultTargetId(fragment),
                    104
                )
            }
        }
    }

    /**
     * fragmentResultTargetId must be a non-null SelectContactsParamter or the cast throws; a
     * missing contacts service returns early.
     */
    override fun jumpToSelectContacts(
        fragment: Fragment,
        fragmentResultTargetId: Any?,
        noExportArgs: Bundle?,
        requestCode: Int
    ) {
        val service = ServiceBridge.getInstance().getService(
            IContactsService::class.java
        ) as IContactsService? ?: return
        service.showSelectContacts(
            fragment,
            fragmentResultTargetId as SelectContactsParamter,
            noExportArgs,
            FragmentResultHelper.getResultTargetId(fragment),
            requestCode
        )
    }

    override fun jumpToSessionMembers(fragment: Fragment, sessionId: String?) {
        if (sessionId == null) {
            return
        }
        MMSessionMembersListFragment.show(fragment, sessionId, 0, false)
    }

    /**
     * Only IllegalArgumentException from openChatSession is caught and logged, and any other
     * exception reaches the caller.
     */
    override fun jumpToSessionById(fragment: Fragment, sessionId: String?) {
        if (sessionId == null) {
           return
        }
        // Returns without logging when the messenger is missing.
        val zoomMessenger = getZoomMessenger() ?: return
        try {
            ChatNavigationHelper.openChatSession(
                fragment,
                zoomMessenger,
                sessionId
            )
        } catch (e: IllegalArgumentException) {
            LogHelper.logError(
                TAG,
                ListUtils.concat(
                    "jump to chat session failed: ",
                    e.message
                )
            )
        }
    }

    companion object {

        private const val TAG = "ZmIMJumpService"

        /**
         * Public key for the serialized buddy info placed in the custom-group picker arguments.
         */
        const val EXTRA_BUDDY_IN_CUSTOM_GROUP = "EXTRA_BUDDY_IN_CUSTOM_GROUP"
    }
}
