/*
 * Builds and hosts a Giphy browsing panel as a dialog fragment. onCreateView reads the chat
 * option, then createViews assembles a vertical container: a GiphyPreviewView takes the spare
 * height above a fixed 48dp logo bar. Listeners handed in through the setters reach the preview
 * only inside createViews, so they must be set before the view is created. Messenger results
 * arrive through messengerListener, which is registered in onViewCreated and removed in
 * onDestroyView, and become either a list of GiphyMsgInfo or an error status on the preview. On
 * tablets the dialog window is sized from the shorter screen side.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.belrozo.videobox.ptapp.IMProtos

import us.zoom.libtools.storage.PreferenceUtil
import us.zoom.libtools.utils.UiUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zmsg.view.GiphyPreviewView

abstract class GiphyFragment : ZMDialogFragment(), StickerPanel, FakeSessionHost {
   private var container: LinearLayout? = null
   private var previewEnabled = false
   private var previewView: GiphyPreviewView? = null
   private var logoLayout: LinearLayout? = null
   private var keyboardHeight = 0
   private var initialized = false
   private var itemClickListener: GiphyPreviewView.GiphyItemClickListener? = null
   private var sendClickListener: View.OnClickListener? = null
   private var searchListener: GiphyPreviewView.GiphySearchCallback? = null
   /**
    * Passes the three Giphy results from the messenger to this fragment after the base listener
    * has handled them. It receives them only between onViewCreated and onDestroyView.
    */
   private val messengerListener: SimpleZoomMessengerUIListener = object : SimpleZoomMessengerUIListener() {
      override fun Indicate_DownloadGIFFromGiphyResultIml(
         result: Int, requestId: String?, keyWord: String?, offset: String?, giphyId: String?, filePath: String?
      ) {
         super.Indicate_DownloadGIFFromGiphyResultIml(result, requestId, keyWord, offset, giphyId, filePath)
         onGiphyDownloaded(result, giphyId, filePath)
      }

      override fun Indicate_GetGIFFromGiphyResultIml(
         result: Int, requestId: String?, giphyIds: List<String>?, keyWord: String?, offset: String?
      ) {
         super.Indicate_GetGIFFromGiphyResultIml(result, requestId, giphyIds, keyWord, offset)
         // The this@GiphyFragment qualifier is required. An unqualified call would resolve to this
         // listener's own override and recurse forever.
         this@GiphyFragment.Indicate_GetGIFFromGiphyResultIml(result, requestId, giphyIds, keyWord, offset)
      }

      override fun Indicate_GetHotGiphyInfoResult(
         result: Int, requestId: String?, giphyIds: List<String>?, keywords: String?, offset: String?
      ) {
         super.Indicate_GetHotGiphyInfoResult(result, requestId, giphyIds, keywords, offset)
         this@GiphyFragment.Indicate_GetHotGiphyInfoResult(result, requestId, giphyIds, keywords, offset)
      }
   }

   /**
    * Runs at the start of every onCreateView, so previewEnabled matches the chat option each time
    * the view is rebuilt. The stored keyboard_height falls back to 0 when nothing was saved.
    */
   private fun loadChatOptions() {
      previewEnabled = getChatOption().isGiphyEnabled()
      keyboardHeight = PreferenceUtil.readIntValue("keyboard_height", 0)
   }

   /**
    * Only result 0 counts as success; any other code puts the preview into status 2. On success
    * each non-empty id is looked up in the messenger, and ids with no stored info are dropped. For
    * example, ids ["a", "", "b"] with no info for "b" give a one-item list. A null or empty id
    * list still sends an empty list, with the offset and keywords, to setGiphyData.
    */
   fun Indicate_GetGIFFromGiphyResultIml(
      result: Int, requestId: String?, giphyIds: List<String>?, keywords: String?, offset: String?
   ) {
      if (result == 0) {
         val infos: ArrayList<IMProtos.GiphyMsgInfo> = ArrayList()
         if (giphyIds != null && !giphyIds.isEmpty()) {
            for (id in giphyIds) {
               // The messenger is fetched once per id. If it is null, every id is skipped and an
               // empty list still reaches the preview.
               val zoomMessenger = getMessengerInst().zoomMessenger
               if (zoomMessenger != null && !TextUtils.isEmpty(id)) {
                  val info: IMProtos.GiphyMsgInfo? = zoomMessenger.getGiphyInfo(id)
                  if (info != null) {
                     infos.add(info)
                  }
               }
            }
         }
         val app = getMessengerInst()
         previewView?.setGiphyData(app, offset, keywords, infos)
      } else {
         previewView?.showStatus(2)
      }
   }

   /**
    * Takes the same steps as the search result above. Result 0 builds the info list from the ids,
    * and any other code shows status 2.
    */
   fun Indicate_GetHotGiphyInfoResult(
      result: Int, requestId: String?, giphyIds: List<String>?, keywords: String?, offset: String?
   ) {
      if (result == 0) {
         val infos: ArrayList<IMProtos.GiphyMsgInfo> = ArrayList()
         if (giphyIds != null && !giphyIds.isEmpty()) {
            for (id in giphyIds) {
               val zoomMessenger = getMessengerInst().zoomMessenger
               if (zoomMessenger != null && !TextUtils.isEmpty(id)) {
                  val info: IMProtos.GiphyMsgInfo? = zoomMessenger.getGiphyInfo(id)
                  if (info != null) {
                     infos.add(info)
                  }
               }
            }
         }
         val app = getMessengerInst()
         previewView?.setGiphyData(app, offset, keywords, infos)
      } else {
         previewView?.showStatus(2)
      }
   }

   /**
    * Reports false before the fragment is added or while the container is null. View.isShown also
    * checks that every ancestor is visible.
    */
   override fun isViewVisible(): Boolean {
      return isAdded && container?.isShown == true
   }

   /**
    * forceHide wins over previewEnabled. With neither set, visibility stays as it is.
    */
   fun updatePreviewVisibility(forceHide: Boolean) {
      if (forceHide) {
         previewView?.setVisibility(View.GONE)
         logoLayout?.setVisibility(View.GONE)
      } else if (previewEnabled) {
         previewView?.setVisibility(View.VISIBLE)
         logoLayout?.setVisibility(View.VISIBLE)
      }
   }

   /**
    * status must be a View visibility constant because the logo bar applies it directly. The
    * preview receives it through its own setPreviewVisible instead of setVisibility.
    */
   fun setPreviewAndLogoVisibility(status: Int) {
      previewView?.setPreviewVisible(status)
      logoLayout?.setVisibility(status)
   }

   override fun refreshStickers() {
      //do nothing
   }

   fun setPreviewVisibility(visibility: Int) {
      previewView?.setVisibility(visibility)
   }

   /**
    * Builds the view tree from scratch and replaces previewView, logoLayout and container.
    * Listeners stored after this runs do not reach the preview built here.
    */
   fun createViews(context: Context) {
      val view = GiphyPreviewView(context, getMessengerInst())
      // Zero height with weight 1 gives the preview all the space left above the 48dp logo bar.
      val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
      layoutParams.weight = 1f
      view.setLayoutParams(layoutParams)
      // The 50dp minimum keeps some preview on screen when the weight leaves little room.
      view.setMinimumHeight(UiUtils.dpToPxWithContext(context, 50f))
      previewView = view
      val layout = LinearLayout(context)
      layout.setLayoutParams(
         LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            UiUtils.dpToPxWithContext(context, 48f)
         )
      )
      layout.setContentDescription(context.getString(R.string.zm_accessibility_mm_logo_giphy_426208))
      // Keeps the logo at the end of the bar.
      layout.setGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
      layout.setOrientation(LinearLayout.HORIZONTAL)
      // Only end padding is set, so the logo keeps its distance from the right edge while staying
      // vertically centred.
      layout.setPadding(
         0,
         0,
         context.getResources().getDimensionPixelOffset(R.dimen.zm_padding_normal_size),
         0
      )
      val img = ImageView(context)
      // With adjustViewBounds, the logo scales to the bar height minus the margins.
      val imgLayout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
      val margin: Int = layout.getResources().getDimensionPixelOffset(R.dimen.zm_margin_medium_plus)
      imgLayout.setMargins(0, margin, 0, margin)
      img.setLayoutParams(imgLayout)
      img.setAdjustViewBounds(true)
      img.setScaleType(ImageView.ScaleType.FIT_CENTER)
      img.setBackgroundResource(R.drawable.zm_mm_emoji_panle_type_bg)
      img.setImageResource(R.drawable.zm_mm_giphy_logo)
      // The image takes its drawable state from the bar, so its background selector follows the
      // bar's pressed and focused state.
      img.isDuplicateParentStateEnabled = true
      layout.addView(img)
      layout.setBackgroundColor(layout.getResources().getColor(R.color.zm_white))
      logoLayout = layout
      val preview = previewView
      if (preview != null) {
         // Goes through the dismiss override below, so the preview is told as well.
         preview.setDismissButtonClickListener(View.OnClickListener { dismiss() })
         preview.setOnSearchListener(searchListener)
         // The send listener is attached only when one was set. The search and item listeners are
         // passed on even when null.
         val listener = sendClickListener
         if (listener != null) {
            preview.setSendButtonClickListener(listener)
         }
         preview.setmGiphyPreviewItemClickListener(itemClickListener)
         // Reloading after all listeners are attached means the results reach them.
         preview.reload()
      }
      val parent = LinearLayout(context)
      parent.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
      parent.setId(R.id.container)
      parent.setOrientation(LinearLayout.VERTICAL)
      container = parent
      // The preview is added before the bar, so it sits above the logo in the vertical layout.
      parent.addView(previewView)
      container?.addView(logoLayout)
   }

   /**
    * A height of -1 equals ViewGroup.LayoutParams.MATCH_PARENT. The view must already have layout
    * params.
    */
   private fun setFullHeight(layout: View) {
      val layoutParams = layout.getLayoutParams()
      layoutParams.height = -1
      layout.setLayoutParams(layoutParams)
   }

   /**
    * The preview is notified after the dialog has been dismissed.
    */
   override fun dismiss() {
      super.dismiss()
      previewView?.onDismiss()
   }

   override fun getRoot(): View? {
      return container
   }

   override fun hasData(): Boolean {
      return previewView?.hasData() ?: false
   }

   /**
    * Does nothing until the fragment is added. It hides both the parent given to setParentView and
    * the container; show reverses this.
    */
   override fun hide() {
      if (isAdded) {
         parentView?.setVisibility(View.GONE)
         container?.setVisibility(View.GONE)
      }
   }

   override fun onEnabledChanged(enabled: Boolean) {
      //do nothing
   }

   fun hasPreviewData(): Boolean {
      return previewView?.hasData() ?: false
   }

   override fun onStateChanged(state: Int) {
      //do nothing
   }

   /**
    * Backs onto the same flag that markInitialized sets.
    */
   var isInitialized: Boolean
      get() = initialized
      set(initialized) {
         this.initialized = initialized
      }

   fun markInitialized() {
      initialized = true
   }

   private var parentView: ViewGroup? = null
   fun setParentView(parentView: ViewGroup?) {
      this.parentView = parentView
   }

   /**
    * Tablets only. Take a 1600x2560 display: the shorter side is 1600, 1600 * 0.9 = 1440, so the
    * window becomes 1440x1440 and the preview is given 1440 as its width. The size comes from the
    * system display metrics, not the window.
    */
   fun sizeDialogForTablet() {
      if (ZmDeviceUtils.isTabletNew()) {
         val screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
         val screenHeight: Int = Resources.getSystem().getDisplayMetrics().heightPixels
         // square dialog at 90% of the shorter screen side
         val dialogWidth: Int = ((if (screenWidth > screenHeight) screenHeight else screenWidth) * 0.9).toInt()
         getDialog()?.getWindow()?.setLayout(dialogWidth, dialogWidth)
         getDialog()?.getWindow()?.setGravity(Gravity.CENTER)
         previewView?.updateWidth(dialogWidth)
      }
   }

   /**
    * Only the preview layout is refreshed here. The window size is recomputed on the next
    * onResume.
    */
   override fun onConfigurationChanged(newConfig: Configuration) {
      super.onConfigurationChanged(newConfig)
      if (ZmDeviceUtils.isTabletNew()) {
         previewView?.refreshLayout()
      }
   }

   /**
    * Phones get a fullscreen theme with no action bar. Tablets keep the default style and are
    * sized in onResume.
    */
   override fun onCreate(bundle: Bundle?) {
      super.onCreate(bundle)
      if (!ZmDeviceUtils.isTabletNew()) {
         setStyle(0, android.R.style.Theme_Material_NoActionBar_Fullscreen)
      }
   }

   /**
    * Pins the window to the top. On tablets, the sizing code later moves it to the centre.
    */
   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val dialog = super.onCreateDialog(savedInstanceState)
      val params = dialog.window?.attributes
      if (params != null) {
         params.gravity = Gravity.TOP
         dialog.window?.attributes = params
      }
      return dialog
   }

   /**
    * The container parameter shadows the field, so this.container is needed to return the tree
    * built by createViews.
    */
   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
      loadChatOptions()
      createViews(requireContext())
      return this.container
   }

   /**
    * Removing the listener stops Giphy callbacks from reaching a preview whose views are gone. It
    * pairs with the addListener in onViewCreated.
    */
   override fun onDestroyView() {
      super.onDestroyView()
      getMessengerInst().messengerUIListenerMgr.removeListener(messengerListener)
   }

   /**
    * The width is computed as in sizeDialogForTablet, but the height comes from the visible
    * display frame. A frame with top 50 and bottom 1250 gives a height of 1200.
    */
   fun onKeyboardOpen() {
      if (ZmDeviceUtils.isTabletNew()) {
         val screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
         val screenHeight: Int = Resources.getSystem().getDisplayMetrics().heightPixels
         val dialogWidth: Int = ((if (screenWidth > screenHeight) screenHeight else screenWidth) * 0.9).toInt()
         val rect = Rect()
         container?.getWindowVisibleDisplayFrame(rect)
         getDialog()?.getWindow()?.setLayout(dialogWidth, rect.bottom - rect.top)
         getDialog()?.getWindow()?.setGravity(Gravity.CENTER)
         previewView?.updateWidth(dialogWidth)
      }
   }

   /**
    * The tablet square is reapplied on every resume. The preview is resumed only while it is
    * VISIBLE, not when it is INVISIBLE or GONE.
    */
   override fun onResume() {
      super.onResume()
      if (ZmDeviceUtils.isTabletNew()) {
         val screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
         val screenHeight: Int = Resources.getSystem().getDisplayMetrics().heightPixels
         val dialogWidth: Int = ((if (screenWidth > screenHeight) screenHeight else screenWidth) * 0.9).toInt()
         getDialog()?.getWindow()?.setLayout(dialogWidth, dialogWidth)
         getDialog()?.getWindow()?.setGravity(Gravity.CENTER)
         previewView?.updateWidth(dialogWidth)
      }
      if (previewView != null && previewView?.getVisibility() == View.VISIBLE) {
         previewView?.onResume()
      }
   }

   /**
    * Registered once the view exists, so callbacks can safely touch previewView.
    */
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      getMessengerInst().messengerUIListenerMgr.addListener(messengerListener)
   }

   fun onGiphyDownloaded(result: Int, giphyId: String?, filePath: String?) {
      previewView?.onGiphyDownloaded(result, giphyId, filePath)
   }

   fun reloadPreview() {
      previewView?.reload()
   }

   /**
    * The three listener setters only store their values. createViews reads them, so they must be
    * called before the view is created.
    */
   fun setGiphyPreviewItemClickListener(itemClickListener: GiphyPreviewView.GiphyItemClickListener) {
      this.itemClickListener = itemClickListener
   }

   fun setOnSearchListener(listener: GiphyPreviewView.GiphySearchCallback) {
      searchListener = listener
   }

   fun setOnSendClickListener(sendClickListener: View.OnClickListener) {
      this.sendClickListener = sendClickListener
   }

   override fun show() {
      if (isAdded) {
         parentView?.setVisibility(View.VISIBLE)
         container?.setVisibility(View.VISIBLE)
      }
   }

   companion object {
      const val TAG: String = "GiphyFragment"
   }
}
