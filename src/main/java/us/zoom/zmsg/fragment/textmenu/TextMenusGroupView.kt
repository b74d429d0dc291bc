/*
 * Builds the chat compose bar: fixed voice, send, edit and schedule buttons, plus a container that
 * holds one menu chosen by viewType. Each TextMenuType gets a MenuState that is built the first
 * time it is needed and then cached. A change of viewType runs refreshMenu, which lets that
 * state's updateView set which fixed buttons show and then swaps its view into the container.
 * DefaultMenu, EditMenu and ScheduleEditMenu share one TextMenusView, while FormatMenu owns the
 * rich-text toolbar. Every click ends at onActionListener through internalActionListener. The
 * states read permissions from menuStatus and app lists from appsCallback, which are both still
 * null during the first refresh in init.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.belrozo.videobox.ptapp.ZMsgProtos
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusGroupBinding
import us.zoom.videomeetings.databinding.ZmImInputTextFormatMenuBinding
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import us.zoom.videomeetings.richtext.toolbar.items.BoldItem
import us.zoom.videomeetings.richtext.toolbar.items.BulletItem
import us.zoom.videomeetings.richtext.toolbar.items.EraserItem
import us.zoom.videomeetings.richtext.toolbar.items.FontSizeItem
import us.zoom.videomeetings.richtext.toolbar.items.IndentItem
import us.zoom.videomeetings.richtext.toolbar.items.ItalicItem
import us.zoom.videomeetings.richtext.toolbar.items.NumberedListItem
import us.zoom.videomeetings.richtext.toolbar.items.QuoteItem
import us.zoom.videomeetings.richtext.toolbar.items.ToggleToolbarItem
import us.zoom.videomeetings.richtext.toolbar.items.UnderlineItem
import us.zoom.zmsg.chatapp.AppShortcutsManager
import us.zoom.zmsg.fragment.composebox.ComposeInputController

class TextMenusGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * Uses the two-argument inflate, which attaches the inflated layout straight into this
     * LinearLayout. Its buttons and opeartionParentLayout are therefore direct content of this
     * view.
     */
    private val binding = ZmChatInputTextMenusGroupBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * The setter refreshes only when the value really changes, so assigning the current type again
     * does nothing. To redraw the active state in place, call updateMenuForType instead.
     */
    var viewType: TextMenuType = TextMenuType.TextMenus
        set(value) {
            if (value != field) {
                field = value
                refreshMenu()
            }
        }

    /**
     * Holds at most one state per type for the lifetime of this view. Each state keeps its own
     * fields, such as appsLoaded and appCount, across switches between types.
     */
    private val menuCache = HashMap<TextMenuType, MenuState>()

    // Menu state management
    private var menuStatus: ComposeInputController? = null
    /**
     * These four references are read through safe calls, so an unset listener or callback simply
     * makes the matching step a no-op or an answer of false.
     */
    private var toolbarLayoutListener: ToolbarLayoutListener? = null
    private var onSelectedListener: TextMenusView.MenuStateProvider? = null
    private var appsCallback: AppsCallback? = null
    private var onActionListener: TextMenuActionListener? = null

    /**
     * Every button and menu action passes through here. An action fired before setOnActionListener
     * has been called is dropped.
     */
    private val internalActionListener: TextMenuActionListener = object : TextMenuActionListener {
        override fun onAction(action: TextMenuAction) {
            onActionListener?.onAction(action)
        }
    }

    /**
     * This adapter is handed to TextMenusView instead of the outer provider. It answers false
     * until setOnSelectedListener is called, and it follows any later replacement of that listener
     * without rebuilding TextMenusView.
     */
    private val menuCallback: TextMenusView.MenuStateProvider = object : TextMenusView.MenuStateProvider {
        override fun isRichTextVisible(): Boolean {
            return onSelectedListener?.isRichTextVisible() == true
        }

        override fun isEmojiSelected(): Boolean {
            return onSelectedListener?.isEmojiSelected() == true
        }

        override fun isMoreMenuVisible(): Boolean {
            return onSelectedListener?.isMoreMenuVisible() == true
        }

        override fun isMoreMenuSelected(): Boolean {
            return onSelectedListener?.isMoreMenuSelected() == true
        }

        override fun isEmojiVisible(): Boolean {
            return onSelectedListener?.isEmojiVisible() == true
        }

        override fun isMentionVisible(): Boolean {
            return onSelectedListener?.isMentionVisible() == true
        }
    }

    /**
     * Built on first use, which is the refreshMenu call in init. The same instance serves as the
     * view of three menu states.
     */
    private val textMenusView by lazy {
        TextMenusView(context).apply {
            setOnActionListener(internalActionListener)
            setOnSelectedListener(menuCallback)
        }
    }

    init {
        binding.voiceButton.setOnClickListener { onShowVoiceClick() }
        binding.sendButton.setOnClickListener { onSendMessageClick() }
        binding.cancelEditButton.setOnClickListener { onCancelEditClick() }
        binding.confirmEditButton.setOnClickListener { onConfirmEditClick() }
        binding.btnCancelSchedule.setOnClickListener { onCancelScheduleClick() }
        binding.btnEditSchedule.setOnClickListener { onConfirmScheduleClick() }
        // Returning true consumes the long press, so no ordinary click and no SendMessage action
        // follows it.
        binding.sendButton.setOnLongClickListener {
            internalActionListener.onAction(TextMenuAction.OnLongClickSend)
            true
        }
        gravity = Gravity.CENTER_VERTICAL
        // Applies 10dp of padding on the left and right, 8dp at the bottom and none at the top.
        UiUtils.dpToPxWithContext(context, 10f).let {
            setPadding(it, 0, it, UiUtils.dpToPxWithContext(context, 8f))
        }

        // This first refresh builds DefaultMenu while menuStatus and appsCallback are still null.
        // updateView therefore takes its last branch (voice gone, send shown but disabled) and
        // leaves appsLoaded false, so apps can still load on a later update once a callback is
        // set.
        refreshMenu()
    }

    /**
     * This setter only stores the value. The buttons reflect it on the next refreshMenu or
     * updateMenuForType call.
     */
    fun setMenuStatus(menuStatus: ComposeInputController?) {
        this.menuStatus = menuStatus
    }

    fun setToolbarLayoutListener(listener: ToolbarLayoutListener) {
        toolbarLayoutListener = listener
    }

    fun setOnSelectedListener(listener: TextMenusView.MenuStateProvider) {
        onSelectedListener = listener
    }

    fun setAppsCallback(callback: AppsCallback) {
        appsCallback = callback
    }

    fun setOnActionListener(listener: TextMenuActionListener) {
        onActionListener = listener
    }

    /**
     * Called only once, when the RichText state is first cached. Any toolbarLayoutListener set
     * after that point never gets onToolbarReady or the initial toggle visibility. The layout is
     * inflated without being attached, because refreshMenu adds it to the container later. The
     * items go in this order: bold, italic, quote, underline, toggle, bullet, font, indent in,
     * indent out, numbered list, a 1x20dp divider, then the eraser.
     */
    private fun createFormatMenu(): ZmImInputTextFormatMenuBinding {
        val formatMenu = ZmImInputTextFormatMenuBinding.inflate(
            LayoutInflater.from(context),
            binding.opeartionParentLayout,
            false
        )

        formatMenu.cancelFormatImage.setOnClickListener { onCancelFormatClick() }

        val boldItem = BoldItem(context)
        val italicItem = ItalicItem(context)
        val quoteItem = QuoteItem(context)
        val underlineItem = UnderlineItem(context)
        val bulletItem = BulletItem(context)
        val fontItem = FontSizeItem(context)
        val indentAdd = IndentItem(context, true)
        val indentRemove = IndentItem(context, false)
        val numberedListItem = NumberedListItem(context)
        val eraserItem = EraserItem(context)
            .apply {
                // Clearing formats through the eraser tells the listener that the toolbar changed.
                setListener { toolbarLayoutListener?.onToolbarUpdated() }
            }

        val toggleToolbarItem = ToggleToolbarItem(context)
        // This is only the starting visibility. FormatMenu.updateView applies it again on every
        // update.
        toggleToolbarItem.setVisible(toolbarLayoutListener?.isToolbarVisible() ?: false)

        // Bullet and font formatting clear each other
        bulletItem.setListener {
            // Bullet and font size are mutually exclusive: selecting either one clears the checked
            // state of the other.
            fontItem.clearChecked()
        }

        fontItem.setListener {
            bulletItem.clearChecked()
        }

        formatMenu.toolbarLayout.addToolItem(boldItem)
        formatMenu.toolbarLayout.addToolItem(italicItem)
        formatMenu.toolbarLayout.addToolItem(quoteItem)
        formatMenu.toolbarLayout.addToolItem(underlineItem)
        formatMenu.toolbarLayout.addToolItem(toggleToolbarItem)
        formatMenu.toolbarLayout.addToolItem(bulletItem)
        formatMenu.toolbarLayout.addToolItem(fontItem)
        formatMenu.toolbarLayout.addToolItem(indentAdd)
        formatMenu.toolbarLayout.addToolItem(indentRemove)
        formatMenu.toolbarLayout.addToolItem(numberedListItem)
        formatMenu.toolbarLayout.addToolView(
            View(context).apply {
                setBackgroundColor(context.getColor(R.color.zm_line_divider))
            },
            ViewGroup.LayoutParams(
                UiUtils.dpToPxWithContext(context, 1f),
                UiUtils.dpToPxWithContext(context, 20f)
            )
        )
        formatMenu.toolbarLayout.addToolItem(eraserItem)

        // Hands the finished toolbar to the listener once, after all items are in place.
        toolbarLayoutListener?.onToolbarReady(formatMenu.toolbarLayout)

        // Shows or hides the edge shadow images as the toolbar scrolls.
        formatMenu.toolbarLayout.setCallback(ToolbarShadowCallback(formatMenu))

        return formatMenu
    }

    private fun onCancelFormatClick() {
        internalActionListener.onAction(TextMenuAction.CancelFormat)
    }

    private fun onConfirmEditClick() {
        internalActionListener.onAction(TextMenuAction.ConfirmEdit)
    }

    private fun onCancelEditClick() {
        internalActionListener.onAction(TextMenuAction.CancelEdit)
    }

    private fun onSendMessageClick() {
        // The button is disabled before the action is sent, so repeated taps cannot send twice. It
        // is enabled again only when DefaultMenu or FormatMenu updateView finds isSendEnabled
        // true.
        binding.sendButton.isEnabled = false
        internalActionListener.onAction(TextMenuAction.SendMessage)
    }

    private fun onShowVoiceClick() {
        internalActionListener.onAction(TextMenuAction.ShowVoice)
    }

    private fun onCancelScheduleClick() {
        internalActionListener.onAction(TextMenuAction.CancelScheduleMessage)
    }

    private fun onConfirmScheduleClick() {
        internalActionListener.onAction(TextMenuAction.ConfirmScheduleMessage)
    }

    /**
     * getOrPut runs the builder only when the type is missing, so each state is built once. The
     * when covers all four types, which means the result is never actually null.
     */
    private fun getMenuForType(type: TextMenuType): MenuState? {
        val menu = menuCache.getOrPut(type) {
            when (type) {
                TextMenuType.TextMenus ->
                    DefaultMenu(textMenusView, this)

                TextMenuType.RichText ->
                    FormatMenu(createFormatMenu(), this)

                TextMenuType.EditMessage ->
                    EditMenu(textMenusView, this)

                TextMenuType.EditScheduleMessage ->
                    ScheduleEditMenu(textMenusView, this)
            }
        }

        menuCache[type] = menu
        return menu
    }

    /**
     * Returns null for any type that has never been shown, because states are created only by
     * refreshMenu.
     */
    fun findMenu(type: TextMenuType): MenuState? {
        return menuCache[type]
    }

    /**
     * Updates only a state that is already cached, and it does not change which view sits in the
     * container.
     */
    fun updateMenuForType(type: TextMenuType) {
        menuCache[type]?.updateView()
    }

    /**
     * Only DefaultMenu and FormatMenu move focus. The two edit states keep the empty default.
     */
    fun requestMenuFocus() {
        menuCache[viewType]?.requestFocus()
    }

    fun setSendContentDescription(contentDescription: String) {
        binding.sendButton.contentDescription = contentDescription
    }

    /**
     * updateView runs before the swap, so the fixed buttons match the new state by the time its
     * view appears. Afterwards the container holds exactly this one view, which is the same
     * TextMenusView when switching among the three states that share it.
     */
    private fun refreshMenu() {
        val menu = getMenuForType(viewType)!!
        val view = menu.view

        menu.updateView()

        binding.opeartionParentLayout.removeAllViews()
        if (binding.opeartionParentLayout.indexOfChild(view) < 0) {
            binding.opeartionParentLayout.addView(view)
        }
    }

    /**
     * Only FormatMenu overrides reset, and states that were never cached are not touched.
     */
    fun resetMenus() {
        menuCache.values.forEach { it.reset() }
    }

    /**
     * Lets the host show the toggle item, take the toolbar once it is built, and hear about eraser
     * clicks.
     */
    interface ToolbarLayoutListener {

        fun isToolbarVisible(): Boolean

        fun onToolbarReady(toolbar: ZMRichTextToolbar)

        fun onToolbarUpdated()
    }

    /**
     * getAllApps is read by DefaultMenu at most once, while getFrequentApps is polled on every
     * FormatMenu update. A null list makes both skip their app views.
     */
    interface AppsCallback {
        fun getAllApps(): List<AppShortcutEntry>?
        fun getFrequentApps(): List<AppShortcutEntry>?

        /**
         * Called when an app's icon is clicked.
         * @param view The view of the app that was clicked.
         * @param app The application data associated with the clicked view.
         */
        fun onAppClick(app: AppShortcutEntry, view: View)
    }

    /**
     * Pairs an optional icon URL with the shortcut data. A null or empty iconUrl falls back to the
     * default app icon.
     */
    data class AppShortcutEntry(
        val iconUrl: String?,
        val shortcuts: ZMsgProtos.OneChatAppShortcuts
    ) {
        override fun toString(): String {
            return "App(icon=$iconUrl, appInfo=$shortcuts)"
        }

    }

    /**
     * An ImageView subclass with nothing added, used for the app icons that DefaultMenu inserts
     * into TextMenusView.
     */
    class AppView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
    ) : ImageView(context, attrs, defStyle)

    /**
     * Only view and updateView must be implemented. Focus, selection clearing and reset default to
     * doing nothing.
     */
    interface MenuState {

        val view: View

        fun updateView()

        fun requestFocus() {}

        fun clearSelection() {}

        fun reset() {}

    }

    private class DefaultMenu(
        private val textMenusView: TextMenusView,
        private val groupView: TextMenusGroupView
    ) : MenuState {

        /**
         * Set on the first updateView that has an appsCallback, even when there are no shortcuts.
         * Apps are therefore loaded at most once, and a later change in canShowApp is
         * ignored.
         */
        private var appsLoaded = false

        override val view: View
            get() = textMenusView

        /**
         * Case order matters: isSendEnabled wins, then canShowVoice. For example, send enabled
         * with voice allowed gives send visible and enabled. Send disabled with voice allowed
         * gives voice only. A null menuStatus gives a visible but disabled send button.
         */
        override fun updateView() {
            // Schedule menu items are only visible when editing a scheduled message
            groupView.binding.btnCancelSchedule.visibility = GONE
            groupView.binding.btnEditSchedule.visibility = GONE

            // --- Show/hide standard elements ---
            if (groupView.menuStatus?.isSendEnabled() == true) {
                groupView.binding.voiceButton.visibility = GONE
                groupView.binding.sendButton.visibility = VISIBLE
                groupView.binding.sendButton.isEnabled = true
            } else if (groupView.menuStatus?.canShowVoice() == true) {
                groupView.binding.voiceButton.visibility = VISIBLE
                groupView.binding.sendButton.visibility = GONE
                groupView.binding.sendButton.isEnabled = false
            } else {
                groupView.binding.voiceButton.visibility = GONE
                groupView.binding.sendButton.visibility = VISIBLE
                groupView.binding.sendButton.isEnabled = false
            }
            groupView.binding.cancelEditButton.visibility = GONE
            groupView.binding.confirmEditButton.visibility = GONE

            // --- Configure TextMenusView internal state ---
            textMenusView.refreshMenuState()
            if (!appsLoaded && groupView.appsCallback != null) {
                appsLoaded = true
                // canShowApp is checked only in the single update that sets appsLoaded. If it
                // returns false there, apps are never loaded afterwards.
                if (groupView.menuStatus?.canShowApp() == true) {
                    loadApps()
                }
            }
        }

        /**
         * Clears the selected flag on every child of TextMenusView, which includes the app icons
         * loaded into it.
         */
        override fun clearSelection() {
            super.clearSelection()

            for (i in 0..<textMenusView.childCount) {
                val child = textMenusView.getChildAt(i)
                child.isSelected = false
            }
        }

        override fun requestFocus() {
            textMenusView.binding.richTextPanelBtn.requestFocus()
            AccessibilityUtils.sendFocusedEvent(textMenusView.binding.richTextPanelBtn)
        }

        private fun loadApps() {
            // Takes a copy of the list; a null list returns early and adds no icons.
            val appsToShow = groupView.appsCallback?.getAllApps()?.let { it.toList() } ?: return
            val itemSize = groupView.context.resources.getDimensionPixelSize(R.dimen.zm_im_menu_height_v2)
            val iconPadding = UiUtils.dpToPxWithContext(groupView.context, 6f)
            val layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)

            for (app in appsToShow) {
                val appView = AppView(groupView.context).apply {
                    addAccessibilityDelegate(this)
                    setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                    setBackgroundResource(R.drawable.ic_im_input_menu_bg_selector)
                    contentDescription = app.shortcuts.robotName

                    if (!app.iconUrl.isNullOrEmpty()) {
                        AppShortcutsManager.loadIcon(this, app.iconUrl)
                    } else {
                        setImageResource(R.drawable.zm_zoom_apps_default_icon)
                    }

                    setOnClickListener {
                        onAppItemSelected(app, it)
                    }
                }
                // Each icon goes at the current index of richTextPanelBtn, which then shifts
                // right. With the button at index 2, app A goes to 2 and app B to 3, so the row
                // reads A, B, then the button, keeping list order.
                textMenusView.addView(appView, textMenusView.indexOfChild(textMenusView.binding.richTextPanelBtn), layoutParams)
            }
        }

        private fun addAccessibilityDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(view, SelectedStateDelegate())
        }

        private fun onAppItemSelected(appInfo: AppShortcutEntry, view: View) {
            // with makes textMenusView the receiver, so selectExclusively is called in that scope
            // on the clicked icon before the callback runs.
            with(textMenusView) { view.selectExclusively() }

            groupView.appsCallback?.onAppClick(appInfo, view)
        }

        /**
         * Reports every app icon as not selected to accessibility services, even while the view
         * itself is selected.
         */
        private class SelectedStateDelegate : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.unwrap().isSelected = false
            }
        }
    }

    /**
     * Backs the RichText type: the formatting toolbar, plus frequent-app icons added to its front.
     */
    private class FormatMenu(private val formatMenu: ZmImInputTextFormatMenuBinding, private val groupView: TextMenusGroupView) :
        MenuState {

        /**
         * Holds the number of frequent apps last drawn. Only a change in that count rebuilds the
         * icons, so a new list of the same size keeps the old views.
         */
        private var appCount = 0
        /**
         * Tracks the divider and icons inserted by updateView so the next rebuild can remove
         * exactly those views.
         */
        private val addedViews = mutableListOf<View>()

        override val view: View
            get() = formatMenu.root

        override fun updateView() {
            val isSendEnabled = groupView.menuStatus?.isSendEnabled() == true

            groupView.binding.voiceButton.visibility = GONE
            // Unlike DefaultMenu, send is hidden rather than shown disabled when sending is not
            // allowed.
            groupView.binding.sendButton.visibility = if (isSendEnabled) VISIBLE else GONE
            groupView.binding.sendButton.isEnabled = isSendEnabled
            groupView.binding.cancelEditButton.visibility = GONE
            groupView.binding.confirmEditButton.visibility = GONE

            // Schedule menu items are only visible when editing a scheduled message
            groupView.binding.btnCancelSchedule.visibility = GONE
            groupView.binding.btnEditSchedule.visibility = GONE

            formatMenu.toolbarLayout.getToolItems().forEach {
                if (it is ToggleToolbarItem) {
                    it.setVisible(groupView.toolbarLayoutListener?.isToolbarVisible() == true)
                }
            }

            val layoutParams = formatMenu.toolParentLayout.layoutParams
            if (layoutParams is MarginLayoutParams) {
                // Reserves a 10dp right margin beside the send button only while that button is
                // visible.
                layoutParams.rightMargin = if (isSendEnabled) UiUtils.dpToPxWithContext(formatMenu.root.context, 10f) else 0
            }
            formatMenu.toolParentLayout.requestLayout()

            // Dynamically add/remove app shortcuts
            groupView.appsCallback?.getFrequentApps()?.let { fetchedApps ->
                val freezeApps = fetchedApps.toList()

                // Going from 0 to 3 apps removes nothing, then inserts the divider and each app at
                // index 0. The toolbar ends up as app3, app2, app1, divider, bold and so on, which
                // reverses the list order. Going from 3 to 0 apps removes all four added views and
                // inserts nothing.
                if (appCount != freezeApps.size) {
                    appCount = freezeApps.size
                    // Remove old app views
                    addedViews.forEach { formatMenu.toolbarLayout.removeToolView(it) }
                    addedViews.clear()

                    // Add new app views
                    if (freezeApps.isNotEmpty()) {
                        val itemSize =
                            groupView.context.resources.getDimensionPixelSize(R.dimen.zm_im_menu_height_v2)
                        val iconPadding = UiUtils.dpToPxWithContext(groupView.context, 6f)
                        val margin = UiUtils.dpToPxWithContext(groupView.context, 8f)
                        val layoutParams = MarginLayoutParams(itemSize, itemSize).apply {
                            marginStart = margin
                            marginEnd = margin
                        }

                        val context = groupView.context

                        if (freezeApps.isNotEmpty()) {
                            // Add visual separator
                            val view = View(context).apply {
                                setBackgroundColor(context.getColor(R.color.zm_line_divider))
                            }
                            val params = ViewGroup.LayoutParams(
                                UiUtils.dpToPxWithContext(context, 1f),
                                UiUtils.dpToPxWithContext(context, 20f)
                            )
                            // The divider is inserted first, so each app icon inserted after it
                            // lands in front of it.
                            formatMenu.toolbarLayout.addToolViewAt(view, 0, params)
                            addedViews.add(view)
                        }

                        // Add app icons
                        freezeApps.forEach { app ->
                            val appView = ImageView(context).apply {
                                setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                                setBackgroundResource(R.drawable.ic_im_input_menu_bg_selector)
                                contentDescription = app.shortcuts.robotName
                                if (!app.iconUrl.isNullOrEmpty()) {
                                    AppShortcutsManager.loadIcon(this, app.iconUrl)
                                } else {
                                    setImageResource(R.drawable.zm_zoom_apps_default_icon)
                                }

                                setOnClickListener {
                                    onAppItemSelected(app, it)
                                }
                            }
                            formatMenu.toolbarLayout.addToolViewAt(appView, 0, layoutParams)
                            addedViews.add(appView)
                        }
                    }
                }
            }
        }

        override fun clearSelection() {
            super.clearSelection()

            addedViews.forEach { it.isSelected = false }
        }

        override fun requestFocus() {
            formatMenu.cancelFormatImage.requestFocus()
            AccessibilityUtils.sendFocusedEvent(formatMenu.cancelFormatImage)
        }

        private fun onAppItemSelected(appInfo: AppShortcutEntry, view: View) {
            // Flips only this icon's selection, so several frequent apps can be selected at once,
            // unlike the exclusive choice in DefaultMenu.
            view.isSelected = !view.isSelected

            groupView.appsCallback?.onAppClick(appInfo, view)
        }

        /**
         * Calls reset on every item that getToolItems returns.
         */
        override fun reset() {
            formatMenu.toolbarLayout.getToolItems().forEach {
                it.reset()
            }
        }

    }

    /**
     * Shows cancel and confirm for editing a sent message. Confirm is enabled only when menuStatus
     * reports that editing is enabled, and is disabled when menuStatus is null.
     */
    private class EditMenu(private val textMenusView: TextMenusView, private val groupView: TextMenusGroupView) : MenuState {

        override val view: View
            get() = textMenusView

        override fun updateView() {
            groupView.binding.voiceButton.visibility = GONE
            groupView.binding.sendButton.visibility = GONE
            groupView.binding.cancelEditButton.visibility = VISIBLE
            groupView.binding.confirmEditButton.visibility = VISIBLE

            // Schedule menu items are only visible when editing a scheduled message
            groupView.binding.btnCancelSchedule.visibility = GONE
            groupView.binding.btnEditSchedule.visibility = GONE

            groupView.binding.confirmEditButton.isEnabled = groupView.menuStatus?.isEditEnabled() == true

            textMenusView.refreshMenuState()
        }

    }

    /**
     * Shows the schedule cancel and edit buttons and hides every other fixed button. The edit
     * button follows isEditEnabled, just as confirm does in EditMenu.
     */
    private class ScheduleEditMenu(private val textMenusView: TextMenusView, private val groupView: TextMenusGroupView) : MenuState {

        override val view: View
            get() = textMenusView

        override fun updateView() {
            groupView.binding.voiceButton.visibility = GONE
            groupView.binding.sendButton.visibility = GONE
            groupView.binding.cancelEditButton.visibility = GONE
            groupView.binding.confirmEditButton.visibility = GONE

            groupView.binding.btnCancelSchedule.visibility = VISIBLE
            groupView.binding.btnEditSchedule.visibility = VISIBLE
            groupView.binding.btnEditSchedule.isEnabled = groupView.menuStatus?.isEditEnabled() == true

            textMenusView.refreshMenuState()
        }

    }

}
