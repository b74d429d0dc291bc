/*
 * Sends annotation queries and commands to the annotation and native parts of the share API from
 * the delegated provider. Each api-backed method reads api first. When api is missing it logs and
 * returns null, false or nothing, so calls made before initialize or after release have no effect.
 * isSenderAnnotationSupported also asks the share status controller in ShareBase's DI container
 * for the active source. The edit flag lives only in this object.
 */
package us.zoom.share.base.controller

import androidx.fragment.app.FragmentActivity
import us.zoom.core.helper.LogHelper
import us.zoom.share.base.ShareBase
import us.zoom.share.base.common.ShareApiProvider

class AnnotationControllerImpl(
    shareApiProvider: ShareApiProvider
) : ShareApiProvider by shareApiProvider,
    ShareController {
    companion object {
        private const val TAG = "AnnotationControllerImpl"
    }

    private var shareEditEnabled = false

    override fun getAnnotationRecordPath(): String? {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[getAnnotationRecordPath] api is null")
            return null
        }
        return api.annotationApi.getShareLabel().also {
            LogHelper.info(TAG, "[getAnnotationRecordPath] result:" + it)
        }
    }

    override fun isSenderAnnotationSupported(): Boolean {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus] api is null")
            return false
        }
        // getActiveShareSource is called with false, and a null source ends the check with false.
        val source = ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(false) ?: run {
            LogHelper.info(TAG, "[isSenderAnnotationSupported] false, share source is null")
            return false
        }
        val confInstType = source.getConfInstType()
        // A confInstType of 2 returns false without querying the native layer.
        if (confInstType == 2) {
            LogHelper.info(TAG, "[isSenderAnnotationSupported] false, share source from BOMaster")
            return false
        }
        val id = source.getShareSourceId()
        // Id 0 counts as invalid. A source with type 1 and id 0 returns false, while type 1 and id
        // 5 goes on to isShareSourceLocked(1, 5).
        if (id == 0L) {
            LogHelper.info(TAG, "[isSenderAnnotationSupported] false, share source id is invalid")
            return false
        }
        return api.nativeShareApi.isShareSourceLocked(confInstType, id)
    }

    override fun disableAttendeeAnnotationForMySharedContent() {
        val api = this.api ?: kotlin.run {
            LogHelper.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        // The current share mode value serves as the confInstType for both the lookup and the
        // update.
        val confInstType = api.statusApi.getShareModeValue()
        LogHelper.info(TAG, "[disableAttendeeAnnotationForMySharedContent] confInstType:$confInstType")
        // The item's active state is passed unchanged as the flag argument of
        // setShareSourceEnabled for the same type.
        val disable = api.annotationApi.isShareItemActive(confInstType)
        api.nativeShareApi.setShareSourceEnabled(confInstType, disable)
    }

    /**
     * Returns only the local flag set by setShareEditEnabled; the api is never queried.
     */
    override fun isShareEditEnabled(): Boolean {
        return shareEditEnabled
    }

    override fun getAnnotationSession(index: Int): Any? {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[getAnnotationSession] api is null")
            return null
        }
        // index is forwarded without any range check. The untyped result is returned as is and is
        // not included in the log.
        return api.annotationApi.getShareItem(index).also {
            LogHelper.info(TAG, "[getAnnotationSession]")
        }
    }

    override fun setShareEditEnabled(isShareViewEditable: Boolean) {
        // The flag is written and logged only when the value changes, so repeating the same value
        // leaves no log entry.
        if (shareEditEnabled != isShareViewEditable) {
            LogHelper.info(TAG, "[shareEditStatus] value:${isShareViewEditable}")
            shareEditEnabled = isShareViewEditable
        }
    }

    override fun updateShareExtraStateForEdit(activity: FragmentActivity?, isEdited: Boolean) {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        LogHelper.info(TAG, "[updateShareExtralStateForEdit] isEdited:" + isEdited)
        // activity may be null and is passed through unchanged together with isEdited.
        api.annotationApi.startShareSession(activity, isEdited)
    }

    override fun setShareAt(index: Int, disable: Boolean) {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[disableAttendeeAnnotationForMySharedContent] api is null")
            return
        }
        // The disable flag goes unchanged into setShareItemVisible for the item at index.
        api.annotationApi.setShareItemVisible(index, disable)
    }

    /**
     * Like disableAttendeeAnnotationForMySharedContent, but index is used as the confInstType instead of the current share mode.
     */
    override fun syncDisableAttendeeAnnotationForMySharedContentStatus(index: Int) {
        val api = this.api ?: run {
            LogHelper.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus] api is null")
            return
        }
        val disable = api.annotationApi.isShareItemActive(index)
        LogHelper.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus] confInstType:$index, disable:$disable")
        api.nativeShareApi.setShareSourceEnabled(index, disable)
    }
}
