/*
 * Answers share-capability questions by reading the default conference context from ConfInstMgr on
 * every call. When there is no context, the boolean checks return false and the string getters
 * return an empty string. canShareSession passes only when two things hold for a cloud storage
 * type: its in-meeting flag is on, and its file share URL is non-blank. The five string getters
 * each return one provider's share URL: SharePoint, Dropbox, OneDrive, Box and Google Drive, in
 * that order. Each getter also logs that URL at error level.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareCapabilities
import us.zoom.share.base.data.ShareOutOptionType

internal class PresenterConfContextApiImpl : ShareCapabilities {
    companion object {
        private const val TAG = "SharePresenterConfContextApiImpl"

        /**
         * Passed as the argument to every provider's in-meeting check in canShareSession.
         */
        private const val ZERO = 0
    }

    /**
     * Nothing is cached, so each access can see a different context or null.
     */
    private val confContext: IDefaultConfContext? get() = ConfInstMgr.getInstance().defaultConfContext

    override fun isScreenShareDisabled(): Boolean {
        return confContext?.isScreenShareDisabled ?: false
    }

    override fun isShareDesktopDisabled(): Boolean {
        return confContext?.isShareDesktopDisabled ?: false
    }

    override fun canShareSession(type: ShareOutOptionType): Boolean {
        // A missing context is logged and gives false before any provider is checked.
        val confContext = confContext ?: run {
            LogHelper.e(TAG, "[isCloudFilesSupportShare] confContext is null")
            return false
        }

        // Only the five listed provider types can pass this step; any other type gets false and
        // returns before the URL step.
        val isSupport = when (type) {
            is ShareOutOptionType.Dropbox -> confContext.isDropBoxInMeetingOn(ZERO)
            is ShareOutOptionType.OneDrive -> confContext.isOneDriveInMeetingOn(ZERO)
            is ShareOutOptionType.Box -> confContext.isBoxInMeetingOn(ZERO)
            is ShareOutOptionType.GoogleDrive -> confContext.isGoogleDriveInMeeting(ZERO)
            is ShareOutOptionType.SharePoint -> confContext.isSharePointInMeetingOn(ZERO)
            else -> false
        }
        if (!isSupport) return false

        // Example: Dropbox with its in-meeting flag on but an empty shareDropboxFileInASUrl still
        // returns false, because the check below rejects null, empty and whitespace-only URLs.
        val url = when (type) {
            is ShareOutOptionType.Dropbox -> confContext.shareDropboxFileInASUrl
            is ShareOutOptionType.OneDrive -> confContext.shareOneDriveFileInASUrl
            is ShareOutOptionType.Box -> confContext.shareBoxFileInASUrl
            is ShareOutOptionType.GoogleDrive -> confContext.shareGoogleDriveFileInASUrl
            is ShareOutOptionType.SharePoint -> confContext.sharePointFileInASUrl
            else -> null
        }
        return !url.isNullOrBlank()
    }

    override fun isShareAllowed(): Boolean {
        // Returns the context's inSilentMode value, and false when there is no context.
        val result = confContext?.inSilentMode()
        LogHelper.e(TAG, "[isInSilentMode] result:$result")
        return result ?: false
    }

    override fun getShareSource(): String {
        // Gives an empty string when there is no context or no URL; the four getters below follow
        // the same rule.
        val url = confContext?.sharePointFileInASUrl
        LogHelper.e(TAG, "[getSharePointUrl] url:$url")
        return url ?: ""
    }

    override fun getShareStatus(): String {
        val url = confContext?.shareDropboxFileInASUrl
        LogHelper.e(TAG, "[getDropBoxUrl] url:$url")
        return url ?: ""
    }

    override fun getShareMode(): String {
        val url = confContext?.shareOneDriveFileInASUrl
        LogHelper.e(TAG, "[getOneDriveUrl] url:$url")
        return url ?: ""
    }

    override fun getShareTitle(): String {
        val url = confContext?.shareBoxFileInASUrl
        LogHelper.e(TAG, "[getBoxUrl] url:$url")
        return url ?: ""
    }

    override fun getShareSubtitle(): String {
        val url = confContext?.shareGoogleDriveFileInASUrl
        LogHelper.e(TAG, "[getGoogleDriveUrl] url:$url")
        return url ?: ""
    }
}
