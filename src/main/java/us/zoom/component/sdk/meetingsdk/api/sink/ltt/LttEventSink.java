package us.zoom.component.sdk.meetingsdk.api.sink.ltt;

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;

/**
 * Event listener for Meeting Live Transcription Sevice(LTT) states.
 */
public interface LttEventSink {

    /**
     * Called when ASR detects the meeting speaking language.
     *
     * @param confInstInfo current meeting instance
     * @param langId The language id.
     */
    default void OnASRIdentifiedSpeakingLanguage(ConfInstInfo confInstInfo, int langId) {}

    /**
     * Called when an LTT text message is received.
     *
     * @param confInstInfo current meeting instance
     * @param langId The language id.
     */
    default void OnLTTTextMessageReceived(ConfInstInfo confInstInfo, byte[] content, int langId) {}

    /**
     * Called when the meeting speaking language is updated by roster.
     *
     * @param confInstInfo current meeting instance
     * @param langId The language id.
     */
    default void OnMeetingSpeakingLanguageUpdatedByRoster(ConfInstInfo confInstInfo, int langId) {}

    /**
     * Called when the language pair is changed.
     *
     * @param confInstInfo current meeting instance
     * @param oldLangId The old language id.
     * @param newLangId The new language id.
     */
    default void onLanguagePairChanged(ConfInstInfo confInstInfo, int oldLangId, int newLangId) {}

    /**
     * Called when the language role is changed.
     *
     * @param confInstInfo current meeting instance
     * @param oldLangId The old language id.
     * @param newLangId The new language id.
     */
    default void onLanguageRoleChanged(ConfInstInfo confInstInfo, int oldLangId, int newLangId) {}

    /**
     * Called when the language is selected.
     *
     * @param confInstInfo current meeting instance
     * @param langId The language id.
     */
    default void onLanguageSelected(ConfInstInfo confInstInfo, int langId) {}

    /**
     * Called when the language is removed.
     *
     * @param confInstInfo current meeting instance
     * @param langId The language id.
     */
    default void onLanguageRemoved(ConfInstInfo confInstInfo, int langId) {}

    /**
     * Called when LTT starts.
     * @param confInstInfo current meeting instance
     */
    default void onLttStarted(ConfInstInfo confInstInfo) {}

    /**
     * Called when LTT status is changed.
     *
     * @param confInstInfo current meeting instance

     * @return void
     * @param lUserId The user id.
     * @param isOn Whether LTT is on or off.
     */
    default void onLttUserStatusChanged(ConfInstInfo confInstInfo, long lUserId, boolean isOn) {}

    /**
     * Called when LTT session is changed.
     *
     * @param confInstInfo current meeting instance
     * @param sentenceId The sentence id.
     * @param status The status of the LTT session:
     * @param endTime for the sentence.
     */
    default void onLttSessionChanged(ConfInstInfo confInstInfo, int sentenceId, int status, boolean endTime) {}

}
