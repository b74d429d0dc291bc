/*
 * Keeps one AnnotationSession per integer mode, created on first request and cached in a map for
 * the life of this object, and exposes that session's attendeeAnnotateDisable flag through a
 * setter and a getter. It also sends an edit flag to an activity's switch-scene view model and
 * returns the label from MeetingHelper.getShareLabel.
 */
package com.belrozo.videobox.conference.ui.share.api

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession
import com.belrozo.videobox.utils.meeting.MeetingHelper
import us.zoom.share.base.api.ShareSourceApi
import us.zoom.switchscene.data.ExtralState
import us.zoom.switchscene.helper.SwitchSceneHelper
import us.zoom.switchscene.ui.intent.ShareExtraStateIntent

class AnnotationApiImpl : ShareSourceApi {
    /**
     * Built on first access without locking; holds at most one session per mode key.
     */
    private val annotationSessionMap: MutableMap<Int, AnnotationSession> by lazy(LazyThreadSafetyMode.NONE) {
        mutableMapOf()
    }

    companion object {
        private const val TAG = "AnnotationApiImpl"
    }

    // Forwards the share edit state to the switch-scene view model of the activity.
    override fun startShareSession(activity: FragmentActivity?, insEdit: Boolean) {
        // A null activity or a null view model both end the call before any intent is sent.
        val conf = activity?.run {
            SwitchSceneHelper.getSwitchSceneViewModel(this)
        } ?: return

        conf.sendUiIntent(ShareExtraStateIntent(ExtralState.ShareExtralStateForEdit, insEdit))
    }

    override fun setShareItemVisible(sharingItem: Int, isHost: Boolean) {
        // The flag is set to isHost, and the session is created first if this mode has none yet.
        getShareItem(sharingItem)?.attendeeAnnotateDisable = isHost
    }

    override fun isShareItemActive(sharingItem: Int): Boolean {
        // Reading a mode that has no session creates and caches one as a side effect.
        return getShareItem(sharingItem)?.attendeeAnnotateDisable ?: false
    }

    /**
     * Returns the cached session for mode, or constructs AnnotationSession(mode), stores it and
     * returns it, so repeated calls with the same mode get the same instance.
     */
    override fun getShareItem(mode: Int): AnnotationSession {
        return annotationSessionMap[mode] ?: AnnotationSession(mode).apply {
            annotationSessionMap[mode] = this
        }
    }

    override fun getShareLabel(): String {
        return MeetingHelper.getShareLabel()
    }
}
