/*
 * Hosts a sticker picker fragment, created lazily, inside a container for the emoji panel slot.
 * Fragment transactions show it when the panel opens and hide it when the panel closes. The panel
 * also forwards a touch-control flag from compose actions to the fragment, and it recomputes
 * whether stickers are allowed on each resume. The fragment, the fragment manager and the session
 * details all come from the dependencies object. The fragment is built once and reused, so later
 * shows only unhide it.
 */
package us.zoom.zmsg.fragment.composebox.viewpanel

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentTransaction
import us.zoom.libtools.fragmentmanager.FragmentActionDispatcher
import us.zoom.libtools.fragmentmanager.FragmentOps
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.uicommon.model.FragmentManagerHost
import us.zoom.uicommon.widget.view.ZMKeyboardDetector
import us.zoom.videomeetings.R
import us.zoom.zmsg.chat.ChatCallbacks
import us.zoom.zmsg.chat.ChatQueryBuilder
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent
import us.zoom.zmsg.fragment.composebox.ComposeInputController
import us.zoom.zmsg.fragment.composebox.ComposePanelController
import us.zoom.zmsg.fragment.composebox.PanelDispatcher
import us.zoom.zmsg.fragment.composebox.UpdatePanelEvent
import us.zoom.zmsg.fragment.composebox.ViewPanel
import us.zoom.zmsg.sticker.StickerInfo
import us.zoom.zmsg.view.mm.sticker.StickerInputView
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

