/*
 * Closed set of commands or outcomes passed to the share flow; most are singletons, while Message
 * and Error carry a text.
 */
package us.zoom.feature.shareout.data

internal sealed class ExternalExecution {
  internal object Dismiss: ExternalExecution()
  internal object Done: ExternalExecution()
  internal object Cancel: ExternalExecution()
  internal class Message(val message: String): ExternalExecution()
  internal object Pause: ExternalExecution()
  internal object Resume: ExternalExecution()
  internal object Stop: ExternalExecution()
  internal object Retry: ExternalExecution()
  internal class Error(val message: String): ExternalExecution()
  internal object Idle: ExternalExecution()
  internal object Reset: ExternalExecution()

  /**
   * Prints only the subclass name, so the text of Message and Error is left out of logs.
   */
  override fun toString(): String {
    return "[ExternalExcution]: ${this::class.java.simpleName}"
  }
}
