package us.zoom.component.features.joinflow.callin.api

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback

/**
 * What the call-in page asks of the business line: the audio and video preview state it shows.
 */
interface CallInApi {
    val avPreviewDataSource: AVPreviewCallback
}