class StickerPanel private constructor(
    private val dependencies: StickerPanelDependencies,
) : ComposePanelController(), ComposeActionListener {

    /**
     * Computed at construction and again in onResume. The availability checker reads this field on
     * every call, so a recomputed value reaches an already-built fragment.
     */
    private var canShowStickers: Boolean = canUseStickers()

    /**
     * Null until the first show; after that the same instance is reused and never cleared here.
     */
    private var stickerFragment: StickerInputViewFragment? = null

    override val viewPanel = ViewPanel.Emoji

    override val isActive = true

    override fun onPanelHidden() {
        hideStickerFragment(true)
    }

    override fun onComposeAction(action: Action, event: ComposeBoxEvent) {
        when(action) {
            // Only EmojiPanelUpdate carrying an UpdatePanelEvent is forwarded, and the flag is
            // dropped if no fragment exists yet.
            Action.EmojiPanelUpdate -> {
                if (event is UpdatePanelEvent) {
                    stickerFragment?.setDisallowControlActivityTouch(event.disallowControlActivityTouch)
                }
            }
            else -> {}
        }
    }

    override fun onPanelShown() {
        val detector = dependencies.keyboardDetector
        if (detector != null && detector.isKeyboardOpen()) {
            // With the keyboard open, it is dismissed first and the fragment is shown 50 ms later.
            // Otherwise the show is still posted to the main thread, so it never runs
            // synchronously inside onPanelShown.
            SoftInputUtils.hideSoftInput(
                dependencies.editText.context,
                dependencies.editText
            )

            postOnMainThreadDelayed(Runnable { showStickerFragment() }, 50)
        } else {
            postOnMainThread(Runnable { showStickerFragment() })
        }

        if(dependencies.editText.isShown){
            dependencies.editText.requestLayout()
        }
    }

    override fun onResume() {
        super.onResume()
        canShowStickers = canUseStickers()
        stickerFragment?.refreshStickers()
    }

    private fun hideStickerFragment(force: Boolean) {
        // Focus returns to the input field even when no fragment exists, because this line runs
        // before the early returns. The container is hidden only when both the fragment and a
        // fragment manager are present.
        dependencies.editText.requestFocus()
        val fragment = stickerFragment ?: return
        val fragmentManager = dependencies.dialogFragment.getFragmentManagerByType(2) ?: return
        if (fragment.isAdded) {
            FragmentActionDispatcher(fragmentManager).dispatch { ops -> hideFragment(fragment, ops) }
        }
        dependencies.container.visibility = View.GONE
    }

    private fun showStickerFragment() {
        var fragment = stickerFragment
        // On the first show, the new fragment gets the container, the keyboard height (0 without a
        // detector), a chat query built from the session, and an availability checker. It is then
        // cached.
        if (fragment == null) {
            val newFragment = dependencies.createStickerFragment()
            newFragment.setContainer(dependencies.container)
            newFragment.setKeyboardHeight(dependencies.keyboardDetector?.keyboardHeight ?: 0)
            dependencies.keyboardDetector?.let { newFragment.setKeyboardDetector(it) }
            val sessionInfo = dependencies.composeContext.sessionBean
            val chatQuery = ChatQueryBuilder(StringUtils.safeString(sessionInfo.sessionId))
                .setChannel(sessionInfo.isChannel)
                .setE2E(sessionInfo.isE2EChat)
                .setMyNotes(sessionInfo.isMyNotes)
                .setCallbacks(dependencies.chatOptions)
            newFragment.setChatQuery(chatQuery)
            newFragment.setAvailabilityChecker(object : StickerInputView.AvailabilityChecker {
                override fun isAvailable(): Boolean {
                    // Evaluated on each check, so all three conditions are current: stickers
                    // allowed, compose box writable, and no message being edited.
                    return canShowStickers &&
                        !dependencies.composeContext.isReadOnly &&
                        !dependencies.inputController.isEditingMessage
                }
            })
            stickerFragment = newFragment
            fragment = newFragment
        }

        // If the manager is missing, the new fragment stays cached but unshown and the container
        // keeps its visibility.
        val fragmentManager = dependencies.dialogFragment.getFragmentManagerByType(2) ?: return
        FragmentActionDispatcher(fragmentManager).dispatch { ops -> showFragment(fragment, ops) }
        dependencies.container.visibility = View.VISIBLE
    }

    // Stickers are blocked in E2E chats and, under a file transfer restriction, when external users take part.
    private fun canUseStickers(): Boolean {
        val sessionInfo = dependencies.composeContext.sessionBean
        val zoomMessenderInst = dependencies.composeContext.messengerContext.messengerInst

        if (sessionInfo.isE2EChat || zoomMessenderInst.isStickerDisabled()) {
            return false
        }

        // Each failed lookup returns true, so a missing messenger, self entry or group does not
        // block stickers. Example: in a group of three where one member other than the local user
        // is external, the loop returns false on reaching that member.
        if (zoomMessenderInst.fileTransferRestriction != 0) {
            if (sessionInfo.isGroup) {
                val zoomMessenger = zoomMessenderInst.zoomMessenger ?: return true
                val localBuddy = zoomMessenger.myself ?: return true
                val group = zoomMessenger.getGroupById(sessionInfo.sessionId) ?: return true
                val count = group.buddyCount
                for (i in 0..<count) {
                    val buddy = group.getBuddyAt(i) ?: continue
                    // The local user is skipped by matching jid, so only the other members are
                    // checked.
                    if (!TextUtils.equals(buddy.jid, localBuddy.jid) && buddy.isExternalContact) {
                        return false
                    }
                }
            } else {
                // One-to-one chats check only the session's address-book entry, and a null entry
                // allows stickers.
                val buddy = sessionInfo.mIMAddrBookItem
                if (buddy != null && buddy.isExternalUser) {
                    return false
                }
            }
        }

        return true
    }

    abstract class StickerPanelDependencies(
        val composeContext: ComposeBox,
        val composeState: PanelDispatcher,
        val dialogFragment: FragmentManagerHost,
        val container: ViewGroup,
        val editText: EditText,
        val inputController: ComposeInputController,
    ) {
        fun createPanel(): StickerPanel {
            return StickerPanel(this)
        }
        abstract val keyboardDetector: ZMKeyboardDetector?
        abstract fun createStickerFragment(): StickerInputViewFragment
        abstract fun onStickerSelected(sticker: StickerInfo)
        abstract val chatOptions: ChatCallbacks
    }

    companion object {
        private fun showFragment(fragment: StickerInputViewFragment, ops: FragmentOps) {
            ops.setReorderingAllowed(true)
            // Stickers are refreshed on every show, not only on the first add.
            fragment.refreshStickers()
            ops.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            // The first show adds the fragment to the emojiPanel container; later shows unhide the
            // instance that is already added.
            if (fragment.isAdded) {
                ops.show(fragment)
            } else {
                ops.addToContainer(R.id.emojiPanel, fragment)
            }
        }

        private fun hideFragment(fragment: StickerInputViewFragment, ops: FragmentOps) {
            ops.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            ops.setReorderingAllowed(true)
            ops.hide(fragment)
        }
    }
}
