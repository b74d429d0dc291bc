/*
 * Routes chat UI requests to the right screen: meeting card details, file viewers, image lists,
 * share and forward dialogs, reaction menus, the photo picker, and emoji and link alerts. Each
 * request either starts a hosted page through SimpleActivity or shows a dialog fragment on a
 * fragment manager. Subclasses supply the concrete fragments and destination names through
 * abstract factory and getter methods, and this class fills in the argument bundles and does the
 * showing. Several paths branch on ZmDeviceUtils.isTabletNew: phones get a full-screen page, and
 * tablets get a dialog on a host-provided fragment manager. Bundle keys shared by several methods
 * are kept in private string fields.
 */
package us.zoom.zmsg.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import us.zoom.core.event.EventData;
import us.zoom.core.event.EventTask;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.helper.EventTaskManager;
import us.zoom.libtools.interfaces.INavigationService;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.model.FragmentManagerHost;
import us.zoom.zmsg.MMImageListActivity;
import us.zoom.zmsg.dialog.DownLoadFileUnTrustDialog;
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog;
import us.zoom.zmsg.fragment.E2EMessageConfirmDialog;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.fragment.MMImageSendConfirmFragment;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zmsg.fragment.MentionGroupMembersFragment;
import us.zoom.zmsg.fragment.ShareInviteDialog;
import us.zoom.zmsg.fragment.tablet.chats.MMImageSendConfirmDialogFragment;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;
import us.zoom.zmsg.model.MeetingInfo;
import us.zoom.zmsg.model.ScheduleMeetingBean;
import us.zoom.zmsg.photopicker.PhotoInfo;
import us.zoom.zmsg.photopicker.PhotoPagerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerFragment;
import us.zoom.zmsg.photopicker.PhotoPickerLauncher;
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment;
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog;
import us.zoom.zmsg.view.mm.BottomSheetConfig;
import us.zoom.zmsg.view.mm.MMContentFileViewerFragment;
import us.zoom.zmsg.view.mm.MMForwardZoomMessageDialogFragment;
import us.zoom.zmsg.view.mm.MMScheduleMemberListFragment;
import us.zoom.zmsg.view.mm.MMShareZoomFileDialogFragment;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.UnSupportEmojiDialog;
import us.zoom.zmsg.view.mm.WelcomeToZoomShareLinkFragment;
import us.zoom.zmsg.view.mm.ZMMenuBottomSheet;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

/**
 * Base navigation service with no state besides the bundle key strings. Subclasses bind it to
 * concrete screens by implementing the create* factories and the get*Activity,
 * getImageListActivityClass and getPhotoPickerTargetClass methods.
 */
public abstract class MMNavigationHelper implements INavigationService {

    /**
     * Argument keys reused across the methods below, so every sender writes the same key for the
     * same value. Changing one changes what every page or dialog opened here receives under that
     * key.
     */
    @NonNull
    private String MESSAGE_ID = "messageID";
    @NonNull
    private String MESSAGE_XMPP_ID = "messageXmppID";
    @NonNull
    private String MESSAGE_FILENAME = "filename";
    @NonNull
    private String FILE_ID = "fileID";
    @NonNull
    private String FROM_SEARCH_ENTRANCE = "fromSearchEntrance";
    @NonNull
    private String DEFAULT_MESSAGE = "defaultMessage";

    @NonNull
    private String SESSION_ID = "sessionID";

    @NonNull
    private String SERIALIZABLE_MEETING_BEAN = "schedule_meeting_bean";

    @NonNull
    private String INTENT_REQUEST = "fragment_result_request_code";


