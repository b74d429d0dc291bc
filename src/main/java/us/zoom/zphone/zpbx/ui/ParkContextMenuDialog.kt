/*
 * Builds a context menu of places where the current call can be parked, and parks the call when a
 * row is picked. buildMenuItems reads four PhoneConfig flags, then collects a site (or cross-site
 * group) row and the call park group rows of the current call's line as ParkMenuItem entries. When
 * the aimed-park flag is on, each row gets its park codes as child rows. newInstance runs setup
 * before show, so the adapter and click listener are in place first. A click either toggles a
 * row's children or calls performAction, which parks the call by the item's action number and
 * dismisses the dialog.
 */
package us.zoom.zphone.zpbx.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.ptapp.PhoneProtos

import unnamed.ListUtils

import us.zoom.videomeetings.R
import us.zoom.libtools.utils.CollectionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.zpbx.server.CallParkServiceProxy

/**
 * Context menu for parking the current call.
 * Lists the user's site (or cross-site group) and the call park groups of the current line,
 * each optionally expanded with its park codes.
 */
class ParkContextMenuDialog : BaseContextMenuDialog() {

    companion object {

        /**
         * setup runs before show so the adapter, list items and listener exist before the dialog's
         * view is built.
         */
        fun newInstance(context: Context, fragmentManager: FragmentManager): ParkContextMenuDialog {
            return ParkContextMenuDialog().apply {
                setup(context)
                show(fragmentManager)
            }
        }
    }

    /**
     * Holds the adapter that both refreshMenuItems and click handling read; setMenuAdapter can
     * swap it out, and row lookups then go to the new adapter.
     */
    private var menuAdapter: ParkMenuAdapter? = null

    private fun ParkContextMenuDialog.setup(context: Context) {
        setContext(context)

        ParkMenuAdapter(context).let {
            it.addAll(buildMenuItems())
            menuAdapter = it
        }
        setShowIcon(false)
        setAdapter(menuAdapter)

        setListener { view, position -> onMenuItemClick(view, position) }
    }

