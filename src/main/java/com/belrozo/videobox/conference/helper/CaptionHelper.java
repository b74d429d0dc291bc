package com.belrozo.videobox.conference.helper;

import us.zoom.captions.LTTMultiInstHelper;
import us.zoom.libtools.utils.ZmDeviceUtils;

/** Helpers for the meeting's captions. */
public final class CaptionHelper {

    /** checkLanguageSupport's answer for a language captions are given in. */
    public static final int LANGUAGE_SUPPORTED = 0;
    /** checkLanguageSupport's answer for a language captions can't be given in. */
    public static final int LANGUAGE_NOT_SUPPORTED = 1;

    private CaptionHelper() {
    }

    /** The language the meeting's captions are spoken in: the meeting's speaking language. */
    public static int getCurrentLanguageId() {
        return LTTMultiInstHelper.getMeetingSpeakingLanguageId();
    }

    /** The two-letter code (ISO 639-1) of a caption language, or null without the captions' manager. */
    public static String get2LetterIdByLanguageId(int languageId) {
        com.belrozo.videobox.confapp.CmmConfLTTMgr lttMgr = com.belrozo.videobox.conference.module.confinst.ConfInstMgr
                .getInstance().getDefaultConfInst().getConfLTTMgr();
        return lttMgr == null ? null : lttMgr.get2LetterIdByLanguageId(languageId);
    }

    /** Whether captions are given in the language (an id of the caption languages): LANGUAGE_SUPPORTED or not. */
    public static int checkLanguageSupport(long language) {
        return language >= 0 && LTTMultiInstHelper.isValidLanguageId((int) language) ? LANGUAGE_SUPPORTED
                : LANGUAGE_NOT_SUPPORTED;
    }

    private static boolean hostDisabledNotice;

    /** The host turned the captions off and the user has not been told yet. */
    public static boolean shouldShowHostDisabledNotice() {
        return hostDisabledNotice;
    }

    /** The user was told that the host turned the captions off. */
    public static void clearHostDisabledNotice() {
        hostDisabledNotice = false;
    }

    private static boolean liveTranscriptRequested;

    /** This user asked the host for live transcription and has no answer yet. */
    public static boolean isLiveTranscriptRequested() {
        return liveTranscriptRequested;
    }

    public static void setLiveTranscriptRequested(boolean requested) {
        liveTranscriptRequested = requested;
    }

    /**
     * The More sheet offers the captions entry: captions have started in the meeting. The tablets' More sheet
     * offers its own captions entry (ZmTabletMoreActionSheet.addContextItems), so this one shows on phones only.
     */
    public static boolean isCaptionMenuVisible() {
        return LTTMultiInstHelper.isCaptionStarted() && !ZmDeviceUtils.isTabletNew();
    }

    /** The words of the tip that tells the user live transcription was turned on. */
    public static String getTranscriptEnabledTipText(android.content.Context context) {
        return context.getString(us.zoom.videomeetings.R.string.zm_msg_live_transcript_enabled_tip_meetview);
    }

    /** The captions entry's title: hide while captions show, else show. */
    public static String getCaptionMenuTitle(android.content.Context context) {
        return context.getString(LTTMultiInstHelper.isCaptionTypeOn() ? us.zoom.videomeetings.R.string.zm_btn_hide_captions_877437
                : us.zoom.videomeetings.R.string.zm_btn_show_captions_877437);
    }

    /** The captions entry: hides the captions while they show, else shows them and opens the caption panel on the front screen. */
    public static void onCaptionMenuClick() {
        if (LTTMultiInstHelper.isCaptionTypeOn()) {
            LTTMultiInstHelper.turnOffCaptionDisplay();
            return;
        }
        LTTMultiInstHelper.enableTextSubscription(true);
        us.zoom.uicommon.activity.ZMActivity activity = us.zoom.uicommon.activity.ZMActivity.getFrontActivity();
        if (activity != null) {
            showCaptionLanguageChoice(activity);
        }
    }

    /**
     * Opens the caption language choice over the activity. A meeting that offers no language to translate the
     * captions to has nothing to choose, and no choice opens.
     */
    public static void showCaptionLanguageChoice(androidx.fragment.app.FragmentActivity activity) {
        int[] languages = LTTMultiInstHelper.getAvailableTranslationLanguages();
        if (languages == null || languages.length == 0) {
            return;
        }
        us.zoom.captions.ui.ZmCaptionSelectLanguageFragment.show(activity,
                us.zoom.captions.ui.ZmCaptionSelectLanguageFragment.TYPE_CAPTION_LANGUAGE, false);
    }
}
