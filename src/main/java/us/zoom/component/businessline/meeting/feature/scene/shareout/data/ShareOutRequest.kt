package us.zoom.component.businessline.meeting.feature.scene.shareout.data

import us.zoom.core.model.RequestCodes

/**
 * Each type comes from RequestCodes.getRequestCode() when its object is first initialised, so
 * compare against type at runtime rather than hard-coding values.
 */
sealed class ShareOutRequest(val type: Int) {

    data object ChoosePicture : ShareOutRequest(RequestCodes.getRequestCode())

    data object ChooseDocument : ShareOutRequest(RequestCodes.getRequestCode())

    data object ChooseBookmark : ShareOutRequest(RequestCodes.getRequestCode())

    data object ScreenSharePermission : ShareOutRequest(RequestCodes.getRequestCode())

    data object AudioSharePermission : ShareOutRequest(RequestCodes.getRequestCode())

    data object SystemAlertWindow : ShareOutRequest(RequestCodes.getRequestCode())
}
