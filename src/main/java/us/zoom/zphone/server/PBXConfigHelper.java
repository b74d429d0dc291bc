package us.zoom.zphone.server;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zphone.PhoneConfig;
import us.zoom.zphone.zpbx.ui.transcription.TranscriptionLanguages;

/**
 * The phone service's settings that the voicemail page reads: how long the trash keeps deleted
 * items, which languages a voicemail can be transcribed to, and whether visible voicemails are
 * checked for decryption.
 */
public final class PBXConfigHelper {
    private PBXConfigHelper() {
    }

    /** Days the trash keeps a deleted item. */
    public static long getTrashRetentionDays() {
        return PhoneServerUtil.getTrashRetentionPeriod();
    }

    /** The language codes a transcript can be made in. */
    public static List<String> getTranscriptLanguages() {
        return new ArrayList<>(TranscriptionLanguages.getLanguageNames().keySet());
    }

    /** Voicemails are checked for decryption only when the account encrypts them. */
    public static boolean isDecryptCheckDisabled() {
        return !PhoneConfig.isVoicemailE2EEnabled();
    }
}
