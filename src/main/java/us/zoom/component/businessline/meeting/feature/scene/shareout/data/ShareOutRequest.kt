package us.zoom.component.businessline.meeting.feature.scene.shareout.data

import us.zoom.core.model.RequestCodes

/**
 * Each type comes from RequestCodes.nextRequestCode() when its object is first initialised, so
 * compare against type at runtime rather than hard-coding values.
 */
sealed class ShareOutRequest(val type: Int) {

    data object ChoosePicture : ShareOutRequest(RequestCodes.nextRequestCode())

    data object ChooseDocument : ShareOutRequest(RequestCodes.nextRequestCode())

    data object ChooseBookmark : ShareOutRequest(RequestCodes.nextRequestCode())

    data object ScreenSharePermission : ShareOutRequest(RequestCodes.nextRequestCode())

    data object AudioSharePermission : ShareOutRequest(RequestCodes.nextRequestCode())

    data object SystemAlertWindow : ShareOutRequest(RequestCodes.nextRequestCode())
}