    /**
     * Phones start the participants page as an activity. Tablets show the participants dialog on
     * the host's type-1 fragment manager. Both paths build the same session, message and optional
     * meeting fields, so a change to one bundle should be mirrored in the other.
     */
    public void showMeetingChatCardParticipants(@NonNull ZMActivity activity, FragmentManagerHost fragmentManagerProvider, @NonNull MessageItem message) {
        // Returns early on a null message, even though the parameter is annotated non-null.
        if (message == null) {
            return;
        }

        if (!ZmDeviceUtils.isTabletNew(activity)) {
            Bundle options = new Bundle();
            options.putString(SESSION_ID, message.sessionId);
            options.putString(MESSAGE_ID, message.messageId);
            MeetingInfo meetingInfo = message.getMeetingInfo();
            // Without meeting info, only the session and message ids are sent.
            if (meetingInfo != null) {
                options.putString("meetingID", meetingInfo.meetingId);
                options.putString("meetingTopic", meetingInfo.meetingTopic);
                options.putInt("meetingParticipantsCount", meetingInfo.participantsCount);
            }
            SimpleActivity.show(activity, getMeetingParticipantsActivity(), options, 0);
        } else {
            // A missing fragment manager on tablets ends the call silently, with no phone
            // fallback.
            FragmentManager fragmentManager = fragmentManagerProvider.getFragmentManagerByType(1);
            if (fragmentManager == null) {
                return;
            }
            // The dialog is created before the check because its runtime class name, which may be
            // a subclass, is the tag used both for the shouldShow test and for showNow.
            MeetingChatCardParticipantsDialogFragment fragment = createMeetingChatCardParticipantsDialog();
            if (ZMDialogFragment.shouldShow(fragmentManager, fragment.getClass().getName(), null)) {
                Bundle options = new Bundle();
                options.putString(SESSION_ID, message.sessionId);
                options.putString(MESSAGE_ID, message.messageId);
                MeetingInfo meetingInfo = message.getMeetingInfo();
                if (meetingInfo != null) {
                    options.putString("meetingID", meetingInfo.meetingId);
                    options.putString("meetingTopic", meetingInfo.meetingTopic);
                    options.putInt("meetingParticipantsCount", meetingInfo.participantsCount);
                }
                fragment.setArguments(options);
                fragment.showNow(fragmentManager, fragment.getClass().getName());
            }
        }
    }

