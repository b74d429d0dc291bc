/*
 * Adds a network-error state on top of the default unite UI for the search app fragment.
 * showErrorUi shows the close button and title bar, hides the progress bar, and opens an error
 * page with a localized title and the given code, routing the page's action to the caller's
 * callback. hideErrorUi reverses those view changes. onLoaded shows the progress bar after the
 * base loading step.
 */
package us.zoom.searchapp.fragment

import android.view.View
import us.zoom.core.helper.LogHelper
import us.zoom.hybrid.protos.ZmHybridProtos
import us.zoom.unite.logic.BaseUniteUi
import us.zoom.unite.logic.DefaultUniteUi
import us.zoom.videomeetings.R

class SearchAppUi: DefaultUniteUi<ZmSearchAppFragment> {
  
  companion object {
    const val TAG = "ZmSearchAppUI"
    
    @JvmStatic
    fun invokeCallback(callback: (() -> Unit)?) {
      // A null callback is ignored, so the error page's action does nothing when no callback was
      // given.
      runCallback(callback)
    }

    private fun runCallback(callback: (() -> Unit)?) {
      callback?.invoke()
    }
  }

  constructor(fragment: ZmSearchAppFragment) 
    : super(fragment)
  
  constructor(fragment: ZmSearchAppFragment, builder: BaseUniteUi.UiBuilder<ZmSearchAppFragment>) 
    : super(fragment, builder)

  fun showErrorUi(errorCode: Int, callback: (() -> Unit)? = null) {
    LogHelper.info(TAG, "showErrorUI errorCode=$errorCode")

    // Both checks run before getString, which needs a context, so a detached fragment just logs
    // and keeps its current UI.
    if (!fragment.isAdded || fragment.context == null) {
      LogHelper.warn(TAG, "Fragment not attached, skip show error UI")
    } else {
      // These three view changes are reversed step for step in hideErrorUi.
      this.setCloseVisible(true)
      this.titleBarLayout?.setVisibility(View.VISIBLE)
      this.progressBar?.hide()
      this.showErrorPage(
        ZmHybridProtos.ShowErrorPageParam.newBuilder()
          .setTitle(this.fragment.getString(R.string.zm_mm_network_unavailable_728197))
          .setErrorCode(errorCode)
          .build(),
          { invokeCallback(callback) }
      )
    }
  }

  override fun onLoaded() {
    super.onLoaded()
    this.progressBar?.show()
  }

  fun hideErrorUi() {
    LogHelper.info(TAG, "hideErrorUI")

    // Undoes showErrorUi and resets progress to 0 for the reload.
    this.setCloseVisible(false)
    this.progressBar?.show()
    this.progressBar?.setProgress(0)
    this.titleBarLayout?.setVisibility(View.GONE)
    this.errorView?.setVisibility(View.GONE)
  }

}
