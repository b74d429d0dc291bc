package us.zoom.module.api.chat;

import androidx.annotation.Keep;

import us.zoom.bridge.template.IZmService;

/**
 * The meeting's side of the in-meeting chat, found through the service bridge: what kind of
 * meeting the chat belongs to.
 */
@Keep
public interface INewMeetingChatHelper extends IZmService {

    /** The meeting was started at once, not scheduled. */
    boolean isInstantMeeting();

    /** The host let no one chat. */
    boolean isChatDisabled();

    /** The meeting's data loss prevention turned the user's chat off. */
    boolean isChatDisabledByDlp();

    /** The meeting's chat archiving (a compliance policy) turned chat off. */
    boolean isChatDisabledByCMA();

    /** Users in the waiting room may be written to. */
    boolean canChatWithSilentModePeople();

    /** The question the chat's legal notice line asks (originalText: as the engine gave it), or "". */
    String getChatLegalBtnStr(boolean originalText);

    /** The chat's legal notice (originalText: as the engine gave it), or "". */
    String getChatLegalNoticeStr(boolean originalText);

    /**
     * Opens a page of the meeting's sub chat groups for the fragment (type 2 a new group, 4 the
     * group's info, 9 all groups); a group picked there comes back to the fragment's
     * onActivityResult under requestCode, as "EXTRA_CHOOSE_GROUP". Types 1 (the chat input) and
     * 11 (the sub chat input) pick the chat's receiver, which comes back as "EXTRA_WEBINAR_BUDDY".
     */
    void showAsActivityNormal(androidx.fragment.app.Fragment fragment, int requestCode, int type, String subgroupId,
            String sessionId);

    /** The listener is told of the meeting's user events until it is removed. */
    void addMeetingChatModelListener(MeetingChatModelListener listener);

    void removeMeetingChatModelListener(MeetingChatModelListener listener);

    /** The meeting screen (activity) lays its toolbar out again to the meeting's state (the chat and captions buttons). */
    default void refreshToolBar(androidx.fragment.app.FragmentActivity activity) {
        com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel viewModel =
                com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel != null) {
            viewModel.getConfLiveDataHolder()
                    .getMutableLiveData(com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType.REFRESH_TOOLBAR)
                    .postValue(true);
        }
    }
}
