/*
 * Reports picture-in-picture audio and video state through PipDataSource. The flags sit in the
 * companion object, so its setters change what every instance returns; availability is always true
 * and orientation always portrait.
 */
package us.zoom.component.businessline.meeting.feature.pip

import unnamed.PipDataSource
import unnamed.PipOrientation

class PipMediaControl : PipDataSource {

    override fun isAudioOn(): Boolean {
        return audioOn
    }
    fun isAudioAvailable(): Boolean {
        return true
    }
    override fun isVideoOn(): Boolean {
        return videoOn
    }
    override fun getOrientation(): PipOrientation {
        return PipOrientation.PORTRAIT
    }
    fun isVideoAvailable(): Boolean {
        return true
    }

    companion object {
        /**
         * Both start false and are not synchronized between threads.
         */
        private var audioOn: Boolean = false
        private var videoOn: Boolean = false

        fun getAudioState(): Boolean {
            return audioOn
        }

        fun getVideoState(): Boolean {
            return videoOn
        }

        fun setAudioState(enabled: Boolean) {
            audioOn = enabled
        }

        fun setVideoState(enabled: Boolean) {
            videoOn = enabled
        }
    }
}
