/*
 * Immutable holder for one event's type, feedback id, user, room id and countdown settings; ids
 * default to -1, feedbackId to 0, and the countdown is enabled at 10.
 */
package us.zoom.feature.pbo.data.model

public data class PboData(
  public val eventType: Int = -1,
  public val feedbackId: Long = 0L,
  public val user: Long = -1L,
  public val roomId: Long = -1L,
  public val countDownEnabled: Boolean = true,
  public val countDown: Int = 10,
) {

  /**
   * Replaces the data-class default so logs carry the ZmPBOData label with every field.
   */
  override fun toString(): String =
    "ZmPBOData(eventType=$eventType, feedbackId=$feedbackId, user=$user, roomId=$roomId, " +
      "countDownEnabled=$countDownEnabled, countDown=$countDown)"
}