    private fun buildMenuItems(): ArrayList<ParkMenuItem> {
        val items = ArrayList<ParkMenuItem>()
        // Each flag gates one part: the first adds the site row, the second adds group rows, the
        // third adds park codes as children, and the fourth lets a cross-site group replace the
        // site.
        val showSipNumbers = PhoneConfig.isParkToMySiteEnabled()
        val showLineNumbers = PhoneConfig.isParkToGroupEnabled()
        val showNamesOnline = PhoneConfig.isAimedParkEnabled()
        val showNamesOffline = PhoneConfig.isCrossSiteParkGroupEnabled()

        // 1. My Site, or My Site Group when a cross-site group is set
        if (showSipNumbers) {
            val mainSite = PhoneServerUtil.getCloudPBX()
            // An empty site name falls back to the main-site label string; a null CloudPBX leaves
            // siteName null, so no site row is added unless a cross-site group name replaces it.
            var siteName = mainSite?.siteName
                ?.let { if (it.isEmpty()) context?.getString(R.string.zm_lbl_phone_type_main_100147) else it }
            // The header is set only when siteName is non-empty.
            var siteHeader = siteName?.takeIf { it.isNotEmpty() }
                ?.let { context?.getString(R.string.zm_sip_park_my_site_599001) }

            if (showNamesOffline) {
                val crossSiteGroup = CallParkServiceProxy.getCrossSiteGroup()
                val groupName = crossSiteGroup?.groupName
                // A non-empty cross-site group name overrides both the header and the row's name.
                if (groupName != null && groupName.isNotEmpty()) {
                    siteHeader = context?.getString(R.string.zm_sip_park_my_site_group_760657)
                    siteName = groupName
                }
            }

            if (!StringUtils.isEmptyOrNull(siteName)) {
                // Action 0 makes performAction park without the group flag and with no group id.
                val siteItem = ParkMenuItem(siteName, 0).apply {
                    this.header = siteHeader
                    setShowInOneLine(true)
                }
                if (showNamesOnline) addParkCodeItems(siteItem, CallParkServiceProxy.getAimedParkCodes())
                items.add(siteItem)
            }
        }

        // 2. Call park groups of the current call's line
        if (showLineNumbers) {
            val lineMgr = CmmSIPCallManager.getInstance()
            val lineEventMgr = CmmSIPLineMgr.getInstance()
            val currentCall = lineMgr.getCurrentCall()
            if (currentCall != null) {
                val lineId = currentCall.lineId
                if (lineId != null) {
                    val line = lineEventMgr.getLineById(lineId)
                    if (line != null) {
                        val sipUri = line.getSipUri()
                        if (sipUri != null) {
                            val lineState = lineEventMgr.getLineState(sipUri)
                            if (lineState != null) {
                                // A null at any step of this chain adds no group rows. For a
                                // shared line, only that line's own group is listed, and only if
                                // its group id is non-empty.
                                if (lineState.isSharedLine()) {
                                    // Only the call park group of this line
                                    val targetGroup = CallParkServiceProxy.findCallParkGroup(sipUri)
                                    if (targetGroup != null && targetGroup.groupId.isNotEmpty()) {
                                        val item = ParkMenuItem(targetGroup.name, null, 1, null, targetGroup.groupId, true)
                                        if (showNamesOnline) addParkCodeItems(item, CallParkServiceProxy.getAimedParkCodesFor(targetGroup.groupId))
                                        items.add(item)
                                        return items
                                    }
                                } else if (lineId == lineEventMgr.getPrimaryLineId()) {
                                    // All call park groups
                                    val allParkLines = CallParkServiceProxy.getCallParkGroupList()
                                    if (allParkLines != null) {
                                        allParkLines.forEach { group ->
                                            val parkItem = ParkMenuItem(group.name, null, 2, null, group.groupId, true)
                                            if (showNamesOnline) addParkCodeItems(parkItem, CallParkServiceProxy.getAimedParkCodesFor(group.groupId))
                                            items.add(parkItem)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return items
    }

    private fun addParkCodeItems(parentItem: ParkMenuItem, parkCodes: List<PhoneProtos.CmmAimedParkCodeInfoProto>?) {
        if (!CollectionUtils.isCollectionEmpty(parkCodes)) {
            for (parkCode in parkCodes!!) {
                // When lineKeyType is 2 the private park code is used, otherwise the public one;
                // codes that come out empty or null are skipped.
                val params = if (parkCode.lineKeyType == 2) parkCode.privateCallParkCode else parkCode.callParkCode
                if (!StringUtils.isEmptyOrNull(params)) {
                    val name = parkCode.alias
                    // For example, code "801" with alias "Lobby" shows as "801 • Lobby", and with
                    // an empty alias as just "801".
                    val displayName = if (StringUtils.isEmptyOrNull(name)) params else ListUtils.concat(params, " • ", name)
                    // Each child row has action 0 and carries its code and private group id; its
                    // second text shows "available" or "busy" from isAvailable.
                    parentItem.addChild(
                        ParkMenuItem(
                            displayName,
                            context?.getString(
                                if (parkCode.isAvailable) R.string.zm_lbl_presence_status_available_40739
                                else R.string.zm_lbl_presence_status_busy_256131
                            ),
                            0,
                            params,
                            parkCode.privateCallParkGroupId,
                            parkCode.isAvailable
                        )
                    )
                }
            }
        }
    }

    fun getMenuAdapter(): ParkMenuAdapter? = menuAdapter

    fun refreshMenuItems() {
        // This rebuilds the list from scratch, reading the flags and the current call state again,
        // and passes the whole list to the existing adapter.
        menuAdapter?.updateItems(buildMenuItems())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Max width of root view is half of screen width on large screens
        val rootView = view.findViewById<ConstraintLayout>(R.id.content_layout)
        // On large screens the content is capped at half the screen's maximum pixels, e.g. 2000 px
        // gives a 1000 px max width.
        if (context?.let { UiUtils.isLargeScreen(it) } == true) {
            rootView?.maxWidth = UiUtils.getMaxScreenPixels(context!!) / 2
        }
    }

    // A place's row only shows or hides its park codes; the menu closes once a row parks the call.
    override fun onItemClick(view: View, position: Int) {
        // This forwards to the listener installed in setup, which is onMenuItemClick.
        listener?.onItemClick(view, position)
    }

    fun setMenuAdapter(adapter: ParkMenuAdapter?) {
        menuAdapter = adapter
    }

    private fun ParkContextMenuDialog.onMenuItemClick(view: View, position: Int) {
        // Negative positions are ignored; a position whose adapter item is null also returns
        // without action.
        if (position >= 0) {
            val item = menuAdapter?.getItem(position) as ParkMenuItem? ?: return

            if (!CollectionUtils.isCollectionEmpty(item.getChildren())) {
                // This is a header view click event
                if (view.id == R.id.menu_icon) {
                    performAction(item)
                    dismiss()
                    return
                }

                menuAdapter?.toggleExpand(position)
            } else {
                // A row without children parks the call at once and closes the menu.
                performAction(item)
                dismiss()
            }
        }
    }

    private fun ParkContextMenuDialog.performAction(item: ParkMenuItem?) {
        if (item == null) return
        // Action 0 parks with the group flag false, the item's park code and no group id. Actions
        // 1 and 2 park with the flag true, the park code and the item's group id. Any other action
        // does nothing.
        when (item.getAction()) {
            0 ->
                PhoneServerUtil.parkCall(CmmSIPCallManager.getInstance().getCurrentCallId(), false, item.parkCode, null)

            1, 2 ->
                PhoneServerUtil.parkCall(CmmSIPCallManager.getInstance().getCurrentCallId(), true, item.parkCode, item.groupId)

            else -> Unit
        }
    }
}
