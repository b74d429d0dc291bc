/*
 * Wires a row of text menus above a compose box to the compose state, the panel dispatcher and the
 * messenger. A concrete ProcessorBuilder supplies the views and the abstract send, edit and
 * schedule callbacks. Its init block registers listeners and app callbacks on the menu view, and
 * createProcessor then builds a TextMenuViewProcessor, which registers a messenger listener of its
 * own. Menu taps go through TextMenuActionHandler to the panel dispatcher and the builder
 * callbacks, while compose actions go into onComposeAction, which switches the menu viewType.
 * Delayed focus and mention requests are posted to a main-looper handler, so unregister is what
 * removes the listener and drops any pending runnables.
 */
package us.zoom.zmsg.fragment.composebox.viewprocessor

import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.view.View
import us.zoom.videomeetings.richtext.spans.UrlClickableSpan
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import us.zoom.zmsg.deeplink.DeepLinkViewHelper
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent
import us.zoom.zmsg.fragment.composebox.ComposeInputController
import us.zoom.zmsg.fragment.composebox.KeyboardState
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.fragment.textmenu.TextMenuAction
import us.zoom.zmsg.fragment.textmenu.TextMenuActionListener
import us.zoom.zmsg.fragment.textmenu.TextMenuType
import us.zoom.zmsg.fragment.textmenu.TextMenusGroupView
import us.zoom.zmsg.fragment.textmenu.TextMenusView
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.util.MessageUtils
import us.zoom.zmsg.view.CommandEditText
import us.zoom.zmsg.view.reactions.ChatAppUtils

/**
 * Processes and manages the view state and interactions of the text menus.
 *
 * @param builder An instance of [ProcessorBuilder] which provides required dependencies.
 */
