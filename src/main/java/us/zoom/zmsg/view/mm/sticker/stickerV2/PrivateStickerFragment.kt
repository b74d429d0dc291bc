/*
 * Hosts a private sticker list inside a ViewStub. initViews creates the stub and a StickerManager,
 * and inflateStub inflates the stub and binds the list, so initViews must run first, before
 * anything touches the two lateinit fields. Binding loads the manager's stickers, forwards taps to
 * the click listener and installs an action listener that reloads the list after successful
 * actions. dispatchAction routes an action code to that listener, and show and hide toggle the
 * stub.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewStub

import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.sticker.StickerInfo
import us.zoom.zmsg.sticker.StickerManager
import us.zoom.zmsg.view.mm.sticker.PrivateStickerListView

abstract class PrivateStickerFragment : AnimationDialogFragment(), StickerPanel, FakeSessionHost {
   private lateinit var stickerStub: ViewStub
   private var stickerListView: PrivateStickerListView? = null
   private var clickListener: StickerClickListener? = null
   private var actionListener: StickerActionListener? = null
   private var chatEmojiSelected = false
   private var emojiEnabled = true
   private lateinit var stickerManager: StickerManager

   /**
    * Stays false until the stub has been inflated and bound.
    */
   override fun isViewVisible(): Boolean {
      return stickerListView?.isShown ?: false
   }

   fun onQueryChanged(s: String?, action: Int) {
      //do nothing
   }

   /**
    * Refreshes the manager first and then pushes its current list into the view. Before inflation
    * only the manager is refreshed.
    */
   override fun refreshStickers() {
      val messengerInst = getMessengerInst()
      stickerManager.refreshStickers(messengerInst)
      stickerListView?.setStickers(messengerInst, stickerManager.stickers)
   }

   /**
    * Codes 1, 2, 4 and 8 map to selected, picked, sent and dismiss; any other code, or no
    * listener, does nothing. The argument order changes by action: ACTION_GIF passes path, result,
    * targetId, and ACTION_DOWNLOAD passes gifId as previewPath and path as filePath.
    */
   fun dispatchAction(action: Int, result: Int, path: String?, targetId: String?, gifId: String?) {
      if (actionListener != null) {
         when (action) {
            ACTION_STICKER -> if (actionListener != null) {
               actionListener!!.onStickerSelected(result, path)
            }

            ACTION_GIF -> if (actionListener != null) {
               actionListener!!.onStickerPicked(path, result, targetId)
            }

            ACTION_DOWNLOAD -> if (actionListener != null) {
               actionListener!!.onStickerSent(result, gifId, path)
            }

            ACTION_CANCEL -> if (actionListener != null) {
               actionListener!!.onDismiss()
            }
         }
      }
   }

   fun initViews(context: Context) {
      stickerStub = ViewStub(context, R.layout.zm_private_sticker_list_stub)
      stickerManager = StickerManager(context, getMessengerInst())
   }

   /**
    * If the list id is missing, stickerListView stays null and no listeners are wired.
    */
   fun bindListView(root: View) {
      val listView = root.findViewById<PrivateStickerListView>(R.id.privateStickerListView)
      stickerListView = listView
      if (listView != null) {
         listView.setStickers(getMessengerInst(), stickerManager.stickers)
         listView.setOnStickerClickListener { sticker ->
            clickListener?.onStickerClick(sticker)
         }
         // Replaces any action listener set earlier. A result or pos of 0, or a dismiss, reloads
         // the stickers.
         setOnPrivateStickerActionListener(object : StickerActionListener {
            override fun onStickerPicked(gifPath: String?, result: Int, targetId: String?) {
               if (result == 0) {
                  refreshStickers()
               }
            }

            override fun onStickerSent(pos: Int, previewPath: String?, filePath: String?) {
               if (pos == 0) {
                  refreshStickers()
               }
            }

            override fun onStickerSelected(pos: Int, filePath: String?) {
               if (pos == 0) {
                  refreshStickers()
               }
            }

            override fun onDismiss() {
               refreshStickers()
            }
         })
      }
   }

   /**
    * The stub must be added to a parent before inflateStub, because ViewStub needs a parent to
    * inflate into.
    */
   override fun getRoot(): View {
      return stickerStub
   }

   override fun hasData(): Boolean {
      return true
   }

   override fun hide() {
      // After inflation, ViewStub passes visibility changes on to the inflated view.
      stickerStub.setVisibility(View.GONE)
   }

   override fun onEnabledChanged(enabled: Boolean) {
      //do nothing
   }

   /**
    * Both flags change only when a messenger is present; otherwise they keep their previous
    * values, false and true by default.
    */
   fun updateEmojiSettings() {
      val zoomMessenger = getMessengerInst().zoomMessenger
      if (zoomMessenger != null) {
         emojiEnabled = getMessengerInst().isChatEmojiEnabled()
         chatEmojiSelected = zoomMessenger.isSelectedChatEmojiEnabled()
      }
   }

   override fun onStateChanged(state: Int) {
      //do nothing
   }

   /**
    * The inflate listener is set before inflate so that bindListView runs during inflation.
    */
   fun inflateStub() {
      stickerStub.setOnInflateListener { _, view -> bindListView(view) }
      stickerStub.inflate()
   }

   fun setOnClickPrivateStickerListener(listener: StickerClickListener) {
      clickListener = listener
   }

   fun setOnPrivateStickerActionListener(listener: StickerActionListener) {
      actionListener = listener
   }

   override fun show() {
      // Before inflation, making a ViewStub visible inflates it. The list is bound only if
      // inflateStub has already set the listener.
      stickerStub.setVisibility(View.VISIBLE)
   }

   interface StickerClickListener {
      fun onStickerClick(item: StickerInfo)
   }

   interface StickerActionListener {
      fun onDismiss()
      fun onStickerSelected(pos: Int, filePath: String?)
      fun onStickerSent(pos: Int, previewPath: String?, filePath: String?)
      fun onStickerPicked(gifPath: String?, result: Int, targetId: String?)
   }

   companion object {
      /**
       * The values are single bits: 1, 2, 4 and 8.
       */
      const val ACTION_STICKER: Int = 1
      const val ACTION_GIF: Int = 2
      const val ACTION_DOWNLOAD: Int = 4
      const val ACTION_CANCEL: Int = 8

      @JvmStatic
      fun getStickerWidth(context: Context): Int {
         return StickerManager.getStickerWidth(context)
      }
   }
}
