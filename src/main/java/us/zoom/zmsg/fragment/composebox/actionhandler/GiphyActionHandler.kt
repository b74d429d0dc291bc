/*
 * Opens a GIF picker dialog from the compose box and routes its searches and picks back to the
 * host. A GiphyHost subclass supplies the picker fragment and the selection callback, and builds
 * the handler through createHandler, since the constructor is private. The handler reacts to
 * ShowGiphy and to keyboard open and close actions. GiphySearchListener answers the picker's
 * search requests: it serves the cached hot list when there is one, and otherwise asks the
 * messenger for results for the current session.
 */
package us.zoom.zmsg.fragment.composebox.actionhandler

import android.text.TextUtils
import android.view.View
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.zmsg.fragment.composebox.Action
import us.zoom.zmsg.fragment.composebox.ComposeActionListener
import us.zoom.zmsg.fragment.composebox.ComposeBox
import us.zoom.zmsg.fragment.composebox.ComposeBoxEvent
import us.zoom.zmsg.view.GiphyPreviewView
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment

class GiphyActionHandler private constructor(
    private val host: GiphyHost
) : ComposeActionListener {

    /**
     * Cached after the first show, so later ShowGiphy actions reuse the same fragment and its
     * listeners; null until then.
     */
    private var giphyFragment: GiphyFragment? = null
    private fun showGiphy() {
        val activity = host.getContainer().activity ?: return

        // Listeners are attached only when the fragment is newly created, so a reused fragment
        // keeps the ones set on its first show.
        val fragment = giphyFragment ?: host.createGiphyFragment().also {
            it.setOnSearchListener(GiphySearchListener(it, this))
            val target = it
            it.setGiphyPreviewItemClickListener(object : GiphyPreviewView.GiphyItemClickListener {
                override fun onItemClick(item: GiphyPreviewView.GiphyItem) {
                    host.onGifSelected(item)
                    // A picked item goes to the host first, then the picker closes itself.
                    target.dismiss()
                }
            })
        }
        // This tag must match the one dismissGiphy looks up.
        fragment.show(activity.supportFragmentManager, "GiphyFragment")
        giphyFragment = fragment
    }

    private fun dismissGiphy() {
        val activity = host.getContainer().activity ?: return
        (activity.supportFragmentManager.findFragmentByTag("GiphyFragment") as? ZMDialogFragment)?.let {
            if (it.isVisible && it.isAdded) {
                it.dismiss()
            }
        }
    }
    override fun onComposeAction(action: Action, event: ComposeBoxEvent) {
        when (action) {
            Action.ShowGiphy -> showGiphy()
            // Keyboard events reach the picker only while its view is visible; before the first
            // show giphyFragment is null and nothing happens.
            Action.OnKeyboardOpen -> giphyFragment?.let {
                if (it.isViewVisible) {
                    giphyFragment?.onKeyboardOpen()
                }
            }

            Action.OnKeyboardClosed -> {
                giphyFragment?.let {
                    if (it.isViewVisible) {
                        giphyFragment?.sizeDialogForTablet()
                    }
                }
                // Unlike the tablet resize above, this runs whenever a fragment exists, visible or
                // not.
                giphyFragment?.setPreviewAndLogoVisibility(View.VISIBLE)
            }
            else -> {}
        }
    }

    class GiphySearchListener(private val fragment: GiphyFragment, private val handler: GiphyActionHandler) :
        GiphyPreviewView.GiphySearchCallback {
        override fun onSearch(searchStr: String?) {
            val zoomMessenger = fragment.messengerInst.zoomMessenger ?: return
            val sessionId = handler.host.getContainer().sessionBean.sessionId
            // Get hot giphy info to initialize list
            if (TextUtils.isEmpty(searchStr)) {
                val gifs: List<String>? =
                    zoomMessenger.checkIfNeedUpdateHotGiphyInfo()
                // TextUtils.isEmpty treats null and "" alike, so both load the hot list. A
                // non-empty cached list goes straight to the fragment with a zero code and empty
                // strings; a null or empty list triggers a fresh request for this session.
                if (gifs != null && !gifs.isEmpty()) {
                    fragment.Indicate_GetHotGiphyInfoResult(
                        0, "", gifs,
                        "", sessionId
                    )
                } else { // need update
                    zoomMessenger.getHotGiphyInfo(
                        sessionId,
                        30
                    )
                }
            } else { // search giphy
                // Any non-empty text becomes a search request for the current session.
                zoomMessenger.getGiphyInfoByStr(
                    searchStr, sessionId,
                    30
                )
            }
            // Runs on every path past the messenger check, after whichever request was made.
            fragment.setPreviewAndLogoVisibility(View.VISIBLE)
        }

        override fun onRequestHotGiphy(){
            val zoomMessenger = fragment.messengerInst.zoomMessenger ?: return
            val sessionId = handler.host.getContainer().sessionBean.sessionId
            // Get hot giphy info to initialize list
            val gifs: List<String>? =
                zoomMessenger.checkIfNeedUpdateHotGiphyInfo()
            if (gifs == null || gifs.isEmpty()) { // need update
                zoomMessenger.getHotGiphyInfo(
                    sessionId,
                    30
                )
            } else {
                // Delivers to the handler's cached fragment and does nothing when giphyFragment is
                // null.
                handler.giphyFragment?.Indicate_GetHotGiphyInfoResult(
                        0, "", gifs,
                        "", sessionId
                    )
            }
        }

    }

    /**
     * Supplies the compose box, the fragment factory and the selection callback; createHandler is
     * the only way to build a GiphyActionHandler.
     */
    abstract class GiphyHost(private val container: ComposeBox) {
        abstract fun onGifSelected(item: GiphyPreviewView.GiphyItem)

        abstract fun createGiphyFragment(): GiphyFragment

        fun getContainer(): ComposeBox {
            return container
        }

        fun createHandler(): GiphyActionHandler {
            return GiphyActionHandler(this)
        }
    }
}