internal class TextMenuViewProcessor private constructor(
    private val builder: ProcessorBuilder,
) : ComposeActionListener {

    /**
     * Listens for web-setting updates from the messenger and handles only action type 6, after
     * which it re-reads the rich-text setting and brings the link spans, the rich-text menu and
     * the edit text's hyperlink flag in line with it.
     */
    private val messengerListener = object : SimpleZoomMessengerUIListener() {
        override fun NotifyIMWebSettingUpdated(actionType: Int) {
            super.NotifyIMWebSettingUpdated(actionType)
            if (actionType == 6) {
                // messengerInst is read again on each callback rather than being cached in the
                // processor.
                builder.composeBox.getMessengerContext().messengerInst.let { zoomMessenger ->
                    val hideStyleFormat = !MessageUtils.isRichTextEnabled(zoomMessenger)
                    // hideStyleFormat is true when rich text is disabled, and only then are link
                    // spans stripped; enabling rich text again does not restore spans that were
                    // removed earlier.
                    if (hideStyleFormat) {
                        // Hyperlinks are disabled: keep only the links that are deep links.
                        builder.editText.editableText?.let { editableText ->
                            editableText.getSpans(
                                0,
                                editableText.length,
                                UrlClickableSpan::class.java
                            ).forEach { urlSpan ->
                                if (!DeepLinkViewHelper.isDeepLinkUrl(urlSpan.targetUrl, zoomMessenger)) {
                                    // getSpans returns a new array, so removing spans while
                                    // iterating it is fine; the text stays in place and only the
                                    // link markup goes.
                                    editableText.removeSpan(urlSpan)
                                }
                            }
                        }
                    }
                    // The rich-text menu is rebuilt whether the setting turned on or off, so its
                    // content follows the current isRichTextEnabled value.
                    builder.menuView.updateMenuForType(TextMenuType.RichText)
                    // The edit text receives the same flag that decided the span removal, so later
                    // link handling matches the stripped state.
                    builder.editText.setIsDisableHyperLink(hideStyleFormat)
                }
            }
        }
    }

    /**
     * Registration happens at construction, so each processor from createProcessor adds one
     * listener, and unregister is the only place it is removed.
     */
    init {
        builder.composeBox.getMessengerContext().messengerInst.messengerUIListenerMgr.addListener(messengerListener)
    }

    /**
     * Handles actions triggered in response to compose actions.
     *
     * This method is called when a compose action occurs. It processes the action by
     * delegating to the appropriate view method based on the provided action.
     *
     * @param action The compose action that has been triggered.
     * @param event The event associated with the compose action.
     */
    override fun onComposeAction(action: Action, event: ComposeBoxEvent) {
        // Compose actions are checked one at a time, and any action not listed in this chain is
        // ignored.
        if (action == Action.ShowFormatTextMenu) {
            builder.menuView.viewType = TextMenuType.RichText
        } else if (action == Action.HideFormatTextMenu) {
            // Hiding the format menu falls back to TextMenus only when RichText is showing, so an
            // EditMessage or EditScheduleMessage menu is left as it is.
            if (builder.menuView.viewType == TextMenuType.RichText) {
                builder.menuView.viewType = TextMenuType.TextMenus
            }
        } else if (action == Action.EditMessage) {
            builder.menuView.viewType = TextMenuType.EditMessage
        } else if (action == Action.UpdateMenus) {
            // Rebuilds the menu for the current type without changing viewType.
            builder.menuView.updateMenuForType(builder.menuView.viewType)
        } else if (action == Action.ScheduleMessage) {
            builder.menuView.viewType = TextMenuType.EditScheduleMessage
        } else if (action == Action.TurnAppSelected) {
            // Selects the first AppView child of the TextMenus row; if that menu, its view as a
            // TextMenusView, or any AppView is missing, nothing happens.
            this.builder.menuView.findMenu(TextMenuType.TextMenus)?.let {
                val view = it.view as? TextMenusView
                view?.let {
                    for (i2 in 0 until view.childCount) {
                        val childView: View = view.getChildAt(i2)
                        if (childView is TextMenusGroupView.AppView) {
                            // The loop breaks after the first AppView, so later AppView children
                            // are not touched.
                            with(view) { childView.selectExclusively() }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Dismiss the current text menu and hide it from the view.
     * This function resets the panel and hides the menu.
     */
    fun dismiss() {
        // The panel is reset first and the row is then hidden; calling hide alone leaves the panel
        // state unchanged.
        builder.panelController.resetPanel()
        hide()
    }

    /**
     * Hide the text menu view.
     * This function changes the visibility of the text menu view to GONE.
     */
    fun hide() {
        // GONE rather than INVISIBLE, so the row takes no layout space while hidden.
        builder.menuView.setVisibility(View.GONE)
    }

    /**
     * Checks if any menu item is currently selected.
     *
     * @return true if any menu item is selected, false otherwise.
     */
    fun hasSelectedItem(): Boolean {
        // Only the direct children of the TextMenus row are checked, and the first selected one
        // returns true. A missing menu, a missing view or a view that is not a TextMenusView gives
        // false.
        builder.menuView.findMenu(TextMenuType.TextMenus)?.view?.let {
            val group = (it as? TextMenusView) ?: return false
            for (i2 in 0 until group.childCount) {
                if (group.getChildAt(i2).isSelected) {
                    return true
                }
            }
            return false
        }
        return false
    }

    /**
     * Undoes the listener registration made in init and drops every runnable still queued on the
     * builder's handler, so no delayed focus or mention request fires afterwards.
     */
    fun unregister() {
        builder.composeBox.getMessengerContext().messengerInst.messengerUIListenerMgr.removeListener(messengerListener)
        builder.removeCallbacks()
    }

    /**
     * Menus are reset before the type switch, so the TextMenus row is shown in its reset state.
     */
    fun resetToTextMenus() {
        builder.menuView.resetMenus()
        builder.menuView.viewType = TextMenuType.TextMenus
    }

    /**
     * Show the text menu view.
     * This function changes the visibility of the text menu view to VISIBLE and updates
     * the menu type based on the current state of the ComposeBox.
     */
    fun show() {
        val menuView = builder.menuView
        // Edit modes win: while a message is being edited, EditMessage is shown even if viewType
        // was RichText. RichText is kept only when no edit is active, and anything else falls back
        // to TextMenus. For example, a stale EditScheduleMessage viewType with no active edit
        // shows TextMenus.
        val menuType = when {
            builder.composeState.isEditingMessage() -> TextMenuType.EditMessage
            builder.composeState.isEditingScheduleMessage() -> TextMenuType.EditScheduleMessage
            menuView.viewType == TextMenuType.RichText -> TextMenuType.RichText
            else -> TextMenuType.TextMenus
        }
        // show rebuilds the menu for the chosen type but does not assign viewType itself.
        menuView.updateMenuForType(menuType)
        builder.menuView.setVisibility(View.VISIBLE)
    }

    /** The text menus row shows. */
    fun isShowing(): Boolean {
        // Only VISIBLE counts, so both INVISIBLE and GONE return false.
        return builder.menuView.visibility == View.VISIBLE
    }

    fun refreshMenus() {
        // Clears selection in the TextMenus and RichText menus only; edit menus keep theirs, and a
        // menu that is not found is skipped.
        builder.menuView.findMenu(TextMenuType.TextMenus)?.clearSelection()
        builder.menuView.findMenu(TextMenuType.RichText)?.clearSelection()
    }

    /**
     * Builder class to construct a [TextMenuViewProcessor].
     *
     * This builder ensures that the [TextMenuViewProcessor] is initialized with the necessary dependencies.
     */
    abstract class ProcessorBuilder(
        val composeBox: ComposeBox,
        val panelController: PanelDispatcher,
        val composeState: ComposeInputController,
        val menuView: TextMenusGroupView,
        val emojiButton: View,
        val formatButton: View,
        val editText: CommandEditText,
    ) {
        /**
         * Main-looper handler shared by the delayed runnables in TextMenuActionHandler;
         * removeCallbacks empties it.
         */
        private val handler = Handler(Looper.getMainLooper())

        /**
         * Callbacks the concrete builder supplies; TextMenuActionHandler invokes each one for its
         * matching menu action.
         */
        abstract fun onLongClickSend()
        abstract fun sendMessage()

        abstract fun toggleEmojiPanel()
        abstract fun showMoreMenus()
        abstract fun showVoiceInput()

        abstract fun cancelEditing()
        abstract fun confirmEdit()

        abstract fun cancelScheduleMessage()
        abstract fun confirmScheduleMessage()

        /**
         * Runs when the builder is constructed, so menuView is fully wired before createProcessor
         * is called.
         */
        init {
            menuView.setMenuStatus(composeState)
            menuView.setOnActionListener(TextMenuActionHandler(this))
            menuView.setToolbarLayoutListener(object : TextMenusGroupView.ToolbarLayoutListener {
                // The toolbar is shown whenever the messenger reports rich text enabled,
                // independent of composeState.
                override fun isToolbarVisible(): Boolean {
                    return MessageUtils.isRichTextEnabled(composeBox.getMessengerContext().messengerInst)
                }

                override fun onToolbarUpdated() {
                    // After a toolbar update the edit text recomputes its toolbar layout and then
                    // requests a layout pass so the change takes effect.
                    editText.updateToolbarLayout()
                    editText.requestLayout()
                }

                override fun onToolbarReady(toolbar: ZMRichTextToolbar) {
                    editText.setToolbar(toolbar)
                }

            })
            // Each visibility answer is read from composeState at call time, so the menu reflects
            // the compose state at the moment it asks.
            menuView.setOnSelectedListener(object : TextMenusView.MenuStateProvider {
                override fun isRichTextVisible(): Boolean {
                    return composeState.canShowRichText()
                }

                override fun isEmojiSelected(): Boolean {
                    return formatButton.isSelected
                }

                override fun isMoreMenuVisible(): Boolean {
                    // The more menu is hidden in either edit mode even when canShowAttach
                    // allows it.
                    return composeState.canShowAttach() && !composeState.isEditingScheduleMessage() && !composeState.isEditingMessage()
                }

                override fun isMoreMenuSelected(): Boolean {
                    return emojiButton.isSelected
                }

                override fun isEmojiVisible(): Boolean {
                    return composeState.canShowEmoji()
                }

                override fun isMentionVisible(): Boolean {
                    return composeState.canShowMention()
                }
            })

            menuView.setAppsCallback(object : TextMenusGroupView.AppsCallback {
                // Builds entries only for pinned (isFixed) customized shortcuts. A missing
                // messenger, shortcut set or list returns an empty list, and a shortcut whose app
                // or shortcut list cannot be resolved is skipped.
                override fun getAllApps(): List<TextMenusGroupView.AppShortcutEntry> {
                    val data = ArrayList<TextMenusGroupView.AppShortcutEntry>()
                    val messenger = composeBox.getMessengerContext().messengerInst
                    val zoomMessenger = messenger.zoomMessenger ?: return emptyList()
                    val customizedComposeShortcuts = zoomMessenger.getCustomizedComposeShortcuts()
                        ?: return emptyList()
                    val customizedComposeShortcutsList =
                        customizedComposeShortcuts.customizedComposeShortcutsList
                            ?: return emptyList()
                    val sessionBean = composeBox.getSessionBean()
                    customizedComposeShortcutsList.filter { app -> app.isFixed }
                        .forEach { item ->
                            val chatAppsShortcut =
                                zoomMessenger.getOneChatAppShortcutFromJID(item.shortcutId)
                                    ?: return@forEach
                            val shortcuts = chatAppsShortcut.shortcutsList ?: return@forEach
                            // A shortcut is dropped in a PMC session when it is disabled in CMC,
                            // and in an E2E chat when it is disabled in ACE; when neither session
                            // flag is set, the whole list is kept.
                            val filteredList = shortcuts.filter { appshortcut ->
                                (!sessionBean.isPMC || !appshortcut.isDisableInCMC) && (!sessionBean.isE2EChat || !appshortcut.isDisableInACE)
                            }
                            // With exactly one shortcut left, its own light and dark icons are
                            // passed; with zero or several, only the robot icons are. For example,
                            // three remaining shortcuts give null, null plus the robot paths.
                            val iconPath = if (filteredList.size == 1) {
                                ChatAppUtils.getIconPath(
                                    messenger,
                                    filteredList[0].iconLocalPath,
                                    filteredList[0].darkIconLocalPath,
                                    chatAppsShortcut.robotIconLocalPath,
                                    chatAppsShortcut.robotDarkIconLocalPath,
                                    chatAppsShortcut.robotJid
                                )
                            } else {
                                ChatAppUtils.getIconPath(
                                    messenger,
                                    null,
                                    null,
                                    chatAppsShortcut.robotIconLocalPath,
                                    chatAppsShortcut.robotDarkIconLocalPath,
                                    chatAppsShortcut.robotJid
                                )
                            }

                            // The entry carries the whole chatAppsShortcut, including shortcuts
                            // the filter dropped, so the filter only affects which icon is chosen.
                            data.add(
                                TextMenusGroupView.AppShortcutEntry(
                                    iconPath,
                                    chatAppsShortcut
                                )
                            )
                        }
                    return data
                }

                override fun getFrequentApps(): List<TextMenusGroupView.AppShortcutEntry> {
                    // Format-bar apps apply only to a non-empty selection, so a caret or no
                    // selection at all (start and end are both -1) gives an empty list.
                    val editable = editText.getText()
                    val selectionStart: Int = Selection.getSelectionStart(editable)
                    val selectionEnd: Int = Selection.getSelectionEnd(editable)
                    if (selectionStart >= selectionEnd) {
                        return emptyList()
                    }
                    // Also requires canShowFormatBarApps; when it is false the list is empty.
                    if (Selection.getSelectionStart(editable) < Selection.getSelectionEnd(editable) &&
                        composeState.canShowFormatBarApps()
                    ) {
                        val data = ArrayList<TextMenusGroupView.AppShortcutEntry>()
                        val messenger = composeBox.getMessengerContext().messengerInst
                        val zoomMessenger = messenger.zoomMessenger ?: return emptyList()
                        val chatAppFormatBarShortcuts =
                            zoomMessenger.getChatAppFormatBarShortcuts() ?: return emptyList()
                        val sessionBean = composeBox.getSessionBean()
                        // Unlike getAllApps there is no isFixed filter, so every app in appsList
                        // gets an entry unless its shortcutsList is null.
                        chatAppFormatBarShortcuts.appsList.forEach { shortcuts ->
                            val chatAppShortcutList =
                                shortcuts.shortcutsList ?: return@forEach
                            val filteredList =
                                chatAppShortcutList.filter { appshortcut ->
                                    (!sessionBean.isPMC || !appshortcut.isDisableInCMC) && (!sessionBean.isE2EChat || !appshortcut.isDisableInACE)
                                }

                            // Same icon rule as in getAllApps: one remaining shortcut uses its own
                            // icons, otherwise only the robot icons are used.
                            val iconPath = if (filteredList.size == 1) {
                                ChatAppUtils.getIconPath(
                                    messenger,
                                    filteredList[0].iconLocalPath,
                                    filteredList[0].darkIconLocalPath,
                                    shortcuts.robotIconLocalPath,
                                    shortcuts.robotDarkIconLocalPath,
                                    shortcuts.robotJid
                                )
                            } else {
                                ChatAppUtils.getIconPath(
                                    messenger,
                                    null,
                                    null,
                                    shortcuts.robotIconLocalPath,
                                    shortcuts.robotDarkIconLocalPath,
                                    shortcuts.robotJid
                                )
                            }

                            data.add(
                                TextMenusGroupView.AppShortcutEntry(
                                    iconPath,
                                    shortcuts
                                )
                            )
                        }
                        return data
                    }
                    return emptyList()
                }

                override fun onAppClick(
                    entry: TextMenusGroupView.AppShortcutEntry,
                    view: View
                ) {
                    // An unselected app view returns to text input and opens the keyboard. A
                    // selected one clears both buttons, closes the keyboard and opens the App
                    // panel, with the shortcuts stored under "app_info" before showPanel is
                    // called.
                    if (!view.isSelected) {
                        panelController.showPanel(ViewPanel.TextInput)
                        panelController.sendAction(Action.OpenKeyboard, KeyboardState(true))
                    } else {
                        formatButton.isSelected = false
                        emojiButton.isSelected = false
                        panelController.sendAction(Action.CloseKeyboard)
                        panelController.putExtra("app_info", entry.shortcuts)
                        panelController.showPanel(ViewPanel.App)
                    }
                }
            })
        }

        fun removeCallbacks() {
            // A null token removes every callback and message on this handler, including all
            // runnables posted by TextMenuActionHandler.
            handler.removeCallbacksAndMessages(null)
        }

        /**
         * Each call makes a new processor, which registers its own messenger listener.
         */
        fun createProcessor(): TextMenuViewProcessor {
            return TextMenuViewProcessor(this)
        }

        /**
         * Handles actions triggered by the TextMenusView.
         *
         * This class listens for actions from the TextMenusView and delegates them to the
         * appropriate functions of the [ProcessorBuilder].
         */
        class TextMenuActionHandler(private val builder: ProcessorBuilder) : TextMenuActionListener {
            /**
             * Menu actions not matched below fall to else and do nothing.
             */
            override fun onAction(action: TextMenuAction) {
                when (action) {
                    TextMenuAction.Format -> {
                        // Format switches to RichText and opens the keyboard. After 200 ms it
                        // requests menu focus only if viewType is still RichText, so a type change
                        // in between suppresses the focus.
                        builder.formatButton.isSelected = false
                        builder.emojiButton.isSelected = false
                        builder.menuView.viewType = TextMenuType.RichText
                        builder.panelController.showPanel(ViewPanel.TextInput)
                        builder.panelController.sendAction(Action.OpenKeyboard, KeyboardState(true))
                        builder.handler.postDelayed({
                            if (builder.menuView.viewType == TextMenuType.RichText) {
                                builder.menuView.requestMenuFocus()
                            }
                        }, 200)
                    }
                    TextMenuAction.Mention -> {
                        builder.formatButton.isSelected = false
                        builder.emojiButton.isSelected = false
                        builder.panelController.showPanel(ViewPanel.TextInput)
                        builder.panelController.sendAction(Action.OpenKeyboard, KeyboardState(true))
                        // OpenMentionPopWinodw is sent 200 ms after the keyboard request, and
                        // removeCallbacks cancels it while it is still pending.
                        builder.handler.postDelayed({
                            builder.panelController.sendAction(Action.OpenMentionPopWinodw)
                        }, 200)
                    }
                    TextMenuAction.Emoji -> {
                        // Only emojiButton is cleared before toggleEmojiPanel; formatButton keeps
                        // its state.
                        builder.emojiButton.isSelected = false
                        builder.toggleEmojiPanel()
                    }
                    TextMenuAction.MoreMenus -> {
                        // Only formatButton is cleared before showMoreMenus; emojiButton keeps its
                        // state.
                        builder.formatButton.isSelected = false
                        builder.showMoreMenus()
                    }
                    TextMenuAction.ShowVoice -> {
                        builder.formatButton.isSelected = false
                        builder.emojiButton.isSelected = false
                        builder.showVoiceInput()
                    }
                    TextMenuAction.SendMessage -> {
                        builder.sendMessage()
                    }
                    TextMenuAction.CancelFormat -> {
                        // CancelFormat returns to the edit menu when an edit is active, otherwise
                        // to TextMenus. The delayed focus fires only in the TextMenus case, so
                        // cancelling format while editing a message shows EditMessage and requests
                        // no focus.
                        builder.menuView.viewType = (
                            when {
                                builder.composeState.isEditingMessage() -> TextMenuType.EditMessage
                                builder.composeState.isEditingScheduleMessage() -> TextMenuType.EditScheduleMessage
                                else -> TextMenuType.TextMenus
                            }
                        )
                        builder.handler.postDelayed({
                            if (builder.menuView.viewType == TextMenuType.TextMenus) {
                                builder.menuView.requestMenuFocus()
                            }
                        }, 200)
                    }
                    TextMenuAction.CancelEdit -> {
                        // cancelEditing runs first; then the menus are reset and TextMenus is
                        // shown, the same steps as resetToTextMenus.
                        builder.cancelEditing()
                        builder.menuView.resetMenus()
                        builder.menuView.viewType = TextMenuType.TextMenus
                    }
                    TextMenuAction.ConfirmEdit -> {
                        // ConfirmEdit only delegates to the builder and leaves the menu type
                        // unchanged here.
                        builder.confirmEdit()
                    }
                    TextMenuAction.OnLongClickSend -> {
                        builder.onLongClickSend()
                    }
                    TextMenuAction.CancelScheduleMessage -> {
                        // Scheduling actions only delegate to the builder and do not touch the
                        // menu type or button selection here.
                        builder.cancelScheduleMessage()
                    }
                    TextMenuAction.ConfirmScheduleMessage -> {
                        builder.confirmScheduleMessage()
                    }
                    else -> Unit
                }
            }
        }
    }
}
