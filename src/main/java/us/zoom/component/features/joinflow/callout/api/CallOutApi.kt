package us.zoom.component.features.joinflow.callout.api

import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback

/**
 * What the call-out page asks of the business line: the audio and video preview state it shows.
 */
interface CallOutApi {
    val avPreviewDataSource: AVPreviewCallback
}
