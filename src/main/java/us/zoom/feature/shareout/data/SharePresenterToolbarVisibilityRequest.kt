/*
 * Public requests for changing the presenter toolbar's visibility and layout. Every variant is a
 * payload-free singleton, so callers match by identity, and a when that covers all of them needs
 * no else branch.
 */
package us.zoom.feature.shareout.data

public sealed class SharePresenterToolbarVisibilityRequest {
  public object Show: SharePresenterToolbarVisibilityRequest()
  public object Hide: SharePresenterToolbarVisibilityRequest()
  public object Toggle: SharePresenterToolbarVisibilityRequest()
  public object Expand: SharePresenterToolbarVisibilityRequest()
  public object Collapse: SharePresenterToolbarVisibilityRequest()
  public object Lock: SharePresenterToolbarVisibilityRequest()
  public object Unlock: SharePresenterToolbarVisibilityRequest()
  public object Pin: SharePresenterToolbarVisibilityRequest()
  public object Unpin: SharePresenterToolbarVisibilityRequest()
  public object Restart: SharePresenterToolbarVisibilityRequest()
  public object Refresh: SharePresenterToolbarVisibilityRequest()

  /**
   * Prints only the variant name, for example Toggle.
   */
  override fun toString(): String {
    return "[SharePresenterToolbarVisibilityRequest]: ${this::class.java.simpleName}"
  }
}
