/*
 * Declares the operations an in-person meeting implementation must provide. These cover recording
 * control, audio setup and cleanup, captions and transcripts, speaker tags, spoken-language
 * selection, picture-in-picture, and meeting lifecycle callbacks. Only signatures are declared, so
 * calling order and shared state are left entirely to implementations. Several calls come as
 * pairs, such as initCaption/uninitCaption and initAudio/cleanAudio.
 */
package us.zoom.meeting.inperson.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.view.AvatarView;

import java.util.List;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.model.BaseListItem;

public interface InPersonMeetingApi {
    boolean isRecordingInProgress();

    boolean isPaused();

    boolean isAICON();

    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording();

    boolean theMeetingisBeingRecording();

    void endMeeting();

    boolean isReccordingPaused();

    List<BaseListItem> getAvaliableSpeakingLanguages();

    int getMeetingSpeakingLanguage();

    int getColorBgByName(String name);

    String getMeetingTopic();

    void initAudio();

    void onAudioReady();

    void unMuteMyself();

    void cleanAudio();

    /**
     * This and checkAudioStatus need a ZMActivity, whereas other activity-taking methods accept a
     * plain Activity or FragmentActivity.
     */
    void disableVideo(ZMActivity activity);

    void checkAudioStatus(ZMActivity activity);

    void showPip(Activity activity, boolean show);

    String getDigitalSignageZak();

    int getCloseCaptionMessageCount();

    void autoStartCaptions();

    void initCaption(FragmentActivity activity);

    void uninitCaption(FragmentActivity activity);

    void onAICClick(FragmentActivity activity);

    void onAICNoticeChanged(FragmentActivity activity);

    void onUserConfirmTosPrivacy(boolean agreed);

    void showContactsUI(Activity activity, boolean enabled, String value, int requestCode);

    void updateSpeakingLanguage(int languageId);

    String getMeetingSpeakingLanguageString();

    void OnConfReconnect();

    /**
     * Returns caption messages as ConfAppProtos.CCMessage protobuf objects for the range given by
     * start and count. The same type is passed to isTextDirectionLFT.
     */
    List<ConfAppProtos.CCMessage> loadItems(int start, int count);

    void autoStartSummary();

    void setConfDefaultTaskId(int taskId);

    void closeOtherMeeting();

    boolean hasActivePhoneCall();

    void backToConf(Context context);

    void setMeetingTopic(String topic);

    boolean isEnableF2FOfflineTranscript();

    boolean isTextDirectionLFT(ConfAppProtos.CCMessage message);

    boolean isSameUser(String userId, String otherUserId);

    String get2LetterIDByLanguageId();

    void disassocateEvent();

    String getNameByMsg(String id, long userId);

    /**
     * Returns an AvatarView.ParamsBuilder rather than a finished view, so callers finish
     * configuring the avatar themselves.
     */
    AvatarView.ParamsBuilder getAvatarParamsByMsg(String id, long userId, boolean flag);

    /**
     * The boolean result reports the outcome of the edit, and callers can check canEditSpeakerTag
     * with the same speaker id beforehand.
     */
    boolean editSpeakerTag(String speakerId, String name, int type, String userId);

    void checkAndHidePip();

    boolean isUnknownSpeaker(String speakerId);

    boolean enableSpeakerDiarization(boolean enable);

    void pause(boolean flag);

    void resume(boolean flag);

    /**
     * The error code is a long, unlike the int reason taken by onPTAskToLeave.
     */
    void onConfFail(long errorCode, boolean flag);

    void endAndDeleteF2FMeeting();

    void deleteF2FMeetingAssets();

    boolean canDeleteF2FMeeting();

    void onRequestUserConfirm(boolean confirmed);

    void onUserConfirmStartArchive(FragmentActivity activity, String title, String message);

    void leaveComplete();

    void listenToCallbacks(boolean listen);

    void leaveMeetingCausedByOtherMeeting();

    boolean isUnknownSpeakerAndShouldHideName(String speakerId);

    void onNewIntent(Activity activity, Intent intent);

    boolean isMultiLanguageTranscriptionEnabled();

    void onPTAskToLeave(int reason);

    boolean canEditSpeakerTag(String speakerId);
}
