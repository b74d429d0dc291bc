/*
 * Alert events for the share presenter: payload-free singletons for showing, hiding, clearing and
 * resetting, and classes carrying a code, a blocked-alert state, one value or a two-int range.
 */
package us.zoom.feature.shareout.data

import us.zoom.feature.shareout.state.ShareOutBlockedAlertState

internal sealed class SharePresenterAlert {
  internal object Shown: SharePresenterAlert()
  internal object Hidden: SharePresenterAlert()
  internal class Code(val code: Int): SharePresenterAlert()
  internal class BlockedAlert(val state: ShareOutBlockedAlertState): SharePresenterAlert()
  internal object Cleared: SharePresenterAlert()
  internal class Range(val first: Int, val second: Int): SharePresenterAlert()
  internal class Value(val value: Int): SharePresenterAlert()
  internal object Reset: SharePresenterAlert()
  /** Sharing in a proctored meeting: the presenter is asked to confirm the proctoring share mode. */
  internal object Proctoring: SharePresenterAlert()

  /**
   * Logs show only the variant name, not its code, state or values.
   */
  override fun toString(): String {
    return "[SharePresenterAlert]: ${this::class.java.simpleName}"
  }
}
