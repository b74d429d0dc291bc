package us.zoom.zmeetingmsg;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmeetingmsg.fragment.MeetChatMessageListDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetDownLoadFileUnTrustDialog;
import us.zoom.zmeetingmsg.fragment.MeetE2EMessageConfirmDialog;
import us.zoom.zmeetingmsg.fragment.MeetImageSendConfirmDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetMentionGroupMembersDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetReactionContextMenuDialog;
import us.zoom.zmeetingmsg.fragment.MeetShareInviteDialog;
import us.zoom.zmeetingmsg.fragment.MeetSuspiciousLinkAlertDialog;
import us.zoom.zmeetingmsg.fragment.MeetTranslationActionBottomSheetFragment;
import us.zoom.zmeetingmsg.fragment.MeetUnSupportEmojiDialog;
import us.zoom.zmeetingmsg.fragment.MeetWelcomeToZoomShareLinkFragment;
import us.zoom.zmeetingmsg.fragment.MeetingDeleteMessageConfirmDialog;
import us.zoom.zmeetingmsg.fragment.MeetScheduleMemberListDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetPhotoPickerFragment;
import us.zoom.zmeetingmsg.fragment.MeetPhotoPagerFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmsg.dialog.DownLoadFileUnTrustDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.fragment.ShareInviteDialog;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.navigation.MMNavigationHelper;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerActivity;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.view.mm.BottomSheetConfig;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmeetingmsg.fragment.MeetCommonFileViewerFragment;
import us.zoom.zmeetingmsg.fragment.MeetContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmeetingmsg.fragment.MeetShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.view.mm.ZMMenuBottomSheet;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;
import us.zoom.zmeetingmsg.navigation.MeetingNavigator;

/**
 * Navigation of the meeting chat: the meeting chat's variants of the shared screens. Pages named by a string are
 * fragment class names that SimpleActivity hosts.
 */
public class MeetingNavProvider extends MMNavigationHelper {

    private static final MeetingNavProvider INSTANCE = new MeetingNavProvider();

    public static MeetingNavProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public E2EMessageConfirmDialog createE2EMessageConfirmDialog() {
        return new MeetE2EMessageConfirmDialog();
    }

    @Override
    public PhotoPagerFragment createPhotoPager() {
        return new MeetPhotoPagerFragment();
    }

    @Override
    public PhotoPickerFragment createPhotoPicker() {
        return new MeetPhotoPickerFragment();
    }

    @Override
    public MMContentFileViewerFragment createContentFileViewer() {
        return new MeetContentFileViewerFragment();
    }

    @Override
    public MMTranslationActionBottomSheetFragment createTranslationActionSheet() {
        return new MeetTranslationActionBottomSheetFragment();
    }

    @Override
    public MentionGroupMembersDialogFragment createMentionGroupMembersDialog() {
        return new MeetMentionGroupMembersDialogFragment();
    }

    @Override
    public MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog() {
        return new MeetingChatCardParticipantsDialogFragment();
    }

    @Override
    public MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog() {
        return new MeetChatMessageListDialogFragment();
    }

    @Override
    public MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog() {
        return new MeetForwardZoomMessageDialogFragment();
    }

    @Override
    public MMImageSendConfirmDialogFragment createImageSendConfirmDialog() {
        return new MeetImageSendConfirmDialogFragment();
    }

    @Override
    public MMScheduleMemberListFragment createScheduleMemberListFragment() {
        return new MeetScheduleMemberListDialogFragment();
    }

    @Override
    public MMShareZoomFileDialogFragment createShareZoomFileDialog() {
        return new MeetShareZoomFileDialogFragment();
    }

    @Override
    public WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(String sessionID, String messageID, IMProtos.PrevewGroupInfo previewGroupInfo) {
        return MeetWelcomeToZoomShareLinkFragment.newInstance(sessionID, messageID, previewGroupInfo);
    }

    @Override
    public DownLoadFileUnTrustDialog createDownloadUntrustDialog() {
        return new MeetDownLoadFileUnTrustDialog();
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(String sessionId, String messageId) {
        return MeetingDeleteMessageConfirmDialog.newInstance(sessionId, messageId);
    }

    /**
     * Opens the message's file at the given index in the file viewer page.
     */
    @Override
    public void openMessageFile(ZMActivity activity, String messageId, String sessionId, String messageXmppId, long fileIndex, String fileInternalUrl, int invokerResultCode, boolean fromSearchEntrance) {
        if (activity == null) {
            return;
        }
        Bundle options = new Bundle();
        options.putString("messageID", messageId);
        options.putString("sessionID", sessionId);
        options.putString("messageXmppID", messageXmppId);
        options.putLong("fileIndex", fileIndex);
        options.putString("fileInternalUrl", fileInternalUrl);
        options.putBoolean("fromSearchEntrance", fromSearchEntrance);
        SimpleActivity.show(activity, getFileViewerActivity(), options, invokerResultCode, true, 0);
    }

    @NonNull
    @Override
    public ZMSuspiciousLinkAlertDialog createSuspiciousLinkAlert() {
        return new MeetSuspiciousLinkAlertDialog();
    }

    @Override
    public ShareInviteDialog createShareInviteDialog(String confChatThreadId, String topic, long sendTime) {
        return MeetShareInviteDialog.Companion.newInstance(confChatThreadId, topic, sendTime);
    }

    @Override
    public ReactionContextMenuDialog createReactionMenu() {
        return new MeetReactionContextMenuDialog();
    }

    @NonNull
    @Override
    public String getMentionGroupMembersActivity() {
        return MeetMentionGroupMembersDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getMeetingParticipantsActivity() {
        return MeetingChatCardParticipantsDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getMeetingChatMessageListActivity() {
        return MeetChatMessageListDialogFragment.class.getName();
    }

    @Override
    public ZMMenuBottomSheet createBottomSheetDialog(@NonNull BottomSheetConfig config) {
        ZMMenuBottomSheet sheet = new ZMMenuBottomSheet();
        sheet.setConfig(config);
        return sheet;
    }

    @NonNull
    @Override
    public Class<?> getPhotoPickerTargetClass() {
        return PhotoPickerActivity.class;
    }

    @Override
    public UnSupportEmojiDialog createUnSupportEmojiDialog() {
        return new MeetUnSupportEmojiDialog();
    }

    @Override
    public Class<?> getImageListActivityClass() {
        return MeetImageListActivity.class;
    }

    @NonNull
    @Override
    public String getFileViewerActivity() {
        return MeetContentFileViewerFragment.class.getName();
    }

    @NonNull
    @Override
    public String getFilenameViewerActivity() {
        return MeetCommonFileViewerFragment.class.getName();
    }

    @NonNull
    @Override
    public String getEmojiDialogActivity() {
        return MeetUnSupportEmojiDialog.class.getName();
    }

    @NonNull
    @Override
    public String getImageSendConfirmActivity() {
        return MeetImageSendConfirmDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getScheduleMeetingActivity() {
        return MeetScheduleMemberListDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getForwardDialogTag() {
        return MeetForwardZoomMessageDialogFragment.class.getName();
    }

    /**
     * The meeting's own chat input, from the meeting service; null when there is none.
     */
    @Override
    public MMChatInputFragment createDefaultChatInputFragment() {
        return MeetingNavigator.createChatInputFragment(false);
    }

    /**
     * The intent's extras, copied so the caller's additions do not change the intent.
     */
    @NonNull
    @Override
    public Bundle parseIntentArguments(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        return extras == null ? new Bundle() : new Bundle(extras);
    }
}