    /**
     * The session id is put only when non-empty. The file web id is always put, even if it is
     * null.
     */
    public MMContentFileViewerFragment createContentFileViewerFragment(String sessionId, String fileWebId) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmptyOrNull(sessionId)) {
            bundle.putString(SESSION_ID, sessionId);
        }
        bundle.putString("zoomFileWebId", fileWebId);
        MMContentFileViewerFragment fragment = createContentFileViewer();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Abstract factories through which subclasses pick the concrete fragment or dialog class. The
     * helper methods in this class call them, then attach arguments and show the result.
     */
    public abstract E2EMessageConfirmDialog createE2EMessageConfirmDialog();

    public abstract PhotoPagerFragment createPhotoPager();

    public abstract PhotoPickerFragment createPhotoPicker();

    public abstract MMContentFileViewerFragment createContentFileViewer();

    public abstract MMTranslationActionBottomSheetFragment createTranslationActionSheet();

    public abstract MentionGroupMembersDialogFragment createMentionGroupMembersDialog();

    public abstract MeetingChatCardParticipantsDialogFragment createMeetingChatCardParticipantsDialog();

    public abstract MeetingChatMessageListDialogFragment createMeetingChatMessageListDialog();

    public abstract MMForwardZoomMessageDialogFragment createForwardZoomMessageDialog();

    public abstract MMImageSendConfirmDialogFragment createImageSendConfirmDialog();

    public abstract MMScheduleMemberListFragment createScheduleMemberListFragment();

    public abstract MMShareZoomFileDialogFragment createShareZoomFileDialog();

    public abstract WelcomeToZoomShareLinkFragment createWelcomeShareLinkFragment(String sessionID, String messageID, IMProtos.PrevewGroupInfo previewGroupInfo);

    /**
     * Does nothing by default; subclasses may override it to act on a message.
     */
    public void handleMessageAction(ZMActivity activity, String sessionId, String messageId, boolean isGroup, String threadId, String senderJid, String senderName, String link, String content, long serverTime, boolean isThread, boolean isComment) {
    }

    public abstract DownLoadFileUnTrustDialog createDownloadUntrustDialog();

    public abstract DeleteMessageConfirmDialog createDeleteMessageConfirmDialog(String sessionId, String messageId);

    public abstract void openMessageFile(ZMActivity activity, String messageId, String sessionId, String messageXmppId, long fileIndex, String fileInternalUrl, int invokerResultCode, boolean fromSearchEntrance);

    @NonNull
    public abstract ZMSuspiciousLinkAlertDialog createSuspiciousLinkAlert();

    public abstract ShareInviteDialog createShareInviteDialog(String confChatThreadId, String topic, long sendTime);

    public abstract ReactionContextMenuDialog createReactionMenu();

    /**
     * Only forwards to the subclass factory and shows nothing itself. The caller decides what to
     * do with the returned dialog.
     */
    public ReactionContextMenuDialog showShareInviteDialog(String confChatThreadId, String topic, long sendTime) {
        return createShareInviteDialog(confChatThreadId, topic, sendTime);
    }

    /**
     * Destination names handed to SimpleActivity.show for the phone versions of the mention-group,
     * meeting-participants and meeting-message-list pages.
     */
    @NonNull
    public abstract String getMentionGroupMembersActivity();

    @NonNull
    public abstract String getMeetingParticipantsActivity();

    @NonNull
    public abstract String getMeetingChatMessageListActivity();

    /**
     * Always starts the message-list page, with no tablet branch. Null activity or message returns
     * silently. Unlike the participants path, no participant count is sent.
     */
    public void showMeetingInfoPage(ZMActivity activity, MessageItem messageItem) {
        if (activity == null || messageItem == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(SESSION_ID, messageItem.sessionId);
        bundle.putString(MESSAGE_ID, messageItem.messageId);
        MeetingInfo meetingInfo = messageItem.getMeetingInfo();
        if (meetingInfo != null) {
            bundle.putString("meetingTopic", meetingInfo.meetingTopic);
            bundle.putString("meetingID", meetingInfo.meetingId);
        }
        SimpleActivity.show(activity, getMeetingChatMessageListActivity(), bundle, 0);
    }

    /**
     * Tablet-style counterpart of showMeetingInfoPage with the same bundle. Here the tag is the
     * base dialog class name, so the fragment is only created after shouldShow passes.
     */
    public void showMeetingChatMessageList(FragmentManager fragmentManager, MessageItem messageItem) {
        if (ZMDialogFragment.shouldShow(fragmentManager, MeetingChatMessageListDialogFragment.class.getName(), null)) {
            MeetingChatMessageListDialogFragment fragment = createMeetingChatMessageListDialog();
            Bundle bundle = new Bundle();
            bundle.putString(SESSION_ID, messageItem.sessionId);
            bundle.putString(MESSAGE_ID, messageItem.messageId);
            MeetingInfo meetingInfo = messageItem.getMeetingInfo();
            if (meetingInfo != null) {
                bundle.putString("meetingTopic", meetingInfo.meetingTopic);
                bundle.putString("meetingID", meetingInfo.meetingId);
            }
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, MeetingChatMessageListDialogFragment.class.getName());
        }
    }

    public abstract ZMMenuBottomSheet createBottomSheetDialog(@NonNull BottomSheetConfig config);

    /**
     * Order matters: the builder produces the config, the subclass creates the sheet from it, the
     * sheet is handed back to the config, and only then is cancelability copied from the config
     * onto the sheet.
     */
    public ZMMenuBottomSheet buildBottomSheet(@NonNull ZMMenuBottomSheet.Builder builder) {
        BottomSheetConfig config = builder.build();
        ZMMenuBottomSheet sheet = createBottomSheetDialog(config);
        config.setSheet(sheet);
        sheet.setCancelable(config.isCancelable());
        return sheet;
    }

    /**
     * The callback is attached before showing, so picks made in the shown menu reach it.
     */
    public ReactionContextMenuDialog showReactionContextMenu(FragmentManager fragmentManager, ReactionContextMenuDialog.Callback callback) {
        ReactionContextMenuDialog reactionMenu = createReactionContextMenu(callback);
        reactionMenu.show(fragmentManager);
        return reactionMenu;
    }

    /**
     * Shows this context's reaction menu as the builder describes it (no quick reactions row: no
     * one is told of a pick).
     */
    public ReactionContextMenuDialog showReactionContextMenu(FragmentManager fragmentManager, ReactionContextMenuDialog.Builder builder) {
        ReactionContextMenuDialog reactionMenu = createReactionContextMenu(null);
        reactionMenu.setupContextMenu(builder);
        reactionMenu.show(fragmentManager);
        return reactionMenu;
    }

    @NonNull
    public ReactionContextMenuDialog createReactionContextMenu(ReactionContextMenuDialog.Callback callback) {
        ReactionContextMenuDialog reactionMenu = createReactionMenu();
        reactionMenu.setCallback(callback);
        return reactionMenu;
    }

    /**
     * PhotoPagerFragment.createArguments packs all pager options into one bundle, and that bundle
     * is attached to the subclass-created pager.
     */
    public PhotoPagerFragment createPhotoPagerFragment(List<PhotoInfo> photos, int position, List<PhotoInfo> removedPhotos, List<PhotoInfo> selectedPhotos, boolean original, int maxCount,
                                                       boolean showTurnOriginal, boolean showSelected, String toolbarTitle) {
        Bundle args = PhotoPagerFragment.createArguments(photos, position, removedPhotos, selectedPhotos, original, maxCount, showTurnOriginal, showSelected, toolbarTitle);
        PhotoPagerFragment fragment = createPhotoPager();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same pattern as the pager: PhotoPickerFragment.createBundle packs the picker options,
     * including maxPhotoCount and the haveSend count, and the bundle is set on the
     * subclass-created picker.
     */
    public PhotoPickerFragment createPhotoPickerFragment(boolean destroyAfterPick, boolean allowMultiple, boolean withOriginal, int maxPhotoCount, int haveSend, ArrayList<PhotoInfo> originalPhotos, boolean togetherPlanAndPicture, boolean showGifVideo, String toolbarTitle) {
        Bundle bundle = PhotoPickerFragment.createBundle(destroyAfterPick, allowMultiple, withOriginal, maxPhotoCount, haveSend, originalPhotos, togetherPlanAndPicture, showGifVideo, toolbarTitle);
        PhotoPickerFragment fragment = createPhotoPicker();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public abstract Class<?> getPhotoPickerTargetClass();

    /**
     * The subclass decides which class the launcher opens, and the request code is passed through
     * unchanged for the result.
     */
    public void launchPhotoPicker(PhotoPickerLauncher.Launcher launcher, Fragment fragment, int requestCode) {
        launcher.launch(fragment, requestCode, getPhotoPickerTargetClass());
    }

    /**
     * The dialog is always cancelable and is tagged with its runtime class name. Its arguments
     * come from E2EMessageConfirmDialog.createArguments.
     */
    public void showE2EMessageConfirm(Fragment fragment, String sessionID, boolean isCheckE2E) {
        E2EMessageConfirmDialog dialog = createE2EMessageConfirmDialog();
        dialog.setCancelable(true);
        dialog.setArguments(E2EMessageConfirmDialog.createArguments(sessionID, isCheckE2E));
        dialog.show(fragment.getFragmentManager(), dialog.getClass().getName());
    }

    /**
     * Only a ZMActivity context has a fragment manager to show on. Any other context, including
     * null, returns without showing anything.
     */
    public void showDownloadFileUntrustDialog(Context context, String fileName, String fileExt, long fileSize, String fileHash, String sandBoxFileHash, String webPath, boolean startDownload) {
        FragmentManager fragmentManager = null;
        if (context instanceof ZMActivity) {
            fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        }

        if (fragmentManager == null) {
            return;
        }

        DownLoadFileUnTrustDialog dialog = createDownloadUntrustDialog();
        dialog.setArguments(DownLoadFileUnTrustDialog.createArguments(fileName, fileExt, fileSize, fileHash, sandBoxFileHash, webPath, startDownload));
        dialog.show(fragmentManager, dialog.getClass().getName());
    }

    /**
     * True when a fragment tagged with the UnSupportEmojiDialog class name is attached to the
     * activity and is of that type.
     */
    public boolean hasUnSupportEmojiDialog(ZMActivity activity) {
        return findUnSupportEmojiDialog(activity) != null;
    }

    @Nullable
    public UnSupportEmojiDialog findUnSupportEmojiDialog(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // This tag matches the tag used by showUnSupportEmojiDialog, which lets that method avoid
        // stacking a second dialog.
        Fragment fragment = fragmentManager.findFragmentByTag(UnSupportEmojiDialog.class.getName());
        if (fragment instanceof UnSupportEmojiDialog) {
            return (UnSupportEmojiDialog) fragment;
        }
        return null;
    }

    public abstract UnSupportEmojiDialog createUnSupportEmojiDialog();

    /**
     * fileInfo is merged last, so any of its keys override the fileID and sessionID entries. For
     * example, a fileInfo holding fileID "b" replaces a passed fileId "a".
     */
    public void showContentFileViewer(Fragment fragment, String fileId, String sessionId, int requestCode, Bundle fileInfo) {
        Bundle bundle = BundleKt.bundleOf(new Pair<>(FILE_ID, fileId),
                new Pair<>(SESSION_ID, sessionId)
        );
        if (fileInfo != null) {
            bundle.putAll(fileInfo);
        }
        SimpleActivity.show(fragment, getFileViewerActivity(), bundle, requestCode, true, 0);
    }

    /**
     * An empty message id or a null activity cancels the call. The session id and XMPP id may be
     * null and are stored as given.
     */
    public void showContentFileViewerWithInfo(ZMActivity zmActivity, String sessionId, String messageId, String messageXmppId, MMContentFileViewerFragment.ContentInfo contentInfo, int invokerResultCode) {
        if (StringUtils.isEmptyOrNull(messageId) || zmActivity == null) {
            return;
        }

        String activity = getFileViewerActivity();
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_ID, messageId),
                new Pair<>(SESSION_ID, sessionId)
        );
        options.putString(MESSAGE_XMPP_ID, messageXmppId);
        options.putParcelable("content_info", contentInfo);
        SimpleActivity.show(zmActivity, activity, options, invokerResultCode, true, 0);
    }

    /**
     * Only the file id is sent, with no session or message context.
     */
    public void showContentFileById(ZMActivity activity, String fileId, int invokerResultCode) {
        Bundle options = BundleKt.bundleOf(new Pair<>(FILE_ID, fileId));
        SimpleActivity.show(activity, getFileViewerActivity(), options, invokerResultCode, true, 0);
    }

    /**
     * Opens the filename viewer page, not the file viewer, keyed only by file name.
     */
    public void showContentFileByName(ZMActivity activity, String fileName, int invokerResultCode) {
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_FILENAME, fileName));
        SimpleActivity.show(activity, getFilenameViewerActivity(), options, invokerResultCode, true);
    }

    /**
     * Delegates to the subclass's openMessageFile with fromSearchEntrance fixed to false.
     */
    public void showMessageFileWithIndex(ZMActivity activity, String messageId, String sessionId, String messageXmppId, long fileIndex, String fileInternalUrl, int invokerResultCode) {
        openMessageFile(activity, messageId, sessionId, messageXmppId, fileIndex, fileInternalUrl, invokerResultCode, false);
    }

    /**
     * The file id is added only when non-empty, and fromSearchEntrance is always false. fileInfo
     * is merged last, so its keys can override any of these values.
     */
    public void showMessageFileViewer(Fragment fragment, String sessionId, String messageId, String messageXmppId, long fileIndex, String fileId, int invokerResultCode, Bundle fileInfo) {
        if (fragment == null) {
            return;
        }

        String activity = getFileViewerActivity();
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_ID, messageId),
                new Pair<>(SESSION_ID, sessionId)
        );
        options.putString(MESSAGE_XMPP_ID, messageXmppId);
        options.putLong("fileIndex", fileIndex);
        if (!StringUtils.isEmptyOrNull(fileId)) {
            options.putString(FILE_ID, fileId);
        }
        options.putBoolean(FROM_SEARCH_ENTRANCE, false);
        if (fileInfo != null) {
            options.putAll(fileInfo);
        }

        SimpleActivity.show(fragment, activity, options, invokerResultCode, true, 1);
    }

    /**
     * Share without a message context: messageID and sessionID are empty, so the guard in
     * showShareZoomFileWithLink passes only if a file id or a link is given.
     */
    public void showShareZoomFileDialog(FragmentManager fragmentManager, ArrayList<String> shareeJid, String zoomFileID, String wbLink, String shareContent, Fragment
            targetFragment, int requestCode) {
        showShareZoomFileWithLink(fragmentManager, shareeJid, zoomFileID, wbLink, "", "", shareContent, targetFragment, requestCode);
    }

    public void showShareZoomFileWithLink(FragmentManager fragmentManager, ArrayList<String> shareeJid, String zoomFileID, String wbLink, String messageID, String sessionID, String
            shareContent, Fragment targetFragment, int requestCode) {
        // Needs at least one sharee and something to share: a file id, a link, or both a message
        // id and a session id. For example, an empty file id, an empty link, message "m" and an
        // empty session returns without showing.
        if (fragmentManager == null || shareeJid == null || shareeJid.size() == 0
                || (StringUtils.isEmptyOrNull(zoomFileID) && StringUtils.isEmptyOrNull(wbLink) && (StringUtils.isEmptyOrNull(messageID) || StringUtils.isEmptyOrNull(sessionID)))) {
            return;
        }

        MMShareZoomFileDialogFragment fragment = createShareZoomFileDialog();
        Bundle args = BundleKt.bundleOf(new Pair<>("fileId", zoomFileID), new Pair<>("wblink", wbLink));
        args.putStringArrayList("sharee", shareeJid);
        args.putString("xmppid", messageID);
        args.putString("sessionid", sessionID);
        // The note key is omitted entirely when the share content is empty.
        if (!StringUtils.isEmptyOrNull(shareContent)) {
            args.putString("note", shareContent);
        }
        fragment.setArguments(args);
        // With a target fragment, the dialog can report back under requestCode. Without one, no
        // target is set.
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        fragment.show(fragmentManager, MMShareZoomFileDialogFragment.class.getName());
    }

    /**
     * Goes through the share path with an empty link slot, no target fragment and request code 0,
     * so no result is routed back to a caller fragment.
     */
    public void shareToUsers(FragmentManager fragmentManager, ArrayList<String> shareeJids, String webUrl, String sharedContent) {
        showShareZoomFileDialog(fragmentManager, shareeJids, webUrl
                , "", sharedContent, null, 0);
    }

    /**
     * Unlike sharing, forwarding always needs both a message id and a session id. The dialog tag
     * comes from the subclass's getForwardDialogTag.
     */
    public void showForwardZoomMessage(FragmentManager fragmentManager, ArrayList<String> shareeJid, String messageID, String sessionID, String
            shareContent, Fragment targetFragment, int requestCode) {
        if (fragmentManager == null || shareeJid == null || shareeJid.size() == 0 || StringUtils.isEmptyOrNull(messageID) || StringUtils.isEmptyOrNull(sessionID)) {
            return;
        }

        MMForwardZoomMessageDialogFragment fragment = createForwardZoomMessageDialog();
        Bundle arg = new Bundle();
        arg.putStringArrayList("sharee", shareeJid);
        arg.putString("xmppid", messageID);
        arg.putString("sessionid", sessionID);
        if (!StringUtils.isEmptyOrNull(shareContent)) {
            arg.putString("note", shareContent);
        }
        fragment.setArguments(arg);
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
        }
        fragment.show(fragmentManager, getForwardDialogTag());
    }

    /**
     * Opens the image list activity on raw URLs. It needs a context, a non-empty URL list and
     * non-empty session and message ids. currentIndex is passed through without a range check.
     */
    public void openImagePreview(Context context, String sessionId
            , String messageId, ArrayList<String> imageUrls, int currentIndex) {
        if (context == null || CollectionUtils.isListEmpty(imageUrls) || StringUtils.isEmptyOrNull(sessionId)
                || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        Intent intent = new Intent(context, getImageListActivityClass());
        intent.putExtra("session_id", sessionId);
        intent.putExtra("message_id", messageId);
        intent.putStringArrayListExtra("url_imgs", imageUrls);
        intent.putExtra("url_index", currentIndex);
        ActivityUtils.startActivityWithoutFlags(context, intent);
    }

    /**
     * Opens at position 0 with no extra options.
     */
    public void openMessageImageList(Context context, @NonNull String sessionId, @NonNull String messageId, @NonNull List<MessageItem> messageItems) {
        openMessageImageListAt(context, sessionId, messageId, 0, messageItems);
    }

    public void openMessageImageListAt(Context context, @NonNull String sessionId, @NonNull String messageId, long location, @NonNull List<MessageItem> messageItems) {
        openMessageImageListWithOptions(context, sessionId, messageId, location, messageItems, null);
    }

    public void openMessageImageListWithOptions(Context context, @NonNull String sessionId, @NonNull String messageId, long location, @NonNull List<MessageItem> messageItems, Bundle options) {
        // Null inputs return despite the non-null annotations. An empty list still opens the
        // activity, just with no items.
        if (context == null || sessionId == null || messageItems == null || messageId == null) {
            return;
        }

        // Keeps only image messages that have both a message GUID and a session id and are not
        // marked filtered. For example, an image item with an empty GUID is skipped.
        ArrayList<MessageItem> items = new ArrayList<>();
        for (MessageItem item : messageItems) {
            String xmppId = item.messageGuid;
            String sessionId2 = item.sessionId;
            if (StringUtils.isEmptyOrNull(xmppId) || StringUtils.isEmptyOrNull(sessionId2) || item.isFiltered) {
                continue;
            }
            // Items whose file check gave 5061 pass only as message types 41, 59 or 60; every other
            // type with that result is dropped before the image check. Other items go straight to
            // the image check.
            if (item.fileCheckResult == 5061) {
                switch (item.messageType) {
                    case 41:
                    case 59:
                    case 60:
                        break;
                    default:
                        continue;
                }
            }
            if (item.isImageMessage()) {
                items.add(item);
            }
        }

        // The item list is handed to the image list activity through a shared holder under a random key.
        String holderKey = UUID.randomUUID().toString();
        MMImageListActivity.ItemsHolder.holderMap.put(holderKey, items);

        Intent intent = new Intent(context, getImageListActivityClass());
        intent.putExtra("session_id", sessionId);
        intent.putExtra("message_id", messageId);
        intent.putExtra("fileIndex", location);
        intent.putExtra("holder_key", holderKey);
        // Extras from options are added last, so they replace the session id, message id, index or
        // holder key if they use the same key names.
        if (options != null) {
            intent.putExtras(options);
        }
        ActivityUtils.startActivityWithoutFlags(context, intent);
    }

    /**
     * May be null; the Intent targets whatever class the subclass returns here.
     */
    @Nullable
    public abstract Class<?> getImageListActivityClass();

    @NonNull
    public abstract String getFileViewerActivity();

    @NonNull
    public abstract String getFilenameViewerActivity();

    @NonNull
    public abstract String getEmojiDialogActivity();

    @NonNull
    public abstract String getImageSendConfirmActivity();

    @NonNull
    public abstract String getScheduleMeetingActivity();

    @NonNull
    public abstract String getForwardDialogTag();

    /**
     * The fileID entry is always written, even when fileId is null or empty, unlike
     * createFileViewerFragmentForFile.
     */
    public Fragment createFileViewerFragment(String messageId, String sessionId, String fileId, long fileIndex, String messageXmppId) {
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_ID, messageId),
                new Pair<>(SESSION_ID, sessionId)
        );
        options.putString("fileID", fileId);
        options.putLong("fileIndex", fileIndex);
        options.putString(MESSAGE_XMPP_ID, messageXmppId);

        Fragment fragment = createContentFileViewer();
        fragment.setArguments(options);
        return fragment;
    }

    /**
     * Identifies the file through the parcelable content info plus its index, with no file id.
     */
    public Fragment createFileViewerFragmentWithInfo(String messageId, String sessionId, long fileIndex, String messageXmppId, MMContentFileViewerFragment.ContentInfo contentInfo) {
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_ID, messageId),
                new Pair<>(SESSION_ID, sessionId)
        );
        options.putLong("fileIndex", fileIndex);
        options.putString(MESSAGE_XMPP_ID, messageXmppId);
        options.putParcelable("content_info", contentInfo);

        Fragment fragment = createContentFileViewer();
        fragment.setArguments(options);
        return fragment;
    }

    /**
     * No file index is sent. The file id is added only when non-empty.
     */
    public Fragment createFileViewerFragmentForFile(String messageId, String sessionId, String fileId, String messageXmppId) {
        Bundle options = BundleKt.bundleOf(new Pair<>(MESSAGE_ID, messageId),
                new Pair<>(SESSION_ID, sessionId)
        );
        if (!StringUtils.isEmptyOrNull(fileId)) {
            options.putString(FILE_ID, fileId);
        }
        options.putString(MESSAGE_XMPP_ID, messageXmppId);

        Fragment fragment = createContentFileViewer();
        fragment.setArguments(options);
        return fragment;
    }

    /**
     * Starts the emoji host page with an empty argument bundle.
     */
    public void showEmojiHostActivity(ZMActivity activity) {
        Bundle options = new Bundle();
        SimpleActivity.show(activity, getEmojiDialogActivity(), options, 0, true);
    }

    public void showUnSupportEmojiDialog(ZMActivity activity) {
        // A negative stored show count disables the dialog. The default of 0 lets it show.
        int unsupportEmojiDialogShowTimes = PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0);
        if (unsupportEmojiDialogShowTimes < 0 || activity == null) {
            return;
        }
        EventTaskManager eventTaskManager = activity.getEventTaskManager();
        if (eventTaskManager == null) {
            return;
        }
        // The work is posted to the activity's event task manager keyed by the dialog class name,
        // and runs later with the activity delivered as event data.
        eventTaskManager.post(UnSupportEmojiDialog.class.getName(), new EventTask() {
            @Override
            public void run(@NonNull EventData data) {
                // Event data that is not a ZMActivity is reported as a null-pointer error and
                // nothing is shown.
                if (!(data instanceof ZMActivity)) {
                    ErrorReporter.reportNullPointer("UnSupportEmojiDialog :: show");
                    return;
                }
                final ZMActivity zmActivity = (ZMActivity) data;
                // Checked at run time, not at post time, so two queued posts still yield at most
                // one dialog.
                UnSupportEmojiDialog existingDialog = findUnSupportEmojiDialog(zmActivity);
                if (existingDialog != null) {
                    return;
                }
                // The preference is read again because it may have turned negative between posting
                // and running.
                int unsupportEmojiDialogShowTimes = PreferenceUtil.readIntValue("un_support_emoji_dialog_show_times", 0);
                if (unsupportEmojiDialogShowTimes < 0) {
                    return;
                }

                UnSupportEmojiDialog fragment = createUnSupportEmojiDialog();
                fragment.setArguments(new Bundle());
                fragment.show(zmActivity.getSupportFragmentManager(), UnSupportEmojiDialog.class.getName());
            }
        });
    }

    public void showMentionGroupMembers(Fragment fragment, String contactGroupId, String groupName) {
        // Uses the application context for the tablet check, since the passed fragment may not be
        // attached.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            // On tablets the fragment must also implement FragmentManagerHost. Otherwise the
            // mismatch is reported as a ClassCastException and nothing is shown; no phone fallback
            // runs.
            if (!(fragment instanceof FragmentManagerHost)) {
                ErrorReporter.reportThrowable(new ClassCastException("showMentionGroupMembers"));
                return;
            }

            // The type-1 manager is not null-checked before it is handed to shouldShow.
            FragmentManager fragmentManager = ((FragmentManagerHost) fragment).getFragmentManagerByType(1);
            MentionGroupMembersDialogFragment mentionGroupMembersDialogFragment = createMentionGroupMembersDialog();
            if (ZMDialogFragment.shouldShow(fragmentManager, mentionGroupMembersDialogFragment.getClass().getName(), null)) {
                mentionGroupMembersDialogFragment.setArguments(MentionGroupMembersFragment.createArguments(contactGroupId, groupName));
                mentionGroupMembersDialogFragment.showNow(fragmentManager, mentionGroupMembersDialogFragment.getClass().getName());
            }
            return;
        }

        // Phone path: the same arguments open the mention-group page as a hosted activity with
        // request code 0.
        Bundle argument = MentionGroupMembersFragment.createArguments(contactGroupId, groupName);
        SimpleActivity.show(fragment, getMentionGroupMembersActivity(), argument, 0);
    }

    /**
     * Tablet-style dialog variant. It is created first so its runtime class name can serve as the
     * tag, and it is shown synchronously with showNow.
     */
    public void showImageSendConfirmDialog(FragmentManager fragmentManager, String transferGroupId, String sessionId, boolean showPlan, String groupId,
                                           int fromPage) {
        MMImageSendConfirmDialogFragment fragment = createImageSendConfirmDialog();
        if (ZMDialogFragment.shouldShow(fragmentManager, fragment.getClass().getName(), null)) {
            Bundle arguments = MMImageSendConfirmDialogFragment
                    .createArguments(transferGroupId, sessionId, showPlan, groupId, fromPage);
            fragment.setArguments(arguments);
            fragment.showNow(fragmentManager, fragment.getClass().getName());
        }
    }

    /**
     * Page variant: it takes no groupId or fromPage, and returns its result to the fragment under
     * requestCode.
     */
    public void showImageSendConfirmPage(Fragment fragment, String transferGroupId, String sessionId, boolean showPlan, int requestCode) {
        Bundle arguments = MMImageSendConfirmFragment.createArguments(transferGroupId, sessionId, showPlan);
        SimpleActivity.show(fragment, getImageSendConfirmActivity(), arguments, requestCode);
    }

    /**
     * A null fragment returns. Phones start the schedule page with the serialized bean and
     * requestCode.
     */
    public void showScheduleMeetingMembers(Fragment fragment, ScheduleMeetingBean bean, int requestCode) {
        if (fragment == null) {
            return;
        }

        if (!ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext())) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(SERIALIZABLE_MEETING_BEAN, bean);
            SimpleActivity.show(fragment, getScheduleMeetingActivity()
                    , bundle, requestCode, false, 1);
            return;
        }

        // Tablets show a dialog on the parent fragment manager. No activity is started, so the
        // request code travels inside the arguments under INTENT_REQUEST.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        MMScheduleMemberListFragment memberListFragment = createScheduleMemberListFragment();
        if (ZMDialogFragment.shouldShow(fragmentManager, memberListFragment.getClass().getName(), null)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(SERIALIZABLE_MEETING_BEAN, bean);
            bundle.putInt(INTENT_REQUEST, requestCode);
            memberListFragment.setArguments(bundle);
            memberListFragment.showNow(fragmentManager, memberListFragment.getClass().getName());
        }
    }


    public abstract MMChatInputFragment createDefaultChatInputFragment();

    /**
     * Returns null when the subclass factory does. Otherwise it starts from the subclass's parse
     * of the intent, and the keys written afterwards replace any same-named keys from the intent.
     */
    public MMChatInputFragment createChatInputFragmentWithArgs(Intent intent, String sessionId, String threadId, String defaultMessage) {
        MMChatInputFragment fragment = createDefaultChatInputFragment();
        if (fragment == null) {
            return null;
        }

        Bundle arguments = parseIntentArguments(intent);
        // Sending to others is switched off for this input, and the session, thread and default
        // message are set explicitly.
        arguments.putBoolean("enabale_send_to", false);
        arguments.putString("sessionId", sessionId);
        arguments.putString("threadId", threadId);
        arguments.putString(DEFAULT_MESSAGE, defaultMessage);
        fragment.setArguments(arguments);
        return fragment;
    }

    @NonNull
    public abstract Bundle parseIntentArguments(Intent intent);

    /**
     * Needs a fragment manager plus a non-empty url and message id. Unlike the other dialogs here,
     * the argument bundle is also passed to shouldShow rather than null, and the alert is only
     * created once that check passes.
     */
    public void showSuspiciousLinkAlert(FragmentManager fragmentManager, String url, String messageId) {
        if (fragmentManager == null || StringUtils.isEmptyOrNull(url) || StringUtils.isEmptyOrNull(messageId)) {
            return;
        }

        Bundle bundle = ZMSuspiciousLinkAlertDialog.newArguments(url, messageId);
        if (ZMDialogFragment.shouldShow(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName(), bundle)) {
            ZMSuspiciousLinkAlertDialog dialog = createSuspiciousLinkAlert();
            dialog.setArguments(bundle);
            dialog.showNow(fragmentManager, ZMSuspiciousLinkAlertDialog.class.getName());
        }
    }
}
