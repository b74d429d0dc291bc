package us.zoom.zimmsg.module;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zimmsg.fragment.IMDeleteMessageConfirmDialog;
import us.zoom.zimmsg.fragment.ZmIMChatInputFragment;
import us.zoom.zimmsg.fragment.IMImageSendConfirmDialogFragment;
import us.zoom.zimmsg.fragment.IMMeetingChatMessageListDialogFragment;
import us.zoom.zimmsg.fragment.IMMentionGroupMembersDialogFragment;
import us.zoom.zimmsg.fragment.IMReactionContextMenuDialog;
import us.zoom.zimmsg.fragment.IMShareInviteDialog;
import us.zoom.zimmsg.fragment.IMSuspiciousLinkAlertDialog;
import us.zoom.zimmsg.fragment.IMTranslationActionBottomSheetFragment;
import us.zoom.zimmsg.fragment.ZmIMDownLoadFileUnTrustDialog;
import us.zoom.zimmsg.fragment.ZmIME2EMessageConfirmDialog;
import us.zoom.zimmsg.fragment.ZmIMUnSupportEmojiDialog;
import us.zoom.zimmsg.view.mm.IMWelcomeToZoomShareLinkFragment;
import us.zoom.zimmsg.fragment.IMScheduleMemberListDialogFragment;
import us.zoom.zimmsg.fragment.IMPhotoPickerFragment;
import us.zoom.zimmsg.fragment.IMPhotoPagerFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.IMImageListActivity;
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
import us.zoom.zimmsg.fragment.IMCommonFileViewerFragment;
import us.zoom.zimmsg.fragment.IMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zimmsg.fragment.IMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zimmsg.fragment.IMShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.view.mm.ZMMenuBottomSheet;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * Navigation of the IM chat: the IM chat's variants of the shared screens. Pages named by a string are
 * fragment class names that SimpleActivity hosts.
 */
public class IMNavigationHelper extends MMNavigationHelper {

    private static final IMNavigationHelper INSTANCE = new IMNavigationHelper();

    public static IMNavigationHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public E2EMessageConfirmDialog createE2EMessageConfirmDialog() {
        return new ZmIME2EMessageConfirmDialog();
    }

    @Override
    public PhotoPagerFragment createPhotoPager() {
        return new IMPhotoPagerFragment();
    }

    @Override
    public PhotoPickerFragment createPhotoPicker() {
        return new IMPhotoPickerFragment();
    }

    @Override
    public MMContentFileViewerFragment createContentFileViewer() {
        return new IMContentFileViewerFragment();
    }

    @Override
    public MMTranslationActionBottomSheetFragment createTranslationActionSheet() {
        return new IMTranslationActionBottomSheetFragment();
    }

    @Override
    public MentionGroupMembersDialogFragment createMentionGroupMembersDialog() {
        return new IMMentionGroupMembersDialogFragment();
    }

    @Override
    public MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog() {
        return new MeetingChatCardParticipantsDialogFragment();
    }

    @Override
    public MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog() {
        return new IMMeetingChatMessageListDialogFragment();
    }

    @Override
    public MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog() {
        return new IMForwardZoomMessageDialogFragment();
    }

    @Override
    public MMImageSendConfirmDialogFragment createImageSendConfirmDialog() {
        return new IMImageSendConfirmDialogFragment();
    }

    @Override
    public MMScheduleMemberListFragment createScheduleMemberListFragment() {
        return new IMScheduleMemberListDialogFragment();
    }

    @Override
    public MMShareZoomFileDialogFragment createShareZoomFileDialog() {
        return new IMShareZoomFileDialogFragment();
    }

    @Override
    public WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(String sessionID, String messageID, IMProtos.PrevewGroupInfo previewGroupInfo) {
        return IMWelcomeToZoomShareLinkFragment.newInstance(sessionID, messageID, previewGroupInfo);
    }

    @Override
    public DownLoadFileUnTrustDialog createDownloadUntrustDialog() {
        return new ZmIMDownLoadFileUnTrustDialog();
    }

    @Override
    public DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(String sessionId, String messageId) {
        return IMDeleteMessageConfirmDialog.newInstance(sessionId, messageId);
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
        return new IMSuspiciousLinkAlertDialog();
    }

    @Override
    public ShareInviteDialog createShareInviteDialog(String confChatThreadId, String topic, long sendTime) {
        return IMShareInviteDialog.newInstance(confChatThreadId, topic, sendTime);
    }

    @Override
    public ReactionContextMenuDialog createReactionMenu() {
        return new IMReactionContextMenuDialog();
    }

    @NonNull
    @Override
    public String getMentionGroupMembersActivity() {
        return IMMentionGroupMembersDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getMeetingParticipantsActivity() {
        return MeetingChatCardParticipantsDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getMeetingChatMessageListActivity() {
        return IMMeetingChatMessageListDialogFragment.class.getName();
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
        return new ZmIMUnSupportEmojiDialog();
    }

    @Override
    public Class<?> getImageListActivityClass() {
        return IMImageListActivity.class;
    }

    @NonNull
    @Override
    public String getFileViewerActivity() {
        return IMContentFileViewerFragment.class.getName();
    }

    @NonNull
    @Override
    public String getFilenameViewerActivity() {
        return IMCommonFileViewerFragment.class.getName();
    }

    @NonNull
    @Override
    public String getEmojiDialogActivity() {
        return ZmIMUnSupportEmojiDialog.class.getName();
    }

    @NonNull
    @Override
    public String getImageSendConfirmActivity() {
        return IMImageSendConfirmDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getScheduleMeetingActivity() {
        return IMScheduleMemberListDialogFragment.class.getName();
    }

    @NonNull
    @Override
    public String getForwardDialogTag() {
        return IMForwardZoomMessageDialogFragment.class.getName();
    }

    @Override
    public MMChatInputFragment createDefaultChatInputFragment() {
        MMChatInputFragment fragment = new ZmIMChatInputFragment();
        fragment.setMessengerInst(MessengerModule.getMessengerInst());
        return fragment;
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
