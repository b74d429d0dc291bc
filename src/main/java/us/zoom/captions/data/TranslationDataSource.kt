package us.zoom.captions.data

import com.belrozo.videobox.confapp.CmmConfLTTMgr
import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.belrozo.videobox.conference.helper.ConfPboHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

/**
 * The caption translation state of the room the user is in, read from that room's caption
 * manager (a breakout room's, a personal breakout room's, or the main meeting's).
 */
class TranslationDataSource {

    /** The caption manager of the room the user is in; null when the room has none. */
    fun getConfLTTMgr(): CmmConfLTTMgr? {
        val instType = when {
            ConfBoHelper.isInNewBOMeeting() -> 5
            ConfPboHelper.isInPBOMeeting() -> 8
            else -> 1
        }
        return ConfInstMgr.getInstance().getConfInst(instType).confLTTMgr
    }

    /** Whether translated captions are coming in. */
    fun isTranslationActive(): Boolean = getConfLTTMgr()?.isTextTranslationStarted ?: false

    /** Whether there is a translation language the user can switch to. */
    fun canChangeLanguage(): Boolean = getConfLTTMgr()?.availableMeetingTranslationLanguages?.isNotEmpty() ?: false

    /** Whether the host has locked the meeting's speaking language. */
    fun isLanguageLocked(): Boolean = getConfLTTMgr()?.isSpeakingLanguageLockedByHost ?: false

    /** Whether the manager wants a speaking language set before captions can be subscribed to. */
    fun isLanguagePending(): Boolean = getConfLTTMgr()?.neededSetSpeakingLanguageForSubscription(false) ?: false
}
