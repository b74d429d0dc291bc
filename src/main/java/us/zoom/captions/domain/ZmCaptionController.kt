package us.zoom.captions.domain

import us.zoom.captions.data.CaptionDataSource
import us.zoom.captions.data.TranslationDataSource
import us.zoom.captions.data.ZmCaptionStateHolder
import us.zoom.uicommon.activity.ZMActivity

/**
 * Starts and stops this user's captions, and keeps whether a start waits on the host (a caption
 * request not answered yet).
 */
class ZmCaptionController(
    private val captionData: CaptionDataSource,
    translationData: TranslationDataSource,
    private val stateHolder: ZmCaptionStateHolder
) {
    private val captionsUsecase = CaptionsUsecase(captionData, translationData)
    private var pending = false

    fun isPending(): Boolean = pending

    fun setPending(pending: Boolean) {
        this.pending = pending
    }

    /** Whether the meeting lets captions start now. */
    fun shouldStart(): Boolean = captionData.isCaptionAllowed()

    fun start(activity: ZMActivity) {
        captionsUsecase.enableCaption()
        captionsUsecase.setCaptionLttOption(true)
        stateHolder.onStarted()
    }

    /** This user's captions are off. */
    fun reset() {
        captionsUsecase.disableCaption()
        captionsUsecase.setCaptionLttOption(false)
        stateHolder.onStopped(null)
    }
}
