package us.zoom.component.sdk.meetingsdk.wrapper.confinst

import unnamed.AppHelper

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.LogHelper

internal class CurConfInstCache {
  companion object {
    private const val TAG = "ZmCurConfInstCache"
  }

  /**
   * Read at construction; afterwards changed only by reload, clear or switchInst.
   */
  var cachedInst: ConfInstInfo? = AppHelper.getMeetingSecondary(MeetingSdkMgr)
    private set

  private fun updateCachedInst(inst: ConfInstInfo?) {
    LogHelper.log(
      TAG,
      "cachedInst changed: $cachedInst --> $inst")
    cachedInst = inst
  }

  fun reload() {
    updateCachedInst(AppHelper.getMeetingSecondary(MeetingSdkMgr))
  }

  fun clear() {
    updateCachedInst(null)
  }

  /**
   * Only the type of confInst is used; the cache holds whatever the UI container returns for that
   * type and index.
   */
  fun switchInst(confInst: ConfInstInfo, index: Int) {
    updateCachedInst(
        MeetingSdkMgr.INSTANCE.getServiceContainer().getUiContainer().switchInst(confInst.getConfInstType(), index)
    );
  }
}
