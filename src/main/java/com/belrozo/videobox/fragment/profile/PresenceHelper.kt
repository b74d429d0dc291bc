/*
 * Runs two chained popup menus for the user's status: a presence menu, and a do-not-disturb menu
 * opened from its DND row, which lists snooze lengths and a daily recurring range. The constructor
 * connects PresenceViewModel LiveData to handlers that rewrite checkmarks and subtitles on the
 * menu items currently held, and it re-requests state from the view model on each resume. Each
 * show method fills the item and popup fields, and the popup's dismiss listener clears them.
 * Updates go through null-safe calls, so they are skipped for a menu that is closed. Clicks go to
 * the view model or open the next screen, and the displayed state changes when the observers
 * receive new values.
 */
package com.belrozo.videobox.fragment.profile

import android.util.Pair as AndroidPair
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.fragment.PresenceFragment
import com.belrozo.videobox.viewmodel.PresenceViewModel
import java.util.Calendar
import us.zoom.android.navigation.dpToPx
import us.zoom.libtools.utils.StringUtils
import us.zoom.prism.common.IconTextItem
import us.zoom.prism.menu.ExpandableMenuItems
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuPopup
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule

/**
 * Gets a PresenceViewModel scoped to the given fragment and registers its observers with that
 * fragment as lifecycle owner, so each instance adds its own set of observers.
 */
class PresenceHelper(private val fragment: ZMFragment) {

    /**
     * Called on each presenceLiveData emission. It carries no value.
     */
    interface OnPresenceChangedListener {
        fun onPresenceChanged()
    }

    companion object {
        /**
         * Means "no matching row" when a snooze length has no menu position. It also equals the
         * heading row's position, so the loops that check against it skip the heading.
         */
        private const val NO_PRESENCE = -1
    }

    // Snooze menu position -> snooze duration in minutes
    private val snoozeDurations = mapOf(
        1 to 20L, 2 to 60L, 3 to 120L, 4 to 240L, 5 to 480L, 7 to 1440L
    )

    private var listener: OnPresenceChangedListener? = null
    /**
     * Popups open only after this is set; with no anchor, the show methods build items but display
     * nothing.
     */
    private var anchorView: View? = null
    private var viewModel: PresenceViewModel
    /**
     * Set while the presence popup is open and cleared by its dismiss listener.
     */
    private var presenceMenu: MenuPopup? = null
    /**
     * Set while the DND popup is open and cleared by its dismiss listener, together with the three
     * DND item fields.
     */
    private var dndMenu: MenuPopup? = null
    /**
     * The DND row of the presence menu; its subtitle shows the remaining snooze time.
     */
    private var presenceItem: MenuItem2? = null
    /**
     * The heading row of the DND menu, which also shows the remaining snooze time.
     */
    private var dndItem: MenuItem2? = null
    /**
     * The heading, the none row and the six snooze rows of the DND menu, in display order; walked
     * to move the checkmark.
     */
    private var dndOptions: List<MenuItem2>? = null
    /**
     * The daily recurring row; its subtitle shows the time range or the off label.
     */
    private var recurringItem: MenuItem2? = null

