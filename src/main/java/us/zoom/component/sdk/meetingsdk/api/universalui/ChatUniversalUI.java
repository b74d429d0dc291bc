package us.zoom.component.sdk.meetingsdk.api.universalui;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfo;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;

/**
 * The engine's in-meeting chat panel: its set-up for a conference instance, the delivery check
 * for a recipient, and the legal notice and DLP state that the chat shows.
 */
public interface ChatUniversalUI {
    int checkMessageDeliveryCap(ConfInstInfo confInstInfo, UserInfo userInfo, BuddyInfo buddyInfo);

    String getLegalBtnText(ConfInstInfo confInstInfo, boolean returnOriginalText);

    boolean isSelfChatDisabledForDLPFail(ConfInstInfo confInstInfo);

    void unInitChatUniversalUI(ConfInstInfo confInstInfo);

    void initChatUniversalUI(ConfInstInfo confInstInfo, ConfAppProtos.ChatUniversalUiL10nInfoProto l10nInfo);

    String getLegalNotice(ConfInstInfo confInstInfo, boolean originalText);

    boolean isSelfChatDLPEnabled(ConfInstInfo confInstInfo);
}
