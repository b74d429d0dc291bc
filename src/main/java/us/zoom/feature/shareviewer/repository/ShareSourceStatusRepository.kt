/*
 * Wraps the share source data source for the share viewer. It reads the present layout for a share
 * source, decides whether the local user may remote-control that source, and stops remote control,
 * writing an error-level log for each call. The privilege check runs a fixed series of guards in
 * order and returns false at the first one that fails. Only when every guard passes does it ask
 * the data source for the actual privilege.
 */
package us.zoom.feature.shareviewer.repository

import com.belrozo.videobox.confapp.ConfAppProtos
import us.zoom.core.helper.LogHelper
import us.zoom.feature.datasource.ShareSourceStatusDataSource

class ShareSourceStatusRepository(
    private val dataSource: ShareSourceStatusDataSource,
) {
    fun getCurrentMatchedLayout(
        confInstType: Int,
        shareSourceId: Long
    ): ConfAppProtos.PresentLayoutProto? {
        val result = dataSource.getPresentLayout(confInstType, shareSourceId)
        LogHelper.e(
            TAG,
            "[getCurrentMatchedConfInstType] confInstType:$confInstType, shareSourceId:$shareSourceId, result:$result"
        )
        return result
    }

    /**
     * The guards, in order, are: in GR; full-screen viewer shown but full share screen not
     * entered; immersive mode; sending our own share; no viewable AS share source for
     * confInstType. Any hit returns false without querying the privilege.
     */
    fun hasRemoteControlPrivilege(confInstType: Int, shareSourceId: Long): Boolean {
        if (dataSource.isInGR()) {
            LogHelper.e(
                TAG,
                "[hasRemoteControlPrivilege] in GR"
            )
            return false
        }

        // This rejects proctoring mode while the full share screen is not entered.
        if (dataSource.canShowFullScreenModeViewer() && dataSource.isFullScreenModeEnterFullShareScreen().not()) {
            LogHelper.e(
                TAG,
                "[hasRemoteControlPrivilege] in proctoring mode, but not in full share screen"
            )
            return false
        }

        if (dataSource.isInImmersiveMode()) {
            LogHelper.e(
                TAG,
                "[hasRemoteControlPrivilege] immersive on"
            )
            return false
        }

        if (dataSource.isSendingShare()) {
            LogHelper.e(
                TAG,
                "[hasRemoteControlPrivilege] is sending share"
            )
            return false
        }

        if (dataSource.hasViewableAsShareSource(confInstType).not()) {
            LogHelper.e(
                TAG,
                "[hasRemoteControlPrivilege] not has others viewable AS share source"
            )
            return false
        }

        // The privilege is checked against the local node id, which is read fresh on every call.
        return dataSource.checkHasRemoteControlPrivilege(
            confInstType,
            shareSourceId,
            dataSource.getSelfNodeId()
        ).also {
            LogHelper.e(TAG, "[hasRemoteControlPrivilege] checkHasRemoteControlPrivilege result:$it")
        }
    }

    fun stopRemoteControl() {
        LogHelper.e(TAG, "[stopRemoteControl]")
        dataSource.stopRemoteControl()
    }

    companion object {
        private const val TAG = "ShareSourceStatusRepository"
    }
}
