package us.zoom.feature.shareviewer.usecase

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareviewer.repository.ShareSourceStatusRepository
import us.zoom.presentmode.common.api.PresentModeHost
import us.zoom.presentmode.viewer.fragment.PresentModeViewerFragment

class ShareViewerStatusUseCaseImpl(
    private val repository: ShareSourceStatusRepository
) : PresentLayoutSource {

    /**
     * Get the present layout matched for the given share source
     *
     * @param confInstType conf instance type of share source
     * @param shareSourceId the sharing source id
     */
    override fun getPresentLayout(confInstType: Int, shareSourceId: Long): ConfAppProtos.PresentLayoutProto? {
        return repository.getCurrentMatchedLayout(confInstType, shareSourceId)
    }

    /**
     * Get the PresentViewerHost instance
     */
    override fun getPresentModeSource(): PresentModeHost {
        LogHelper.e(TAG, "[getPresentViewerHost]")
        return PresentModeViewerFragment.getPresentModeHost()
    }

    /**
     * A layout counts as available only when the repository grants remote control privilege, so
     * every repository guard applies here too.
     */
    override fun isPresentLayoutAvailable(confInstType: Int, shareSourceId: Long): Boolean {
        return repository.hasRemoteControlPrivilege(confInstType, shareSourceId)
    }

    /**
     * Stop the remote control
     */
    override fun close() {
        repository.stopRemoteControl()
    }

    companion object {
        private const val TAG = "ShareViewerStatusUseCaseImpl"
    }
}
