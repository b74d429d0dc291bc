/*
 * Screen-share event, either a configuration change with the new Configuration or Idle.
 */
package us.zoom.feature.shareout.data

import android.content.res.Configuration

sealed class ScreenShareExecution {
  internal class ConfigurationChange(val configuration: Configuration): ScreenShareExecution()
  internal object Idle: ScreenShareExecution()

  override fun toString(): String {
    return "[ScreenShareExcution]: ${this::class.java.simpleName}"
  }
}
