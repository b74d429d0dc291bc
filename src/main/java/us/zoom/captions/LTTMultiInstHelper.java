/*
 * Static helpers around the caption and translation manager of the active conference instance.
 * getLttManager chooses instance 5 in a new breakout meeting, 8 in a PBO meeting and 1 otherwise,
 * and each method fetches the manager afresh. Callers fall back to false, -1, 0, an empty string
 * or an empty array when the manager is null. Caption display state lives in shared storage as a
 * show-caption type, written as 1 for on, 0 for off and -1 for unset, and the enable and disable
 * actions update it along with manager calls and event logging. A separate path turns three
 * parallel language tables into a serialized interpreter list.
 */
package us.zoom.captions;

import android.content.Context;
import android.widget.TextView;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmConfStatus;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.conference.helper.ConfBoHelper;
import com.belrozo.videobox.conference.helper.ConfPboHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.utils.ConfDocsMonitorLog;

import java.util.ArrayList;

import unnamed.BuilderUtils;
import unnamed.MessageFormatter;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class LTTMultiInstHelper {
    private static final String TAG = "ZmLTTMultiInstHelper";
    private static final int[] LANGUAGE_NAME_RES_IDS;
    private static final String[] ICON_CONTENTS;
    private static final String[] LANGUAGE_IDS;

    static {
        // Nine entries in one fixed order. All three tables must keep the same length and order,
        // because setCustomInterpreterLanguages reads them by a shared index and takes its count
        // from LANGUAGE_IDS.
        int[] resIds = new int[9];
        resIds[0] = R.string.zm_language_english_88102;
        resIds[1] = R.string.zm_language_chinese_88102;
        resIds[2] = R.string.zm_language_japanese_88102;
        resIds[3] = R.string.zm_language_german_88102;
        resIds[4] = R.string.zm_language_french_88102;
        resIds[5] = R.string.zm_language_russian_88102;
        resIds[6] = R.string.zm_language_portuguese_88102;
        resIds[7] = R.string.zm_language_spanish_88102;
        resIds[8] = R.string.zm_language_korean_88102;
        LANGUAGE_NAME_RES_IDS = resIds;
        ICON_CONTENTS = new String[]{"EN", "中", "あ", "DE", "FR", "RU", "PT", "ES", "한"};
        LANGUAGE_IDS = new String[]{"US", "CN", "JP", "DE", "FR", "RU", "PT", "ES", "KR"};
    }

    public static boolean isTextSubscriptionOn() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.isTextSubscriptionOn();
        }
        return false;
    }

    public static boolean isTextTranslationStarted() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        return (lTTMgr == null || !lTTMgr.isTextTranslationStarted()) ? false : true;
    }

    /**
     * getMeetingTranslationLanguageId returns -1 both when no language is set and when there is no
     * manager, so either case gives false.
     */
    public static boolean hasMeetingTranslationLanguage() {
        return getMeetingTranslationLanguageId() != -1;
    }

    public static boolean needsApplyForAllOnSpeakingLanguageChange() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.neededApplyForAllWhenChangingSpeakingLanguage();
    }

    /**
     * Writes 0 to the shared show-caption type, the same value enableTextSubscription(false)
     * writes. It then logs the current translation language id only if a manager exists, while the
     * tracking call runs even without one.
     */
    public static void turnOffCaptionDisplay() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(0);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            ConfDocsMonitorLog.logEvent141(lTTMgr.getMeetingTranslationLanguageId());
        }
        ActionTracker.track(133, 76);
    }

    /**
     * -1 is the value isCaptionTypeUnset tests for, so the next enableMultiLanguageTranscription
     * call will also turn text subscription on.
     */
    public static void resetShowCaptionType() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(-1);
    }

    /**
     * Runs the transcription action with enable false, which leaves the translation language alone
     * but still sets caption type 1. It then restores the preferred translation language and turns
     * subscription on.
     */
    public static void disableTranslation() {
        enableMultiLanguageTranscription(false);
        restorePreferredTranslation();
    }

    /**
     * Without a manager, the preferred language comes back as -1 and the set call returns false,
     * and the subscription request that follows also does nothing.
     */
    public static void restorePreferredTranslation() {
        setMeetingTranslationLanguage(getPreferredTranslationLanguage());
        enableTextSubscription(true);
    }

    public static boolean setCustomInterpreterLanguages(InterpretationMgr interpretationMgr) {
        int i;
        Context appContext = ZmBaseApplication.getAppContext();
        // The display names need the context's resources, so with no context this returns false
        // before interpretationMgr is touched.
        if (appContext == null) {
            return false;
        }
        int length = LANGUAGE_IDS.length;
        ArrayList arrayList = new ArrayList();
        // Each entry pairs the localized display name with the icon text and language id at the
        // same index, so nine entries go out in table order.
        for (i = 0; i < length; i++) {
            ConfAppProtos.CustomInterpreteLanInfo customInterInfo = ConfAppProtos.CustomInterpreteLanInfo.newBuilder()
                    .setDisplayName(appContext.getResources().getString(LANGUAGE_NAME_RES_IDS[i]))
                    .setIconContent(ICON_CONTENTS[i])
                    .setLanguageId(LANGUAGE_IDS[i])
                    .build();
            arrayList.add(customInterInfo);
        }
        ConfAppProtos.CustomInterpreteLanInfoList.Builder infoListBuilder = ConfAppProtos.CustomInterpreteLanInfoList.newBuilder();
        infoListBuilder.addAllCustomInterpreteLanInfos(arrayList);
        ConfAppProtos.CustomInterpreteLanInfoList infoList = infoListBuilder.build();
        // The list reaches the manager as serialized protobuf bytes, and the manager's result is
        // returned unchanged.
        return interpretationMgr.setCustomInterpreteLanList(infoList.toByteArray());
    }

    public static int[] getAvailableTranslationLanguages() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null) {
            return new int[0];
        }
        return confLTTMgr.getAvailableMeetingTranslationLanguages();
    }

    public static boolean setMeetingSpeakingLanguage(int lang) {
        LogHelper.info(TAG, MessageFormatter.format(lang, "setMeetingSpeakingLanguage() called with: lang = [", "]"), new Object[0]);
        boolean bRet = false;
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            bRet = lTTMgr.setMeetingSpeakingLanguage(lang);
        }
        return bRet;
    }

    public static void enableMultiLanguageTranscription(boolean enable) {
        // This log line looks up the apply-for-all flag through its own manager fetch, before the
        // null check below.
        LogHelper.info(TAG, "onActionEnableMutliLanguageTranscription: neededApplyForAllWhenChangingSpeakingLanguage:" + needsApplyForAllOnSpeakingLanguageChange(), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return;
        }
        // Only when enabling, and only if the manager says a speaking language must be set for
        // subscription, is the meeting translation language cleared to -1. With enable false this
        // block is skipped.
        if (enable && setSpeakingLanguageForSubscription(false)) {
            setMeetingTranslationLanguage(-1);
        }
        // Subscription is turned on only while the caption type is still unset (-1). After an
        // explicit off (0) it is left as the manager has it, even though the type is forced to 1
        // just below.
        if (ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == -1) {
            enableTextSubscription(true);
        }
        // Marks captions as started by this user and sets the type to 1, then logs the translation
        // id, which may be the -1 written above.
        ConfMultiInstStorageManagerForJava.getSharedStorage().setCloseCaptionStartedByMySelf(true);
        ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(1);
        ConfDocsMonitorLog.logEvent138(lTTMgr.getMeetingTranslationLanguageId());
        ActionTracker.track(292, 76);
    }

    public static int getLiveTranscriptionStatus() {

        // Uses the same instance choice as getLttManager. The method returns -1 when the chosen
        // instance has no status object.
        int confId = ConfBoHelper.isInNewBOMeeting() ? 5 : ConfPboHelper.isInPBOMeeting() ? 8 : 1;
        CmmConfStatus confStatusObj = ConfInstMgr.getInstance().getConfInst(confId).getConfStatusObj();
        if (confStatusObj == null) return -1;

        return confStatusObj.getLiveTranscriptionStatus();
    }


    /**
     * Get the name of language that current meeting is speaking
     */
    public static String getMeetingSpeakingLanguageName() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null) {
            return "";
        }

        int nLangIndex = 0;
        int languageId2 = confLTTMgr.getMeetingSpeakingLanguageId();
        int[] availableMeetingSpeakingLanguages = confLTTMgr.getAvailableMeetingSpeakingLanguages();
        // With no list to check against, the current id is named directly.
        if (availableMeetingSpeakingLanguages == null || availableMeetingSpeakingLanguages.length == 0) {
            return getLanguageText(languageId2);
        }
        // Keeps the last index whose id matches the current one, and with no match the index stays
        // 0, so the first available language is named. Example: current id 7 with available [3, 5]
        // names language 3, while [3, 7] names 7.
        for(int i=0;i<availableMeetingSpeakingLanguages.length;i++) {
            if(languageId2 == availableMeetingSpeakingLanguages[i]) {
                nLangIndex = i;
            }
        }

        return getLanguageText(availableMeetingSpeakingLanguages[nLangIndex]);
    }

    public static boolean setShowSetSpeakingLanguagePrompted(boolean isOn) {
        LogHelper.info(TAG, BuilderUtils.formatBoolean("setShowSetSpeakingLangePrompted() called with: isOn = [", "]", isOn), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.setShowSetSpeakingLangePrompted(isOn);
    }
    /**
     * get the name of language that meeting translate
     */
    public static String getMeetingTranslationLanguageName() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null) {
            return "";
        }
        int languageId2 = confLTTMgr.getMeetingTranslationLanguageId();
        return getLanguageText(languageId2);
    }
    /**
     * enable or disable to subscribe to text for closed captions or full transcript
     * @param bOn
     */
    public static void enableTextSubscription(boolean bOn) {
        LogHelper.info(TAG, BuilderUtils.formatBoolean("textSubscriptionOn() called with: bOn = [", "]", bOn), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            lTTMgr.textSubscriptionOn(bOn);
            // The stored type follows the request, 1 for on and 0 for off, and conference option 1
            // is set to true either way.
            ConfMultiInstStorageManagerForJava.getSharedStorage().setShowCaptionType(bOn ? 1: 0) ;
            lTTMgr.setConfOption(1, true);
        }
    }

    public static int getPreferredTranslationLanguage() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null ) {
            return -1;
        }
        return confLTTMgr.getPreferredTranslationLanguage();
    }
    /**
     * Get the name of the preferred translation language
     * @return language name
     */
    public static String getPreferredTranslationLanguageName() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null) {
            return "";
        }
        int nLangIndex = 0;
        int languageId2 = confLTTMgr.getPreferredTranslationLanguage();
        int[] availableMeetingSpeakingLanguages = confLTTMgr.getAvailableMeetingSpeakingLanguages();
        if (availableMeetingSpeakingLanguages == null || availableMeetingSpeakingLanguages.length == 0) {
            return getLanguageText(languageId2);
        }
        // Looks the preferred translation id up in the speaking-language list, not a translation
        // list. The same last-match rule applies, so an id missing from that list yields the name
        // of the first listed language.
        for(int i=0;i<availableMeetingSpeakingLanguages.length;i++) {
            if(languageId2 == availableMeetingSpeakingLanguages[i]) {
                nLangIndex = i;
            }
        }

        return getLanguageText(availableMeetingSpeakingLanguages[nLangIndex]);
    }
    /**
     * get the language id of RSGW
     * @return language id of RSGW
     */
    public static int getRsgwSpeakingLanguage() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.getRSGWSpeakingLanguage();
        }
        // Falls back to 0 here, not the -1 that the other id getters use.
        return 0;
    }
    /**
     * Get whether requesting captions is allowed
     */
    public static boolean isCaptionRequestAllowed() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.isAllowRequestCaptions();
        }
        return false;
    }
    /**
     * Check if the function of full transcribption view option is enable or not ?
     */
    public static boolean isFullTranscriptViewAllowed() {
        IDefaultConfContext curConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (curConfContext == null) {
            return false;
        }
        return curConfContext.isAllowViewFullTranscriptEnabled();
    }
    /**
     * Check if the ASR-identified speaking language dialog has been shown
     */
    public static boolean isSpeakingLanguageAutoDlgShowed() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getAsrIdentifiedSpeakingLanguageAutoDlgShowed();
    }
    /**
     * Check if captions is disable or not
     */
    public static boolean isCaptionsDisabled() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.isCaptionsDisabled();
    }
    /**
     * Check if captions have started
     */
    public static boolean isCaptionStarted() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        return lTTMgr != null && lTTMgr.isCaptionStarted();
    }
    /**
     * Check if the closed caption type is unset
     */
    public static boolean isCaptionTypeUnset() {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == -1;
    }
    /**
     * Check if LTT text live translation is enabled or not
     */
    public static boolean isLttTextLiveTranslationEnabled() {
        IDefaultConfContext curConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (curConfContext == null) {
            return false;
        }
        return curConfContext.isLTTTextLiveTranslationEnabled();
    }
    /**
     * Check if a meeting speaking language is set
     */
    public static boolean hasMeetingSpeakingLanguage() {
        // getMeetingSpeakingLanguageId also returns -1 when there is no manager, so that case
        // gives false too.
        return getMeetingSpeakingLanguageId() != -1;
    }

    /**
     * Check if manual captioning is enabled for the meeting
     */
    public static boolean isMeetingManualCaptionEnabled() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.isMeetingManualCaptionEnabled();
        }
        return false;
    }
    /**
     * Check if multi-language transcription is enabled or not
     */
    public static boolean isMultiLanguageTranscriptionEnabled() {
        IDefaultConfContext curConfContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (curConfContext == null) {
            return false;
        }
        return curConfContext.isMultiLanguageTranscriptionEnabled();
    }

    /**
     * Whether the meeting's speaking language is one that the caption manager can transcribe (one
     * of its available speaking languages).
     */
    public static boolean isLanguageSupported() {
        int speakingLanguage = getMeetingSpeakingLanguageId();
        int[] languages = getAvailableMeetingSpeakingLanguages();
        // Without a manager the speaking id is -1 and the list is empty, so the result is false. A
        // null list from the manager also gives false, and a match needs the exact id.
        if (languages == null) {
            return false;
        }
        for (int language : languages) {
            if (language == speakingLanguage) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSetSpeakingLanguagePrompted() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.isSetSpeakingLangePrompted();
    }

    public static boolean isCaptionTypeOn() {
        // Needs a manager as well as a stored type of exactly 1, so both unset (-1) and off (0)
        // give false.
        return getLttManager() != null && ConfMultiInstStorageManagerForJava.getSharedStorage().getShowCaptionType() == 1;
    }

    public static boolean isShowOriginalAndTranslated() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        return lTTMgr != null && lTTMgr.isShowOriginalAndTranslated();
    }

    public static boolean hasClosedCaptionMessages() {
        // True only when full transcripts may be viewed, multi-language transcription is off and
        // at least one message exists. The count is read last, so it is skipped when either flag
        // fails.
        return isFullTranscriptViewAllowed() && !isMultiLanguageTranscriptionEnabled() && getClosedCaptionMessageCount() > 0;
    }

    public static void enableMeetingManualCaption(boolean enable) {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            lTTMgr.enableMeetingManualCaption(enable);
        }
    }

    public static boolean isValidLanguageId(int lanId) {
        // Rejects -1 and anything from 47 upward, while other negatives pass. Example: 46 is
        // valid, 47 is not, and -2 is valid.
        if (lanId == -1 || lanId >= 47) {
            return false;
        }
        return true;
    }

    public static void showOriginalAndTranslated(boolean isShow) {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            lTTMgr.showOriginalAndTranslated(isShow);
        }
    }

    /**
     * get total number of closed captions messages
     * @return number of closed captions messages
     */
    public static int getClosedCaptionMessageCount() {
        // Reads the count from ConfInstMgr's conference context directly, without the instance
        // choice used for the manager.
        return ConfInstMgr.getInstance().getConfContext().getClosedCaptionMessageCount();
    }

    public static int getMeetingSpeakingLanguageId() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null ) {
            return -1;
        }
        return confLTTMgr.getMeetingSpeakingLanguageId();
    }

    public static boolean setSpeakingLanguageForSubscription(boolean bEnableTranslation) {
        LogHelper.info(TAG, BuilderUtils.formatBoolean("neededSetSpeakingLanguageForSubscription() called with: bEnableTranslation = [", "]", bEnableTranslation), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.neededSetSpeakingLanguageForSubscription(bEnableTranslation);
    }
    public static void setSpeakingLanguage(int lanId) {
        // When the manager says a speaking-language change must apply to everyone, the for-all
        // call is used and the single-user setter is skipped.
        if (needsApplyForAllOnSpeakingLanguageChange()) {
            setMeetingSpeakingLanguageForAll(lanId);
            return;
        }
        setMeetingSpeakingLanguage(lanId);
    }

    public static int getMeetingTranslationLanguageId() {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.getMeetingTranslationLanguageId();
        }
        return -1;
    }

    public static boolean setMeetingTranslationLanguage(int lanId) {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr != null) {
            return confLTTMgr.setMeetingTranslationLanguage(lanId);
        }
        return false;
    }

    public static void setAsrSpeakingLanguageAutoDlgShowed(boolean val) {
        ConfMultiInstStorageManagerForJava.getSharedStorage().setAsrIdentifiedSpeakingLanguageAutoDlgShowed(val);
    }

    public static void setRsgwSpeakingLanguage(int lanId) {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            lTTMgr.setRSGWSpeakingLanguage(lanId);
        }
    }
    /**
     * set conference option
     * @param bOn
     */
    public static void setCaptionConfOption(boolean bOn) {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return;
        }
        // Unlike enableTextSubscription, this passes bOn through to option 1 and leaves the stored
        // caption type alone.
        lTTMgr.setConfOption(1, bOn);
    }

    public static void bindLanguageLabel(TextView textView, String label) {
        if (textView == null) {
            return;
        }
        // The background is applied even for an empty label, and a null or empty label is shown as
        // an empty string.
        textView.setBackgroundResource(R.drawable.zm_lan_bg);
        if (!StringUtils.isEmptyOrNull(label)) {
            textView.setText(label);
        } else {
            textView.setText("");
        }
    }

    private static CmmConfLTTMgr getLttManager() {
        // The breakout check wins over the PBO check: 5 in a new breakout meeting, 8 in a PBO
        // meeting, else 1. The returned manager may be null, and each caller in this class checks
        // for that.
        int confId = ConfBoHelper.isInNewBOMeeting() ? 5 : ConfPboHelper.isInPBOMeeting() ? 8 : 1;
        return ConfInstMgr.getInstance().getConfInst(confId).getConfLTTMgr();
    }

    public static boolean setMeetingSpeakingLanguageForAll(int language) {
        LogHelper.info(TAG, MessageFormatter.format(language, "setMeetingSpeakingLanguageForAll() called with: language = [", "]"), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr != null) {
            return lTTMgr.setMeetingSpeakingLanguageForAll(language);
        }
        return false;
    }

    public static int getWritingDirection(long word) {
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            // Returns 0 when there is no manager, otherwise whatever the manager gives for this
            // word.
            return 0;
        }
        return lTTMgr.getWritingDirection(word);
    }

    public static boolean setCaptionsDisabled(boolean bDisable) {
        LogHelper.info(TAG, BuilderUtils.formatBoolean("disableCaptions() called with: bDisable = [", "]", bDisable), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return false;
        }
        return lTTMgr.disableCaptions(bDisable);
    }

    public static String getLanguageText(int lanId) {
        // Logs every lookup and returns an empty string without a manager. Otherwise it passes the
        // manager's text through StringUtils.safeString.
        LogHelper.info(TAG, MessageFormatter.format(lanId, "getLanguageTextFromLangId() called with: lanId = [", "]"), new Object[0]);
        CmmConfLTTMgr lTTMgr = getLttManager();
        if (lTTMgr == null) {
            return "";
        }
        return StringUtils.safeString(lTTMgr.getLanguageTextById(lanId));
    }

    public static int[] getAvailableMeetingSpeakingLanguages() {
        CmmConfLTTMgr confLTTMgr = getLttManager();
        if (confLTTMgr == null) {
            // Returns an empty array rather than null when there is no manager. The manager's own
            // result may still be null, which isLanguageSupported checks for.
            return new int[0];
        }
        return confLTTMgr.getAvailableMeetingSpeakingLanguages();
    }


}
