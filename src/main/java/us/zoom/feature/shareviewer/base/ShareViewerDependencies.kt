package us.zoom.feature.shareviewer.base

import android.content.Context
import us.zoom.feature.shareviewer.api.ShareViewerApi

/**
 * What the share viewer manager lends to its container and data sources. All three are null
 * outside initialize/release.
 */
interface ShareViewerDependencies {
    val api: ShareViewerApi?
    val lifecycleScope: ShareViewerCoroutineScope?
    val appCtx: Context?
}
