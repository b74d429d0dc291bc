package us.zoom.feature.shareout.di

import us.zoom.feature.shareout.usecase.ShareCheckUseCase
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.feature.shareout.usecase.ShareSessionUseCase

/**
 * The share presenter's use cases: commands (start, stop, capture), the native session and the
 * permission checks.
 */
interface ShareDi {
    val commandUseCase: ShareOutUseCase
    val nativeUseCase: ShareSessionUseCase
    val permissionUseCase: ShareCheckUseCase
}