    /**
     * LiveData delivers to these observers only while the fragment is at least started, and each
     * handler ignores null values.
     */
    init {
        viewModel = ViewModelProvider(fragment).get(PresenceViewModel::class.java)

        viewModel.presenceLiveData.observe(fragment) {
            listener?.onPresenceChanged()
        }

        // The value is passed on as the remaining time for formatRemainingTime, not as a menu
        // position.
        viewModel.snoozeLiveData.observe(fragment) { milli ->
            milli?.let { updateSnoozeSelection(it) }
        }

        viewModel.dndEnabledLiveData.observe(fragment) { enabled ->
            enabled?.let { applyDndToggle(it) }
        }

        viewModel.dndTimeRangeLiveData.observe(fragment) { timeRange ->
            timeRange?.let { showRecurringRange(it) }
        }

        // Each resume requests presence, snooze and DND state again, so the menus can pick up
        // changes made while the screen was paused.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                viewModel.refreshPresence()
                viewModel.refreshSnoozeRemaining()
                viewModel.refreshDndState()
                viewModel.refreshDndRemaining()

                // Only an explicit false resets the recurring subtitle; a null DND state leaves it
                // as it is.
                if (viewModel.isDndEnabled == false) {
                    recurringItem?.subtitle = fragment.getString(R.string.zm_switch_off_186458)
                    dndMenu?.let { menu ->
                        recurringItem?.let { menu.updateItem(it) }
                    }
                }
            }
        })

        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.refreshPresence()
            viewModel.refreshSnoozeRemaining()
            viewModel.refreshDndState()
            viewModel.refreshDndRemaining()
        }
    }

    fun setOnPresenceChangedListener(listener: OnPresenceChangedListener) {
        this.listener = listener
    }

    fun setAnchorView(view: View){
        anchorView = view
    }

    /**
     * Runs for each non-null snooze value. While snooze is on, it maps snoozeStart back to a row:
     * for example, snoozeStart 120 finds key 3 and checks the 2-hour row, while a value missing
     * from snoozeDurations leaves every row unchecked. It then shows the formatted remaining time
     * on both DND rows. When snooze is off or unknown, it falls back to clearSelections.
     */
    private fun updateSnoozeSelection(minutes: Long) {
        if (viewModel.isSnoozeEnabled == true) {
            // Map the current snooze duration back to its menu position
            val selectedId = viewModel.snoozeStart?.let { view ->
                snoozeDurations.entries.firstOrNull { it.value == view }?.key ?: NO_PRESENCE
            } ?: NO_PRESENCE

            dndOptions?.forEach { item ->
                if (item.position != NO_PRESENCE) {
                    // isVisible serves as the "chosen" flag, and the leading check icon follows
                    // it.
                    item.state.isVisible = item.position == selectedId
                    item.leadingIcon = if (item.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
                    dndMenu?.updateItem(item)
                }
            }

            val timeString = PresenceFragment.formatRemainingTime(fragment.context, minutes)
            // An empty formatted string clears the subtitle instead of showing a blank line.
            val display = if (StringUtils.isEmptyOrNull(timeString)) null else timeString

            presenceItem?.let { img ->
                img.subtitle = display
                presenceMenu?.updateItem(img)
            }

            dndItem?.let { d ->
                d.subtitle = display
                dndMenu?.updateItem(d)
            }
        } else {
            clearSelections()
        }
    }

    /**
     * Builds the presence menu from the current presence code, which falls back to 0 when the
     * messenger is unavailable; 0 matches no row. Each row's position is the presence code it
     * sets, and the row whose position equals myPresence gets the check icon. The busy and
     * out-of-office rows appear only when their feature checks pass. DND sits in its own group at
     * position 4; that row opens the DND menu rather than setting a presence.
     */
    fun showPresenceMenus() {
        val ms = MessengerModule.getInstance().zoomMessenger
        val myPresence = ms?.zoomPresenceHandler?.myPresence ?: 0

        val ps = mutableListOf<List<MenuItem2>>()

        val av = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_available_40739)).apply {
            this.position = 3
            this.state.isSelected = true
            this.state.isVisible =  (myPresence == position)
            this.leadingIcon = if (state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
            this.trailingIcon = IconTextItem(R.drawable.zm_status_available)
        }

        val away  = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_away_40739)).apply {
            this.position = 1
            this.leadingIcon = if (myPresence == position) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
            this.trailingIcon = IconTextItem(R.drawable.zm_status_away)
            this.state.isSelected = true
            this.state.isVisible = (myPresence == position)
        }

        val secondaryPresence = mutableListOf(av, away)

        if(PresenceViewModel.isPresenceBusyEnabled()){
            val busy  = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_busy_256131)).apply {
                this.position = 5
                this.state.isSelected = true
                this.state.isVisible = (myPresence == position)
                this.leadingIcon = if (state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
                this.trailingIcon = IconTextItem(R.drawable.zm_status_busy)
            }
            secondaryPresence.add(busy)
        }

        if(PresenceViewModel.isOOOPresenceEnabled()){
            val ooo  = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_out_of_office_351919)).apply {
                this.position = 6
                this.state.isSelected = true
                this.state.isVisible = (myPresence == position)
                this.leadingIcon = if (state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
                this.trailingIcon = IconTextItem(R.drawable.zm_status_out_of_offices)
            }
            secondaryPresence.add(ooo)
        }

        ps.add(secondaryPresence)

        val dnd  = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_dnd_40739)).apply {
            this.position = 4
            this.trailingIcon = IconTextItem(R.drawable.zm_status_dnd)
        }

        ExpandableMenuItems.applyCollapsedState(dnd, fragment.requireContext())

        // Only a true snooze flag adds the remaining time; a missing LiveData value is formatted
        // as 0.
        viewModel.isSnoozeEnabled?.takeIf { it }?.let {
            val milli = viewModel.snoozeLiveData.value ?: 0L
            val timeStr = PresenceFragment.formatRemainingTime(fragment.context, milli)
            dnd.subtitle = if (StringUtils.isEmptyOrNull(timeStr)) null else timeStr
        }

        // Kept so that snooze updates can refresh this subtitle while the menu is open.
        presenceItem = dnd
        val dndGroup = listOf(dnd)

        fragment.context?.let { c ->
            anchorView?.let {
                presenceMenu = MenuPopup.show(c, it){ p ->
                    p.setGroupedItems(listOf(secondaryPresence, dndGroup))
                    p.setGravity(Gravity.END)
                    p.setXOffset(dpToPx(4))
                    p.setYOffset(dpToPx(4))
                    p.setOverlapAnchor(true)
                    p.setIconsVisible(true)
                    p.setOnMenuItemClickListener { item -> handlePresenceSelection(item) }
                    // Dropping both references keeps later LiveData updates away from a closed
                    // menu.
                    p.setOnDismissListener { presenceMenu = null
                        presenceItem = null
                    }
                }
            }
        }

    }

    /**
     * Builds the DND menu: an expanded heading at position -1, a none row at 0, snooze rows at the
     * positions keyed in snoozeDurations, and the recurring row at 6 in a second group. The
     * checked snooze row comes from snoozeStart, found the same way as in updateSnoozeSelection.
     * Opening this menu replaces the references kept from a previous DND menu.
     */
    private fun showDndMenu() {
        val milli = viewModel?.snoozeStart
        val selectedId = milli?.let { value ->
            snoozeDurations.entries.firstOrNull { it.value == value }?.key ?: NO_PRESENCE
        } ?: NO_PRESENCE

        val dndOffHeading = MenuItem2(fragment.getString(R.string.zm_lbl_presence_status_dnd_40739)).apply {
            this.position = -1
            this.trailingIcon = IconTextItem(R.drawable.zm_status_dnd)
        }

        ExpandableMenuItems.applyExpandedState(dndOffHeading, fragment.requireContext())

        // Uses the same remaining-time subtitle as the DND row of the presence menu.
        if (viewModel.isSnoozeEnabled == true) {
            val milli = viewModel.snoozeLiveData.value ?: 0L
            val timeStr = PresenceFragment.formatRemainingTime(fragment.context, milli)
            dndOffHeading.subtitle = if (StringUtils.isEmptyOrNull(timeStr)) null else timeStr
        }

        dndItem = dndOffHeading
        val dndOff = MenuItem2(fragment.resources.getString(R.string.zm_profile_dnd_time_none_948840)).apply {
            this.position = 0
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }
        // Position 1 pairs with 20 minutes in snoozeDurations, so each row's label and its map
        // entry must change together.
        val dnd20 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_min_439129, 20, 20)).apply {
            this.position = 1
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }
        val dnd1 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 1, 1)).apply {
            this.position = 2
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }
        val dnd2 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 2, 2)).apply {
            this.position = 3
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }
        val dnd4 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 4, 4)).apply {
            this.position = 4
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }
        val dnd8 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 8, 8)).apply {
            this.position = 5
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }

        // Uses position 7 rather than 6, because 6 belongs to the recurring row; snoozeDurations
        // maps 7 to 1440 minutes.
        val dnd24 = MenuItem2(fragment.resources.getQuantityString(R.plurals.zm_lbl_notification_snoozed_hour_439129, 24, 24)).apply {
            this.position = 7
            this.state.checkedState = true
            this.state.isFocusable = false
            this.state.isSelected = true
            this.state.isVisible = (this.position == selectedId)
            this.leadingIcon = if(this.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
        }

        val subGroup = listOf(dndOffHeading, dndOff, dnd20, dnd1, dnd2, dnd4, dnd8, dnd24)
        // Kept so that snooze changes can move the checkmark while this menu is open. The heading
        // is included but skipped by the NO_PRESENCE guard.
        dndOptions = subGroup

        val recurring = MenuItem2(fragment.getString(R.string.zm_profile_daily_recurring_label_948840)).apply {
            this.position = 6
            this.trailingIcon = IconTextItem(R.drawable.zm_main_profile_arrow_more_icon)
            this.state.isFocusable = false

            // A DND state that is not true, including null, shows the off label. When DND is on
            // but no range is known yet, the subtitle is not set here; it waits for
            // dndTimeRangeLiveData to emit.
            viewModel?.let{ vm ->
                if (vm.isDndEnabled == true) {
                    vm.dndTimeRangeLiveData?.let { liveData ->
                        liveData.value?.let { pair ->
                            subtitle = "${TimeFormatUtils.formatTime(fragment.context, pair.first)} - ${TimeFormatUtils.formatTime(fragment.context, pair.second)}"
                        }
                    }
                } else {
                    subtitle = fragment.getString(R.string.zm_switch_off_186458)
                }
            }
        }

        recurringItem = recurring

        val recurringGroup = listOf(recurring)

        fragment.context?.let { ctx ->
            anchorView?.let { anchor ->
                dndMenu = MenuPopup.show(ctx, anchor) { p ->
                    p.setGroupedItems(listOf(subGroup, recurringGroup))
                    // Clicks here use the DND position scheme, separate from the presence codes of
                    // the other menu.
                    p.setOnMenuItemClickListener { item -> handleDndSelection(item) }
                    p.setOnDismissListener {
                        dndMenu = null
                        recurringItem = null
                        dndOptions = null
                        dndItem = null
                    }
                }
            }
        }
    }

    /**
     * Resets the menu to the none row: only position 0 is checked, and both remaining-time
     * subtitles are cleared. Runs after the none row is chosen and whenever a snooze update
     * reports that snooze is off.
     */
    private fun clearSelections() {
        dndOptions?.forEach { item ->
            if (item.position != NO_PRESENCE) {
                item.state.isVisible = (item.position == 0)
                item.leadingIcon = if (item.state.isVisible) IconTextItem(R.drawable.ic_im_my_profile_location_selected) else null
                dndMenu?.updateItem(item)
            }
        }

        presenceItem?.let { img ->
            img.subtitle = null
            presenceMenu?.updateItem(img)
        }

        dndItem?.let { d ->
            d.subtitle = null
            dndMenu?.updateItem(d)
        }
    }

    /**
     * When DND is on and a range is known, shows that range. When DND is on with no range, changes
     * nothing. When DND is off, shows the off label.
     */
    private fun applyDndToggle(enabled: Boolean) {
        if (enabled) {
            viewModel?.let { vm ->
                vm.dndTimeRangeLiveData?.let { liveData ->
                    liveData.value?.let { pair ->
                        showRecurringRange(pair)
                        // Because the enclosing lets are inline, this returns from applyDndToggle
                        // itself; nothing follows, so the result is the same as falling through.
                        return
                    }
                }
            }
        } else {
            recurringItem?.subtitle = fragment.getString(R.string.zm_switch_off_186458)
            recurringItem?.let { dndMenu?.updateItem(it) }
        }
    }

    /**
     * Writes "start - end" from the two formatted calendar times. The subtitle changes only if the
     * DND menu has been opened and not yet dismissed, since recurringItem is null otherwise.
     */
    private fun showRecurringRange(pair: AndroidPair<Calendar, Calendar>) {
        val startStr = TimeFormatUtils.formatTime(fragment.context, pair.first)
        val endStr = TimeFormatUtils.formatTime(fragment.context, pair.second)
        recurringItem?.let { item ->
            item.subtitle = "$startStr - $endStr"
            dndMenu?.updateItem(item)
        }
    }

    /**
     * Position 6 opens the custom time screen with the current range. Position 0 turns DND off,
     * cancels snooze and resets the checks at once. Every other position except the heading looks
     * up its minutes; for example, position 3 sends 120. For snooze rows the checkmark is not
     * moved here; it moves only when snoozeLiveData delivers a value to updateSnoozeSelection.
     */
    private fun handleDndSelection(item: MenuItem2) {
        if (item.position == 6) {
            val start = viewModel?.dndStartTime
            val end = viewModel?.dndEndTime
            CustomDNDTimeFragment.showFragment(fragment, 0, start, end)
        } else if (item.position == 0) {
            viewModel.disableDnd()
            viewModel.snoozeNotifications(0)
            clearSelections()
        } else if (item.position != NO_PRESENCE) {
            // A position with no entry in the map sends nothing.
            snoozeDurations[item.position]?.let {
                viewModel.snoozeNotifications(it)
            }
        }
    }

    /**
     * Positions equal presence codes, so they go straight to setPresence. Position 4 is the DND
     * row and opens its submenu instead.
     */
    private fun handlePresenceSelection(item: MenuItem2) {
        if (item.position == 4) {
            showDndMenu()
        } else {
            viewModel?.setPresence(item.position)
        }
    }
}
