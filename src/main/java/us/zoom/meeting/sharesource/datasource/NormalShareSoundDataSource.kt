/*
 * Controls audio-content listening for normal shares, sending every start, stop and query to the
 * shared-audio subscription controller under the share's instance type and share source id. Host
 * behaviour is delegated to the injected IShareSourceMgrHost. Only startShareListener decides
 * whether a call may go ahead; the other methods always forward.
 */
package us.zoom.meeting.sharesource.datasource

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.share.base.ShareBase

class NormalShareSoundDataSource(private val host: IShareSourceMgrHost) : IShareSourceMgrHost by host {
    companion object {
        private const val TAG = "NormalShareSoundDataSource"
    }

    fun hasShareContentListener(type: ShareSourceInfo.NormalShare): Boolean {
        val result = ShareBase.INSTANCE.di.sharedAudioSubscriptionController.hasListenedShareContent(type.instanceType, type.shareSourceId)
        LogHelper.e(TAG, "[hasShareContentListener] type:$type, result:$result")
        return result
    }

    fun startShareListener(type: ShareSourceInfo.NormalShare) {
        // When this client is sending a share, all content listeners are stopped instead of a new
        // one being started.
        val isMe = ShareBase.INSTANCE.di.shareNativeController.isSendingShare()
        LogHelper.e(TAG, "[startShareListener] normal share:$type, sharing:$isMe")
        if (isMe) {
            LogHelper.info(TAG, "[startShareContentListener] block by sending share")
            stopAllShareContentListener()
        } else if (ShareSourceManager.INSTANCE.api?.isShareEnabled() == true) {
            LogHelper.debug(TAG, "[startShareListener] block by PSL in design")
        } else {
            ShareBase.INSTANCE.di.sharedAudioSubscriptionController.startListenShareContent(type.instanceType, type.shareSourceId)
        }
    }

    fun stopShareListener(type: ShareSourceInfo.NormalShare) {
        LogHelper.e(TAG, "[stopShareListener] normal share:$type")
        ShareBase.INSTANCE.di.sharedAudioSubscriptionController.stopListenShareContent(type.instanceType, type.shareSourceId)
    }

    fun stopAllShareContentListener() {
        LogHelper.e(TAG, "[stopAllShareContentListener]")
        ShareBase.INSTANCE.di.sharedAudioSubscriptionController.stopAllListenShareContent()
    }
}
