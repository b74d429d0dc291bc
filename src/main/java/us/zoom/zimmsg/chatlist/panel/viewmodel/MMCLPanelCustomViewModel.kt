package us.zoom.zimmsg.chatlist.panel.viewmodel

import us.zoom.zimmsg.chatlist.panel.data.MMChatPanelOptDef
import us.zoom.zimmsg.chatlist.panel.data.OPT_STATE_FIXED
import us.zoom.zimmsg.chatlist.panel.data.OPT_STATE_HIDDEN
import us.zoom.zimmsg.chatlist.panel.data.OPT_STATE_SHOWN
import us.zoom.zmdb.ZMDB
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.reorder.MMCustomOrderViewModel

/**
 * The chat list panel's options as its Customize page orders them and shows or hides them. What
 * the user chose is kept in the engine's key-value store ("TAG:order:state", one option a line)
 * and put on the options, which the panel reads.
 */
class MMCLPanelCustomViewModel : MMCustomOrderViewModel<MMChatPanelOptDef>() {

    override fun loadOptions(messengerInst: MessengerInstance?): List<MMChatPanelOptDef> {
        applySavedOptions()
        return customizable(messengerInst).sortedBy { it.item.order }
    }

    override fun defaultOptions(messengerInst: MessengerInstance?): List<MMChatPanelOptDef> =
        customizable(messengerInst)

    override fun isSavedHidden(option: MMChatPanelOptDef): Boolean = option.item.value == OPT_STATE_HIDDEN

    override fun isDefaultHidden(option: MMChatPanelOptDef): Boolean = defaults.getValue(option).second == OPT_STATE_HIDDEN

    override fun isFixed(option: MMChatPanelOptDef): Boolean = defaults.getValue(option).second == OPT_STATE_FIXED

    override fun getTitleRes(option: MMChatPanelOptDef): Int = option.item.titleRes

    override fun getIconRes(option: MMChatPanelOptDef): Int = option.item.customIconRes

    override fun saveOptions(options: List<MMChatPanelOptDef>, hidden: Set<MMChatPanelOptDef>) {
        val text = options.mapIndexed { index, def ->
            val state = when {
                isFixed(def) -> OPT_STATE_FIXED
                def in hidden -> OPT_STATE_HIDDEN
                else -> OPT_STATE_SHOWN
            }
            "${def.item.label}:$index:$state"
        }.joinToString("\n")
        ZMDB.getInstance().putString(KEY_PANEL_OPTIONS, SECTION, text)
        applySavedOptions()
    }

    companion object {
        private const val SECTION = "team_chat"
        private const val KEY_PANEL_OPTIONS = "chat_list_panel"

        /** Each option's first order and state, before any saved choice is put on it. */
        private val defaults: Map<MMChatPanelOptDef, Pair<Int, Int>> =
            MMChatPanelOptDef.entries.associateWith { it.item.order to it.item.value }

        /**
         * The options the user may order and hide: all but Customize, with one drafts entry (drafts
         * alone when the account has its own sent messages page, else drafts and sent).
         */
        @JvmStatic
        fun customizable(messengerInst: MessengerInstance?): List<MMChatPanelOptDef> {
            val sentPageOn = messengerInst?.zoomMessenger?.isEnableDedicatedSentMessage == true
            return MMChatPanelOptDef.entries.filter {
                when (it) {
                    MMChatPanelOptDef.DRAFTS -> sentPageOn
                    MMChatPanelOptDef.DRAFTS_AND_SENT -> !sentPageOn
                    MMChatPanelOptDef.CUSTOMIZE -> false
                    else -> true
                }
            }
        }

        /**
         * Puts the saved order and states on the panel's options; options the user never saved keep
         * their first order and state.
         */
        @JvmStatic
        fun applySavedOptions() {
            defaults.forEach { (def, first) ->
                def.item.order = first.first
                def.item.value = first.second
            }
            val text = ZMDB.getInstance().getString(KEY_PANEL_OPTIONS, SECTION, null) ?: return
            text.lines().forEach { line ->
                val parts = line.split(':')
                val def = if (parts.size == 3) MMChatPanelOptDef.findByTag(parts[0]) else null
                if (def != null && def != MMChatPanelOptDef.CUSTOMIZE) {
                    parts[1].toIntOrNull()?.let { def.item.order = it }
                    parts[2].toIntOrNull()?.let { def.item.value = it }
                }
            }
        }
    }
}
