/*
 * Switches voicemail audio between earpiece and speaker from proximity readings, but ignores them
 * while a headset or Bluetooth is in use. A reading counts as near when the maximum range exceeds
 * 3 and the distance is at most 3; otherwise it counts as near when the distance is below the
 * maximum range. For example, range 5 and distance 0 select the earpiece.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventCallback
import us.zoom.core.helper.LogHelper

class ProximityCallback(
  private val player: PBXChatVoicemailCardMediaPlayer,
) : SensorEventCallback() {
  override fun onSensorChanged(event: SensorEvent?) {
    if (event == null || event.sensor == null || event.sensor.type != Sensor.TYPE_PROXIMITY) {
      return
    }
    if (!this.player.isHeadsetOrBluetooth()) {
      val distance = event.values.firstOrNull()
      if (distance != null) {
        val maxRange = event.sensor.maximumRange
        LogHelper.info(
          PBXChatVoicemailCardMediaPlayer.LOG_TAG,
          "[onSensorChanged]," + " distance=%.2f, maxRange=%.2f",
          distance,
          maxRange
        )
        val earpiece =
          if (maxRange.toInt() > 3) {
            distance <= 3.0f
          } else {
            distance < event.sensor.maximumRange
          }
        this.player.setEarpieceRoute(earpiece)
      }
    }
  }
}
