/*
 * Reacts to headset connect and disconnect events for the voicemail card player. When a wired or
 * Bluetooth headset is present, it turns the speakerphone off and records route 2 or 3, starting
 * SCO for Bluetooth. When no headset remains and the route was a headset one, it pauses playback,
 * stops SCO and falls back to the speaker.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat

import unnamed.HeadsetStatusListener

class HeadsetStatusCallback(
  private val player: PBXChatVoicemailCardMediaPlayer,
) : HeadsetStatusListener {
  override fun onBluetoothScoAudioStatus(connected: Boolean) {}

  override fun onHeadsetStatusChanged(
    hasWiredHeadset: Boolean,
    hasBluetoothHeadset: Boolean,
  ) {
    val manager = this.player.getAudioManager() ?: return
    if (hasWiredHeadset || hasBluetoothHeadset) {
      this.player.routeToEarpiece(manager)
      val newAudioRoute =
        if (hasBluetoothHeadset) {
          manager.startBluetoothSco()
          3
        } else {
          // SCO is stopped only when moving from a Bluetooth route to a wired one.
          if (this.player.getAudioRoute() == 3) {
            manager.stopBluetoothSco()
          }
          2
        }
      this.player.setAudioRoute(newAudioRoute)
    } else if (this.player.getAudioRoute() == 3 || this.player.getAudioRoute() == 2) {
      if (this.player.isAnyPlaying()) {
        this.player.pauseAll()
      }
      manager.stopBluetoothSco()
      this.player.routeToSpeaker(manager)
      this.player.setAudioRoute(0)
    }
  }
}
