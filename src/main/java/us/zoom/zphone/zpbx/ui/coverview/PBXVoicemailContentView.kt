/*
 * Shows a voicemail call-history entry in a cover view, drives its voicemail media view, and
 * handles priority-tag dialogs. Playback requests go through a few private methods. Each one acts
 * only when coverMediaView is a CoverVoicemailView, and otherwise does nothing or returns 0. The
 * InitMediaCoverViewHelper classes wrap those private methods as plain function objects so that
 * code outside the class can call them. Clicking a voicemail item opens a dialog that leads either
 * to a second remove-confirmation dialog or to the tag-management screen.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View

import com.belrozo.videobox.ptapp.PhoneProtos

import java.util.Collections

import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.server.CmmSIPVoiceMailItem
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment

open class PBXVoicemailContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BasePBXCallHistoryListCoverContentView(context) {

    /**
     * Only toggleVideo and releaseVideo change this flag, and it is never read back from the media
     * view. It decides whether the next toggle sends a play request or a pause request.
     */
    private var isPlaying = false

    /**
     * Returns an empty list when there is no data source or no tag list. Otherwise it works on a
     * new copy, so the sort does not reorder the data source's own list.
     */
    open fun getPriorityTags(): MutableList<PhoneProtos.CmmSIPCallIntentResultProto> {
        val prioritizationDataSource = zPBXVoicemailPrioritizationDataSource ?: return mutableListOf()

        return prioritizationDataSource.priorityTagList?.toMutableList()?.also {
            PBXVoicemailUtils.setLooserOnFilerResult(it)
            // Sorting ascending and then reversing gives descending scores, for example 3, 9, 5
            // becomes 3, 5, 9 and then 9, 5, 3. Because the sort is stable, tags with equal scores
            // end up in the reverse of their original order.
            Collections.sort(it, ScoreComparator())
            Collections.reverse(it)
        } ?: mutableListOf()
    }

    private fun toggleVideo() {
        if (!isPlaying) {
            CoverMediaView.requestPlay(this.coverMediaView)
            isPlaying = true
        } else {
            CoverMediaView.requestPause(this.coverMediaView)
            isPlaying = false
        }
    }

    private fun releaseVideo() {
        isPlaying = false

        val mediaView = coverMediaView
        if (mediaView is CoverVoicemailView) {
            mediaView.releaseVideo()
        }
    }

    /**
     * Orders tags by ascending score using compareValues.
     */
    class ScoreComparator : Comparator<PhoneProtos.CmmSIPCallIntentResultProto> {
        override fun compare(
            o1: PhoneProtos.CmmSIPCallIntentResultProto,
            o2: PhoneProtos.CmmSIPCallIntentResultProto
        ): Int {
            return compareValues(o1.score, o2.score)
        }
    }

    /**
     * Returns the view's maximum progress as the duration. It returns 0 when the media view is not
     * a CoverVoicemailView or has no getters.
     */
    private fun getDurationVideo(): Long {
        val durValue = if (coverMediaView is CoverVoicemailView) {
            (coverMediaView as? CoverVoicemailView)?.let { videoView ->
                val getters = videoView.getGetters()
                if (getters != null) {
                    getters.getGetMaxProgress()
                } else {
                    0L
                }
            } ?: 0L
        } else {
            0L
        }
        return durValue
    }

    open fun getItemId(): String? {
        return pbxCallHistory?.id
    }

    /**
     * Does nothing unless the media view is a CoverVoicemailView.
     */
    private fun seekVideo(progress: Int) {
        if (coverMediaView is CoverVoicemailView) {
            (coverMediaView as? CoverVoicemailView)?.seekVideo(progress)
        }
    }

    private fun getProgressVideo(): Long {
        val mediaView = coverMediaView
        if (mediaView is CoverVoicemailView) {
            return (mediaView as CoverVoicemailView?)?.getProgress() ?: 0L
        }
        return 0L
    }

    /**
     * Returns without showing anything when no ZMActivity is available. Cancel has no action, and
     * the confirm button passes id to onRemoveTopicConfirm. The third button works by name and
     * calls getPriorityTags twice, and each call builds a new sorted copy.
     */
    private fun showRemoveTopicDialog(name: String?, id: String?) {
        val zMActivity = zMActivityFromContext ?: return

        DialogUtils.showThreeButtonDialog(
            zMActivity,
            true,
            name,
            resources.getString(R.string.zm_pbx_voicemail_prioritization_topic_remove_description_614628),
            R.string.zm_btn_cancel,
            null,
            R.string.zm_pbx_voicemail_prioritization_topic_remove_confirm_614628,
            { dialogInterface, i -> onRemoveTopicConfirm(id, dialogInterface, i) },
            R.string.zm_pbx_voicemail_prioritization_dialog_remove_button_612094,
            { dialog, which ->
                PBXVoicemailUtils.removePriorityTagByTagName(getPriorityTags(), name)
                PBXVoicemailUtils.setTags(zmDropdownPlayView, getPriorityTags(), name)
            }
        )
    }

    /**
     * Opens the tag dialog for one voicemail intent. When voicemail is null, the dialog's title
     * and message are null. A click does nothing when host.context is not a ZMActivity.
     */
    internal class VoicemailItemClickListener(
        val host: PBXVoicemailContentView,
        val voicemail: PhoneProtos.CmmSIPCallVoicemailIntentProto?
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = host.context as? ZMActivity

            if (activity != null) {
                DialogUtils.showThreeButtonDialog(
                    activity,
                    true,
                    voicemail?.getName(),
                    voicemail?.getDescription(),
                    R.string.zm_btn_close,
                    null,
                    R.string.zm_pbx_voicemail_prioritization_dialog_remove_button_612094,
                    ::onRemoveClick,
                    R.string.zm_pbx_voicemail_prioritization_dialog_manage_tags_612094,
                    ::onManageTagsClick
                )
            }
        }

        private fun onManageTagsClick(dialog: DialogInterface?, which: Int) {
            val context = host.context
            openManageTagsDialog(context, dialog, which)
        }

        private fun openManageTagsDialog(
            context: Context,
            dialog: DialogInterface?,
            which: Int
        ) {
            // Tablets get the manage screen as a dialog fragment, and other devices open it as a
            // fragment. Both paths cast host.context to ZMActivity.
            if (ZmDeviceUtils.isTabletNew(context)) {
                PBXVoicemailPrioritizationManageDialogFragment.show((context as ZMActivity).getSupportFragmentManager())
                return
            } else {
                PBXVoicemailPrioritizationManageFragment.showFromActivity(context as ZMActivity)
            }
        }

        private fun onRemoveClick(dialog: DialogInterface?, which: Int) {
            removeVoicemail(host, voicemail, dialog, which)
        }

        companion object {
            /**
             * Removes nothing by itself: it only opens the host's confirmation dialog with the
             * voicemail's name and id.
             */
            private fun removeVoicemail(
                host: PBXVoicemailContentView,
                voicemail: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
                dialog: DialogInterface?,
                which: Int
            ) {
                val name = voicemail?.getName()
                val id = voicemail?.getId()
                host.showRemoveTopicDialog(name, id)
            }
        }
    }

    /**
     * Exposes the private toggleVideo as a Function0, so a holder of the function can flip
     * playback without access to the view's private members.
     */
    class InitMediaCoverViewHelper2(private val receiver: PBXVoicemailContentView) : Function0<Unit> {
        override fun invoke() {
            receiver.toggleVideo()
        }
    }

    /**
     * Passes the given progress straight to seekVideo.
     */
    class InitMediaCoverViewHelper3(private val receiver: PBXVoicemailContentView) : Function1<Int, Unit> {
        override fun invoke(p1: Int) {
            receiver.seekVideo(p1)
        }
    }

    /**
     * Yields 0 when the media view cannot report a duration.
     */
    class InitMediaCoverViewHelper4(private val receiver: PBXVoicemailContentView) : Function0<Long> {
        override fun invoke(): Long {
            return receiver.getDurationVideo()
        }
    }

    /**
     * Yields 0 when the media view is not a CoverVoicemailView.
     */
    class InitMediaCoverViewHelper5(private val receiver: PBXVoicemailContentView) : Function0<Long> {
        override fun invoke(): Long {
            return receiver.getProgressVideo()
        }
    }

    /**
     * Resets the playing flag and releases the voicemail view's media.
     */
    class InitMediaCoverViewHelper6(private val receiver: PBXVoicemailContentView) : Function0<Unit> {
        override fun invoke() {
            receiver.releaseVideo()
        }
    }

    companion object {
        /** The posted removal of a voicemail's transcript: the call history keeps none for it. */
        @JvmStatic
        fun deleteTranscript(item: CmmSIPVoiceMailItem) {
            CallHistoryManager.getInstance().deleteVoicemailTranscript(item.id)
        }

        /** Once the content shows, accessibility services are told whose entry it is. */
        @JvmStatic
        fun announceVisibility(view: PBXVoicemailContentView) {
            val info = view.pbxCallHistory ?: return
            // If displayName is an empty string, the elvis operator does not fall back, so the
            // phone number is announced. The same happens when displayName is null and
            // fallbackName is null or empty.
            if (view.isShown) {
                val name = info.displayName ?: info.fallbackName
                AccessibilityUtils.announceForAccessibility(view, if (name.isNullOrEmpty()) info.phoneNumber else name, false)
            }
        }
    }
}
