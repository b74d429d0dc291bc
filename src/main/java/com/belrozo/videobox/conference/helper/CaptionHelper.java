package com.belrozo.videobox.conference.helper;

import us.zoom.captions.LTTMultiInstHelper;

/** Helpers for the meeting's captions. */
public final class CaptionHelper {

    /** checkLanguageSupport's answer for a language captions are given in. */
    public static final int LANGUAGE_SUPPORTED = 0;
    /** checkLanguageSupport's answer for a language captions can't be given in. */
    public static final int LANGUAGE_NOT_SUPPORTED = 1;

    private CaptionHelper() {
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
}
