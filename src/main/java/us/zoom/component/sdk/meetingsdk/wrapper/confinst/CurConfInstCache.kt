/*
 * Keeps the conference instance info the caller is working with. It starts from the meeting
 * state's current instance when constructed. Callers can re-read it with reload, empty it with
 * clear, or replace it with switchInst, which builds a new instance for a given room index. Every
 * change is logged with its old and new values.
 */
package us.zoom.component.sdk.meetingsdk.wrapper.confinst

import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.core.helper.LogHelper

class CurConfInstCache {
  companion object {
    private const val TAG = "ZmCurConfInstCache"
  }

  /**
   * Read once at construction. The private setter means only reload, clear and switchInst change
   * it afterwards.
   */
  var cachedInst: ConfInstInfo? = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.curConfInstInfo
    private set

  private fun updateCachedInst(inst: ConfInstInfo?) {
    LogHelper.log(
      TAG,
      "cachedInst changed: $cachedInst --> $inst")
    cachedInst = inst
  }

  fun reload() {
    updateCachedInst(MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.curConfInstInfo)
  }

  fun clear() {
    updateCachedInst(null)
  }

  /**
   * Only the type of confInst is used; the cache holds the instance of that type with room index.
   */
  fun switchInst(confInst: ConfInstInfo, index: Int) {
    updateCachedInst(
        MeetingSdkMgr.INSTANCE.getServiceContainer().meeting.newConfInstInfo(confInst.getConfInstType(), index)
    );
  }
}
