/*
 * Deselects in the list every recipient whose chip text was deleted in the search field.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

internal class SpanRefreshTask(
  private val spans: Array<PBXVoicemailForwardSelectFragment.BuddySpan>,
  private val fragment: PBXVoicemailForwardSelectFragment
) : Runnable {

  override fun run() {
    spans.forEach {
      val buddy = it.buddy
      fragment.selectListView.deselectBuddy(buddy)
    }
  }
}
