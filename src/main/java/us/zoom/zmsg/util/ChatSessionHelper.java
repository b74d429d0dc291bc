/*
 * Builds the one-line preview of a chat session's latest message and answers the yes/no questions
 * the chat list and chat screen ask: badges, pinning, copying, invite links, deep links and
 * instant meetings. It also opens chats, meeting details and calendar events. Preview text comes
 * from getSessionPreview or one of its variants, which resolve the session through the messenger
 * and then call buildSessionPreviewText. That method picks a sender prefix, switches on the
 * message type, and then applies the end-to-end, restriction and deleted-thread overrides in that
 * order. Every helper is static, and the only field is the log tag. Most helpers return false or
 * null as soon as the messenger, a manager or a service they need is missing.
 */
package us.zoom.zmsg.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.emoji.CustomEmojiSpan;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import unnamed.BuilderFlagHelper;
import unnamed.BundleFactory;
import unnamed.FileHelper;
import unnamed.StringFormatter;

import us.zoom.bridge.ServiceBridge;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.business.common.CommonConfigManager;
import us.zoom.business.utils.FileTypeUtils;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.RegionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.chat.IIMChatService;
import us.zoom.module.api.zcalendar.IZCalendarService;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.utils.TimeFormatUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.deeplink.DeepLinkHandler;
import us.zoom.zmsg.fragment.ErrorMsgDialog;
import us.zoom.zmsg.listener.CallbackResult;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.model.MeetingCardPostInfo;
import us.zoom.zmsg.model.MeetingCardSummaryInfo;
import us.zoom.zmsg.model.RevokeAction;
import us.zoom.zmsg.model.SessionComparator;
import us.zoom.zmsg.model.ThreadInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.ZmMessengerHelper;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.IndividualChannelStatusMgr;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.ScheduleChannelMeetingMgr;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.ChannelBean;
import us.zoom.zmsg.tempbean.MessageAssetBean;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.tempbean.SidebarConfig;
import us.zoom.zmsg.tempbean.TemplateElement;
import us.zoom.zmsg.tempbean.SectionBlock;
import us.zoom.zmsg.view.InviteLinkHelper;
import us.zoom.zmsg.view.mm.ChatListItem;
import us.zoom.zmsg.view.mm.ContactChatListEntry;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * All members are static, so callers use the helpers without creating an instance.
 */
public class ChatSessionHelper {
    /**
     * Tag passed to LogHelper for the unknown-sender warning and the trimmed-text log in
     * trimStyledText.
     */
    private static final String logTag = "ZmChatSessionHelper";

    /**
     * Only message states 7, 4, 1 and 2 count as normal here. Any other state on an end-to-end
     * message makes the preview switch to the decrypt-failed label.
     */
    private static boolean isNormalMessageType(int messageState) {
        return messageState == 7 || messageState == 4 || messageState == 1 || messageState == 2;
    }

    /**
     * The body of a message as a preview shows it: with its formatting when formatted text is
     * allowed, else as plain text.
     */
    public static CharSequence buildMessageBody(@NonNull Context context, @NonNull ZoomChatSession session, @NonNull ZoomMessage message, @NonNull ZoomMessenger zoomMessenger, boolean isFormattedTextAllowed, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        CharSequence body = message.getBody();
        // A null body is returned as null. When formatted text is not allowed, toString keeps the
        // characters and drops any spans the body carried.
        return body == null || isFormattedTextAllowed ? body : body.toString();
    }

    /**
     * Builds the text shown as the latest-message preview of a chat session.
     */
    public static CharSequence buildSessionPreviewText(@NonNull Context context, @NonNull ZoomChatSession session, @NonNull ZoomMessage message, @NonNull ZoomMessenger zoomMessenger, boolean showSenderName, boolean isRestricted, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        // The sender JID is used in two ways: it is matched against the user's own JID, and it is
        // looked up as a buddy to get a display name for the prefix.
        String senderID = message.getSenderID();
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(senderID);
        boolean isGroup = session.isGroup();
        boolean isSelfJid = ChatUtils.isSelfJid(session.getSessionId(), messengerInstance);
        ZoomBuddy myself = zoomMessenger.getMyself();
        // Without the user's own buddy the sender cannot be classified, so the preview is null
        // rather than a guess.
        if (myself == null) {
            return null;
        }
        String senderName;
        boolean isFromMe;
        // A message from the user gets the user's own display name, because the buddy lookup above
        // is only used for other senders.
        if (StringUtils.isSameString(senderID, myself.getJid())) {
            senderName = BuddyDisplayNames.getDisplayName(myself, null);
            isFromMe = true;
        } else {
            if (buddyWithJID != null) {
                senderName = BuddyDisplayNames.getDisplayName(buddyWithJID, null);
            } else {
                LogHelper.warn(logTag, "cannnot get sender buddy with jid: %s", senderID);
                // An unknown sender gets an empty name. Where a prefix is still added, the preview
                // then starts with ": ".
                senderName = "";
            }
            isFromMe = false;
        }
        // The sender prefix is dropped in every one-to-one chat, and also for the user's own
        // messages unless showSenderName is set. For example, a group message from someone else
        // becomes "Name: text", while the same message in a one-to-one chat is just "text".
        boolean hideSenderName = (isFromMe && !showSenderName) || !isGroup;
        // Messages that fail couldReallySupport skip the whole switch and take the
        // backward-compatibility text at the end of this method.
        if (message.couldReallySupport()) {
            int pMCUnsupportMessageType = message.getPMCUnsupportMessageType();
            ZMsgProtos.MsgBackwardCompatibilityInfo bcInfo;
            // Backward-compatibility info is fetched only when getPMCUnsupportMessageType returns
            // a value other than 0. Otherwise bcInfo stays null, and both branches below fall back
            // to resource strings.
            if (pMCUnsupportMessageType != 0) {
                bcInfo = message.getBackwardCompatibilityInfo();
            } else {
                bcInfo = null;
            }
            // For unsupport type 1, the server-provided content is tried first. Next comes the
            // encryption label when isMeetChatAceTrans holds, and last the generic unsupported
            // label. The result gets the usual sender prefix rule.
            if (pMCUnsupportMessageType == 1) {
                CharSequence body;
                if (bcInfo != null && !StringUtils.isEmptyOrNull(bcInfo.getBcContent())) {
                    body = bcInfo.getBcContent();
                } else if (message.isMeetChatAceTrans()) {
                    body = context.getString(R.string.zm_lbl_pmc_encryption_unsupport_message_493091);
                } else {
                    body = context.getString(R.string.zm_lbl_pmc_unsupport_message_content_356328);
                }
                if (!hideSenderName) {
                    return TextUtils.concat(senderName, ": ", body);
                }
                return body;
            }
            // Type 3 drops the prefix only for the user's own messages when showSenderName is
            // false. Unlike the hideSenderName rule, this keeps the sender name in one-to-one
            // chats.
            if (pMCUnsupportMessageType == 3) {
                String bcContent;
                if (bcInfo != null && !StringUtils.isEmptyOrNull(bcInfo.getBcContent())) {
                    bcContent = bcInfo.getBcContent();
                } else {
                    bcContent = context.getString(R.string.zm_msg_unsupport_message_13802);
                }
                if (isFromMe && !showSenderName) {
                    return bcContent;
                }
                return TextUtils.concat(senderName, ": ", bcContent);
            }
            // Each case sets previewText. Message types not listed reach the default case and give
            // a null preview, unless the deleted-thread override below applies.
            int msgType = message.getMessageType();
            CharSequence previewText;
            switch (msgType) {
                case 0: {
                    if (hideSenderName) {
                        previewText = message.getBody();
                    } else {
                        previewText = TextUtils.concat(senderName, ": ", message.getBody());
                    }
                    // This decrypt-failed replacement repeats in several cases. It rebuilds the
                    // text from the optional "Name: " prefix plus the label, which discards the
                    // body built just above.
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    // Forwarded-note messages replace whatever was built, including the prefix and
                    // any decrypt-failed text, with the body followed by the forward label.
                    if (message.isNoteMsgForForwardedMsg() || message.isNoteMsgForForwardedBotMsg()) {
                        previewText = TextUtils.concat(message.getBody(), context.getString(R.string.zm_lbl_pin_forward_message_706932));
                    }
                    break;
                }
                case 1:
                case 5:
                case 6:
                case 12: {
                    // Types 1, 5, 6 and 12 share the picture label. With a prefix,
                    // BuilderFlagHelper appends that label to the "Name: " builder.
                    if (hideSenderName) {
                        previewText = context.getString(R.string.zm_mm_lbl_message_picture_137127);
                    } else {
                        StringBuilder sb = BundleFactory.concatToBuilder(senderName, ": ");
                        previewText = BuilderFlagHelper.appendString(context, R.string.zm_mm_lbl_message_picture_137127, sb);
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    // Restriction is checked after the end-to-end test, so a restricted session
                    // shows the restriction label even for a message that failed to decrypt.
                    if (isRestricted) {
                        if (hideSenderName) {
                            previewText = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            previewText = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    break;
                }
                case 2:
                case 7: {
                    // The audio length is turned into a timer summary by
                    // FileUtils.convertTimerSummary and filled into the voice label.
                    String convertTimerSummary = FileUtils.convertTimerSummary(message.getAudioLength(0L));
                    if (hideSenderName) {
                        previewText = context.getString(R.string.zm_mm_lbl_message_voice_with_time_137127, convertTimerSummary);
                    } else {
                        previewText = BundleFactory.concatToBuilder(senderName, ": ")
                                .append(context.getString(R.string.zm_mm_lbl_message_voice_with_time_137127, convertTimerSummary))
                                .toString();
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    break;
                }
                case 4: {
                    if (hideSenderName) {
                        previewText = context.getString(R.string.zm_mm_lbl_message_meeting_invitation);
                    } else {
                        StringBuilder sb = BundleFactory.concatToBuilder(senderName, ": ");
                        previewText = BuilderFlagHelper.appendString(context, R.string.zm_mm_lbl_message_meeting_invitation, sb);
                    }
                    break;
                }
                case 10: {
                    ZoomMessage.FileInfo fileInfo = message.getFileInfo(0L);
                    if (fileInfo != null) {
                        // When the messenger hides file names, the generic file label is shown
                        // with no sender prefix, whatever hideSenderName says.
                        if (messengerInstance.shouldHideFileName()) {
                            previewText = context.getString(R.string.zm_msg_message_file_86061);
                        } else if (hideSenderName) {
                            previewText = fileInfo.name;
                        } else {
                            previewText = BundleFactory.concatToBuilder(senderName, ": ").append(fileInfo.name).toString();
                        }
                    } else {
                        // Without file info the preview stays null, unless the end-to-end or
                        // restriction overrides below replace it.
                        previewText = null;
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    if (isRestricted) {
                        if (hideSenderName) {
                            previewText = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            previewText = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    break;
                }
                case 11:
                case 14:
                    // Types 11 and 14 always put the sender name into the notification label,
                    // ignoring hideSenderName.
                    previewText = context.getString(R.string.zm_msg_webhoot_new_notification, senderName);
                    break;
                case 13: {
                    ZoomMessage.FileInfo fileInfo = message.getFileInfo(0L);
                    String snippetName;
                    // Only the first two dot-separated parts of the name are kept. For example,
                    // "a.b.c" becomes "a.b", "main.py" stays "main.py", and "README" (no dot)
                    // stays as it is.
                    if (fileInfo != null && !TextUtils.isEmpty(fileInfo.name)) {
                        snippetName = fileInfo.name;
                        String[] split = snippetName.split("\\.");
                        if (split.length > 1) {
                            snippetName = new StringBuilder(split[0]).append(".").append(split[1]).toString();
                        }
                    } else {
                        snippetName = null;
                    }
                    // An empty or missing file name falls back to the generic snippet label, which
                    // is then wrapped in the snippet format string like a real name.
                    if (StringUtils.isEmptyOrNull(snippetName)) {
                        snippetName = context.getString(R.string.zm_mm_lbl_message_code_snippet_31945);
                    }
                    if (hideSenderName) {
                        previewText = context.getString(R.string.zm_mm_lbl_message_code_snippet_137127, snippetName);
                    } else {
                        previewText = BundleFactory.concatToBuilder(senderName, ": ")
                                .append(context.getString(R.string.zm_mm_lbl_message_code_snippet_137127, snippetName))
                                .toString();
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    break;
                }
                case 15:
                case 85: {
                    // Types 15 and 85 show the shared file's name from the integration share info.
                    // A missing info gives null before the overrides.
                    ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo = message.getFileIntegrationShareInfo();
                    if (fileIntegrationShareInfo != null) {
                        if (hideSenderName) {
                            previewText = fileIntegrationShareInfo.getFileName();
                        } else {
                            previewText = BundleFactory.concatToBuilder(senderName, ": ")
                                    .append(fileIntegrationShareInfo.getFileName())
                                    .toString();
                        }
                    } else {
                        previewText = null;
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        previewText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    if (isRestricted) {
                        if (hideSenderName) {
                            previewText = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            previewText = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                    }
                    break;
                }
                case 17: {
                    CharSequence body = message.getBody();
                    boolean isBodyEmpty = TextUtils.isEmpty(body);
                    // Type 17 counts attached images and other files, and turns a shortened body
                    // plus the counts into one preview.
                    List<MMZoomFile> allMMZoomFiles = message.getAllMMZoomFiles();
                    CharSequence filesText = "";
                    int imageCount = 0;
                    int fileCount = 0;
                    if (allMMZoomFiles != null) {
                        String firstImageName = "";
                        String firstFileName = "";
                        for (MMZoomFile file : allMMZoomFiles) {
                            if (file == null) {
                                continue;
                            }
                            // Image files only add to imageCount. firstImageName is recorded but
                            // never copied into filesText, so only the first non-image file name
                            // can appear in the preview.
                            if (FileTypeUtils.isImageType(file.getFileType())) {
                                if (StringUtils.isEmptyOrNull(firstImageName)) {
                                    firstImageName = file.getFileName();
                                }
                                imageCount++;
                                continue;
                            }
                            // Custom emoji files are counted neither as images nor as files.
                            if (!file.isCustomEmoji()) {
                                if (StringUtils.isEmptyOrNull(firstFileName)) {
                                    firstFileName = file.getFileName();
                                    filesText = firstFileName;
                                }
                                fileCount++;
                            }
                        }
                    }
                    ZMsgProtos.FontStyle fontStyle = message.getFontStyte();
                    SpannableStringBuilder emojiBody = null;
                    if (fontStyle != null) {
                        // Font style items of type 67108864 add one image each. Items of type 8192
                        // mark custom emoji ranges in the body.
                        for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
                            if (item.getType() == 67108864L) {
                                imageCount++;
                                continue;
                            }
                            if (item.getType() == 8192L && body != null) {
                                if (emojiBody == null) {
                                    // The body is wrapped in a SpannableStringBuilder once. If it
                                    // already is one, that same object receives the emoji spans.
                                    if (body instanceof SpannableStringBuilder) {
                                        emojiBody = (SpannableStringBuilder) body;
                                    } else {
                                        emojiBody = new SpannableStringBuilder(body);
                                    }
                                }
                                int startpos = item.getStartpos();
                                int endpos = item.getEndpos();
                                // Ranges with a negative bound, a start after the end, or a bound
                                // beyond the body length are skipped silently.
                                if (startpos >= 0 && endpos >= 0 && startpos <= endpos
                                        && startpos < body.length() && endpos <= body.length()) {
                                    // Item end positions are inclusive, so one is added for
                                    // subSequence. For example, start 2 and end 4 on a
                                    // 10-character body give the span [2, 5), and an end equal to
                                    // the length is clamped back to the length.
                                    endpos++;
                                    if (endpos > body.length()) {
                                        endpos = body.length();
                                    }
                                    CharSequence emojiText = body.subSequence(startpos, endpos);
                                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                    // inserted at either edge does not join the emoji span.
                                    emojiBody.setSpan(new CustomEmojiSpan(emojiText, item.getFileId(), startpos), startpos, endpos, 33);
                                }
                            }
                        }
                    }
                    // Messages that hold only app preview cards show the single-card label for a
                    // count of 1, and the counted label for any other count.
                    if (message.isAppPreviewCardMsgWithNoTextAndFile()) {
                        int appPreviewCardCount = message.getAppPreviewCardCount();
                        if (appPreviewCardCount == 1) {
                            filesText = context.getString(R.string.zm_mm_lbl_message_app_message_preview_428741);
                        } else {
                            filesText = context.getString(R.string.zm_mm_lbl_message_x_app_message_preview_428741, appPreviewCardCount);
                        }
                    } else if (isBodyEmpty) {
                        if (fileCount == 0) {
                            if (imageCount == 1) {
                                filesText = context.getString(R.string.zm_mm_lbl_message_picture_137127);
                            } else {
                                filesText = context.getString(R.string.zm_mm_lbl_message_x_pictures_137127, imageCount);
                            }
                        } else {
                            int totalCount = fileCount + imageCount;
                            if (totalCount > 1) {
                                filesText = context.getString(R.string.zm_mm_lbl_message_more_files_137127, filesText, totalCount - 1);
                            }
                        }
                    } else {
                        // With a body, the plural suffix counts only images when there are no
                        // files, and images plus files otherwise. For example, 1 file and 2 images
                        // gives the files plural with 3; no attachments gives no suffix.
                        int totalCount = fileCount + imageCount;
                        String quantityString;
                        if (totalCount > 0) {
                            if (fileCount == 0) {
                                quantityString = context.getResources().getQuantityString(R.plurals.zm_mm_lbl_message_text_and_x_pictures_439129, imageCount, imageCount);
                            } else {
                                quantityString = context.getResources().getQuantityString(R.plurals.zm_mm_lbl_message_text_and_x_files_439129, totalCount, totalCount);
                            }
                        } else {
                            quantityString = "";
                        }
                        // trimStyledText returns the body unchanged when the emoji body is null or
                        // there is no font style, so this branch is taken for any body that got an
                        // emoji span.
                        SpannableStringBuilder trimmedEmojiBody = trimStyledText(emojiBody, fontStyle);
                        if (trimmedEmojiBody != null) {
                            filesText = trimmedEmojiBody.append(quantityString);
                        } else {
                            SpannableStringBuilder trimmedBody = trimStyledText(new SpannableStringBuilder(body), fontStyle);
                            if (!TextUtils.isEmpty(trimmedBody)) {
                                // The plain body is trimmed the same way. If trimming leaves it
                                // empty, the untrimmed body is used so the preview never loses the
                                // text.
                                filesText = trimmedBody + quantityString;
                            } else {
                                filesText = body + quantityString;
                            }
                        }
                    }
                    // The sender prefix is added before the end-to-end check below, which rebuilds
                    // its own prefix when it applies.
                    if (!hideSenderName) {
                        filesText = TextUtils.concat(senderName, ": ", filesText);
                    }
                    if (message.isE2EMessage() && !isNormalMessageType(message.getMessageState())) {
                        StringBuilder prefix = new StringBuilder(hideSenderName ? "" : BundleFactory.concat(senderName, ": "));
                        filesText = prefix.append(context.getResources().getString(R.string.zm_msg_e2e_chatslist_decrypt_failed)).toString();
                    }
                    // A restricted session breaks out here, so the restriction label wins and
                    // filesText is dropped.
                    if (isRestricted) {
                        if (hideSenderName) {
                            previewText = context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833);
                        } else {
                            previewText = TextUtils.concat(senderName, ": ", context.getResources().getString(R.string.zm_mm_retriction_latest_message_311833));
                        }
                        break;
                    }
                    previewText = filesText;
                    break;
                }
                case 18: {
                    // Type 18 builds a preview-only MessageItem for the session list so that app
                    // invite data and sender name come out the same way as in the message list.
                    MessageItem messageItem = MessageItem.create(messengerInstance, navContext, context, zoomMessenger, message,
                            new MessageItem.Builder().setSenderId(senderID).setForPreview(true).setForThread(false)
                                    .setBuddyMetaInfo((ZmBuddyMetaInfo) null).setFileContentMgr((MMFileContentMgr) null)
                                    .setForSessionList(true));
                    if (messageItem != null && messageItem.zappMessageData != null) {
                        // The receiver sees the inviting sender's name and the app's display name.
                        // The sender sees a fixed invite label. Without app data, the raw body is
                        // shown.
                        if (messageItem.isReceivedMessage()) {
                            previewText = context.getString(R.string.zm_zapp_action_chat_invite_receiver_341906,
                                    StringUtils.safeString(messageItem.getSenderName()),
                                    messageItem.zappMessageData.getZappDisplayName());
                        } else {
                            previewText = context.getString(R.string.zm_zapp_action_chat_invite_sender_341906);
                        }
                    } else {
                        previewText = message.getBody();
                    }
                    break;
                }
                case 19: {
                    // When ChatUtils.isSelfJid holds for the session, the card describes where it
                    // was posted. Other sessions show the card's summary instead.
                    int meetCardChatType = message.getMeetCardChatType();
                    if (isSelfJid) {
                        MeetingCardPostInfo meetingCardPostInfo = message.getMeetingCardPostInfo();
                        String targetId = meetingCardPostInfo != null ? meetingCardPostInfo.targetId : null;
                        boolean isChannelType = meetCardChatType == 2;
                        String groupDisplayName;
                        boolean isRoom;
                        // The post target is resolved first as a group, giving its name and room
                        // flag, and then as a buddy, giving a name and not a room. If neither
                        // resolves, or there is no target, the name stays empty and the room flag
                        // follows chat type 2.
                        if (!StringUtils.isEmptyOrNull(targetId)) {
                            ZoomGroup groupById = zoomMessenger.getGroupById(targetId);
                            if (groupById != null) {
                                groupDisplayName = groupById.getGroupDisplayName(context);
                                isRoom = groupById.isRoom();
                            } else {
                                ZoomBuddy targetBuddy = zoomMessenger.getBuddyWithJID(targetId);
                                if (targetBuddy != null) {
                                    groupDisplayName = BuddyDisplayNames.getDisplayName(targetBuddy, null);
                                    isRoom = false;
                                } else {
                                    isRoom = isChannelType;
                                    groupDisplayName = "";
                                }
                            }
                        } else {
                            isRoom = isChannelType;
                            groupDisplayName = "";
                        }
                        // Card state 1 shows the confirm wording. Chat type 1 uses the pop-post
                        // title, and otherwise the channel or group wording is chosen by the room
                        // flag.
                        if (message.getMeetingCardState() == 1) {
                            if (meetCardChatType == 1) {
                                previewText = context.getResources().getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901);
                            } else if (isRoom) {
                                // Html.fromHtml followed by toString keeps the formatted string's
                                // text and drops its markup, so the preview stays plain.
                                previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_channel_283901, groupDisplayName)).toString();
                            } else {
                                previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_confirm_post_muc_283901, groupDisplayName)).toString();
                            }
                        } else if (meetCardChatType == 1 && StringUtils.isEmptyOrNull(groupDisplayName)) {
                            boolean postedToChannel;
                            if (meetingCardPostInfo != null) {
                                groupDisplayName = meetingCardPostInfo.targetName;
                                postedToChannel = meetingCardPostInfo.targetType == 3;
                            } else {
                                postedToChannel = isRoom;
                            }
                            // An empty name after all lookups gives the generic group-chat label
                            // instead of a sentence with a blank name.
                            if (StringUtils.isEmptyOrNull(groupDisplayName)) {
                                previewText = context.getResources().getString(R.string.zm_lbl_meeting2chat_pop_post_group_chat_283901);
                            } else if (postedToChannel) {
                                previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_channel_posted_283901, groupDisplayName)).toString();
                            } else {
                                previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_posted_283901, groupDisplayName)).toString();
                            }
                        } else if (isRoom) {
                            previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_channel_posted_283901, groupDisplayName)).toString();
                        } else {
                            previewText = Html.fromHtml(context.getResources().getString(R.string.zm_lbl_meeting2chat_posted_283901, groupDisplayName)).toString();
                        }
                        break;
                    }
                    MeetingCardSummaryInfo meetingCardSummaryInfo = message.getMeetingCardSummaryInfo();
                    // The meeting summary is preferred. An empty summary falls back to the body,
                    // and a null body to "", so the assets label always gets a non-null argument.
                    String summary = meetingCardSummaryInfo != null ? meetingCardSummaryInfo.summary : null;
                    CharSequence assets;
                    if (StringUtils.isEmptyOrNull((CharSequence) summary)) {
                        CharSequence body = message.getBody();
                        assets = body == null ? "" : body;
                    } else {
                        assets = summary;
                    }
                    if (meetCardChatType == 1) {
                        if (hideSenderName) {
                            previewText = context.getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901);
                        } else {
                            previewText = TextUtils.concat(senderName, ": ", context.getString(R.string.zm_lbl_meeting2chat_pop_post_title_283901));
                        }
                    } else {
                        previewText = context.getString(R.string.zm_lbl_meeting2chat_assets_283901, assets);
                    }
                    break;
                }
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25: {
                    CharSequence body = message.getBody();
                    // Types 20 to 25 carry a serialized group action in the body. If it parses,
                    // its own toMessage text is shown; otherwise the raw body is.
                    GroupAction groupAction = GroupAction.loadFromString(body == null ? null : body.toString());
                    if (groupAction != null) {
                        previewText = groupAction.toMessage(context, messengerInstance);
                    } else {
                        previewText = body;
                    }
                    break;
                }
                case 29:
                    previewText = context.getString(R.string.zm_deeplink_private_channel_request_message_380105);
                    break;
                case 30:
                    // Approve (30) and decline (31) notices pick their wording from two facts:
                    // whether the user sent them, and whether the session is a group. Only the
                    // wording for other senders includes the sender name.
                    if (isFromMe) {
                        if (isGroup) {
                            previewText = context.getString(R.string.zm_deeplink_private_channel_approve_message_380105);
                        } else {
                            previewText = context.getString(R.string.zm_deeplink_chat_approve_message_520565);
                        }
                    } else if (isGroup) {
                        previewText = context.getString(R.string.zm_deeplink_private_channel_approve_message_718773, senderName);
                    } else {
                        previewText = context.getString(R.string.zm_deeplink_chat_approve_message_718773, senderName);
                    }
                    break;
                case 31:
                    if (isFromMe) {
                        if (isGroup) {
                            previewText = context.getString(R.string.zm_deeplink_private_channel_decline_message_380105);
                        } else {
                            previewText = context.getString(R.string.zm_deeplink_chat_decline_message_520565);
                        }
                    } else if (isGroup) {
                        previewText = context.getString(R.string.zm_deeplink_private_channel_decline_message_718773, senderName);
                    } else {
                        previewText = context.getString(R.string.zm_deeplink_chat_decline_message_718773, senderName);
                    }
                    break;
                case 32:
                    previewText = context.getString(R.string.zm_deeplink_private_channel_added_message_380105);
                    break;
                case 33:
                case 34:
                case 40:
                case 83:
                case 87:
                case 88:
                    // These types show their body as it is, without a sender prefix.
                    previewText = message.getBody();
                    break;
                case 50:
                    // Types 50 to 55 and 101 to 104 map each to one fixed call label, with no
                    // sender prefix.
                    previewText = context.getString(R.string.zm_mm_video_missed_call_895990);
                    break;
                case 51:
                    previewText = context.getString(R.string.zm_mm_video_accepted_call_895990);
                    break;
                case 52:
                    previewText = context.getString(R.string.zm_mm_video_declined_call_895990);
                    break;
                case 53:
                    previewText = context.getString(R.string.zm_mm_video_unknown_call_895990);
                    break;
                case 54:
                    previewText = context.getString(R.string.zm_mm_video_canceled_call_895990);
                    break;
                case 55:
                    previewText = context.getString(R.string.zm_msg_video_calling_out_895990);
                    break;
                case 60: {
                    IMProtos.ScheduleMeetingInfo scheduleMeetingInfo = message.getScheduleMeetingInfo();
                    if (scheduleMeetingInfo == null) {
                        // A type 60 message without schedule info previews as an empty string and
                        // skips the sender prefix.
                        previewText = "";
                        break;
                    }
                    String topic = scheduleMeetingInfo.getTopic() == null ? "" : scheduleMeetingInfo.getTopic();
                    // A start time of 0 selects the recurring wording with only the topic.
                    // Otherwise the date (flag 16, DateUtils.FORMAT_SHOW_DATE), the start and end
                    // times (flag 1, FORMAT_SHOW_TIME) and a formatted time range are filled in.
                    if (scheduleMeetingInfo.getStartTime() == 0L) {
                        previewText = context.getString(R.string.zm_lbl_schedule_meeting_des_in_recurring_pin_311995, topic);
                    } else {
                        long startTime = scheduleMeetingInfo.getStartTime();
                        previewText = context.getString(R.string.zm_lbl_schedule_meeting_des_in_pin_311995, topic,
                                DateUtils.formatDateTime(context, scheduleMeetingInfo.getStartTime(), 16),
                                DateUtils.formatDateTime(context, scheduleMeetingInfo.getStartTime(), 1),
                                DateUtils.formatDateTime(context, scheduleMeetingInfo.getEndTime(), 1),
                                TimeFormatUtils.formatTimeRange(context, startTime, scheduleMeetingInfo.getEndTime()));
                    }
                    if (!hideSenderName) {
                        previewText = TextUtils.concat(senderName, ": ", previewText);
                    }
                    break;
                }
                case 61:
                    // The summary text comes from BuddyAvatarHelper.getSummaryText over the MCC
                    // summary info and gets the usual prefix rule.
                    previewText = BuddyAvatarHelper.getSummaryText(context, message.MCCGetSummaryInfo());
                    if (!hideSenderName) {
                        previewText = TextUtils.concat(senderName, ": ", previewText);
                    }
                    break;
                case 62:
                    // Type 62 passes the schedule info and the server time to the summary builder
                    // and never adds a sender prefix.
                    previewText = BuddyAvatarHelper.getSummaryText(context, message.getScheduleMeetingInfo(), message.getServerSideTime());
                    break;
                case 70:
                    // Types 70 and 71 always put the sender name into the invite label.
                    previewText = context.getString(R.string.zm_msg_e2e_get_invite, senderName);
                    break;
                case 71:
                    previewText = context.getString(R.string.zm_msg_e2e_invite_accepted, senderName);
                    break;
                case 80: {
                    CharSequence body = message.getBody();
                    // The body is first parsed as a revoke action. If that fails, the body is read
                    // as the JID of whoever deleted the message.
                    RevokeAction revokeAction = RevokeAction.loadFromString(body == null ? null : body.toString());
                    if (revokeAction != null) {
                        previewText = revokeAction.toMessage(context, messengerInstance);
                    } else {
                        String deleterJid = (String) message.getBody();
                        // A deleter matching the user gives the "deleted by me" label. A known
                        // buddy's name replaces senderName in the "deleted by other" label. An
                        // unknown or empty JID shows the raw body.
                        if (StringUtils.isSameString(deleterJid, myself.getJid())) {
                            previewText = context.getString(R.string.zm_msg_delete_by_me_24679);
                        } else if (!StringUtils.isEmptyOrNull(deleterJid)) {
                            ZoomBuddy deleterBuddy = zoomMessenger.getBuddyWithJID(deleterJid);
                            if (deleterBuddy != null) {
                                senderName = BuddyDisplayNames.getDisplayName(deleterBuddy, null);
                                previewText = context.getString(R.string.zm_msg_delete_by_other_24679, senderName);
                            } else {
                                previewText = body;
                            }
                        } else {
                            previewText = body;
                        }
                    }
                    // A null or empty type 80 result becomes "", so this case never returns null.
                    if (StringUtils.isEmptyOrNull(previewText)) {
                        previewText = "";
                    }
                    break;
                }
                case 101:
                    previewText = context.getString(R.string.zm_msg_phone_calling_out_895990);
                    break;
                case 102:
                    previewText = context.getString(R.string.zm_mm_phone_accepted_call_895990);
                    break;
                case 103:
                    previewText = context.getString(R.string.zm_mm_phone_declined_call_895990);
                    break;
                case 104:
                    previewText = context.getString(R.string.zm_mm_phone_missed_call_895990);
                    break;
                default:
                    previewText = null;
                    break;
            }
            // A deleted thread overrides every case above. The prefix here follows showSenderName
            // alone, so it appears in one-to-one chats too when showSenderName is set.
            if (message.IsDeletedThread()) {
                if (showSenderName) {
                    StringBuilder startBuilder = BundleFactory.concatToBuilder(senderName, ": ");
                    return BuilderFlagHelper.appendString(context, R.string.zm_lbl_msg_deleted_thread_88133, startBuilder);
                }
                previewText = context.getResources().getString(R.string.zm_lbl_msg_deleted_thread_88133);
            }
            return previewText;
        }
        // Messages that fail couldReallySupport show the server's backward-compatibility content,
        // or the generic unsupported label, with the same prefix rule as unsupport type 3.
        ZMsgProtos.MsgBackwardCompatibilityInfo msgBackwardCompatibilityInfo = message.getBackwardCompatibilityInfo();
        String bcContent;
        if (msgBackwardCompatibilityInfo != null && !StringUtils.isEmptyOrNull(msgBackwardCompatibilityInfo.getBcContent())) {
            bcContent = msgBackwardCompatibilityInfo.getBcContent();
        } else {
            bcContent = context.getString(R.string.zm_msg_unsupport_message_13802);
        }
        if (isFromMe && !showSenderName) {
            return bcContent;
        }
        return TextUtils.concat(senderName, ": ", bcContent);
    }

    public static boolean hasUpcomingReminder(MessengerInstance messengerInstance, String sessionId) {
        // This is true only when the schedule manager exists and reports at least one reminded
        // upcoming item for the session.
        ScheduleChannelMeetingMgr scheduleChannelMgr = messengerInstance.getScheduleChannelMeetingMgr();
        if (scheduleChannelMgr == null) {
            return false;
        }
        IMProtos.IMChanelRemindedUpcomingItemList iMChanelRemindedUpcomingItem = scheduleChannelMgr.getIMChanelRemindedUpcomingItem(sessionId);
        if (iMChanelRemindedUpcomingItem == null || iMChanelRemindedUpcomingItem.getChanelRemindedUpcomingItemCount() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The chat opens through startChat with the given bundle; the deep-link handler and callback
     * are passed along to it.
     */
    public static void startChatFromDeepLink(@NonNull IIMChatService iIMChatService, @NonNull FragmentActivity fragmentActivity, @NonNull String sessionId, @NonNull Bundle bundle, @NonNull DeepLinkHandler deepLinkHandler, @Nullable CallbackResult callbackResult) {
        startChat(iIMChatService, fragmentActivity, sessionId, bundle, deepLinkHandler, callbackResult);
    }

    /**
     * A null phone number never matches. Groups match if any member's phone number is equal. A
     * one-to-one chat matches when the buddy found by that number has the session's JID.
     */
    public static boolean isPhoneNumberMatched(@NonNull ZoomMessenger zoomMessenger, @NonNull ChatListItem chatListItem, @Nullable String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        if (chatListItem.isGroup()) {
            ZoomGroup groupById = zoomMessenger.getGroupById(chatListItem.getSessionId());
            if (groupById == null) {
                return false;
            }
            int buddyCount = groupById.getBuddyCount();
            // Members are read by index from 0 to getBuddyCount() - 1. Null entries are skipped,
            // and the loop returns on the first match.
            for (int index = 0; index < buddyCount; index++) {
                ZoomBuddy buddyAt = groupById.getBuddyAt(index);
                if (buddyAt != null && StringUtils.isSameString(phoneNumber, buddyAt.getPhoneNumber())) {
                    return true;
                }
            }
            return false;
        }
        ZoomBuddy buddyWithPhoneNumber = zoomMessenger.getBuddyWithPhoneNumber(phoneNumber);
        if (buddyWithPhoneNumber == null) {
            return false;
        }
        return StringUtils.isSameString(chatListItem.getSessionId(), buddyWithPhoneNumber.getJid());
    }

    /**
     * This only collects the inputs InviteLinkHelper.canShare needs: the messenger's invite-link
     * switch, the user's owner or sub-admin role, and whether the user is in the owner's
     * organization. A null session or messenger is false.
     */
    public static boolean canShareInviteLink(@NonNull MessengerInstance messengerInstance, @Nullable String sessionId, boolean allowExternal, boolean isReadOnly, boolean isArchived) {
        if (sessionId == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        return InviteLinkHelper.Companion.canShare(messengerInstance, sessionId, allowExternal, zoomMessenger.isEnableShareInviteLink(), messengerInstance.isChannelOwnerOrSubAdmin(sessionId), messengerInstance.amISameOrgWithOwner(sessionId), isReadOnly, isArchived);
    }

    /**
     * A session is deep-linkable only when the deep-link manager exists and allows it, the item is
     * a group, and the group resolves and is not archived.
     */
    public static boolean isGroupDeepLinkable(@Nullable ChatListItem chatListItem, @NonNull MessengerInstance messengerInstance) {
        MMZoomGroup mMZoomGroup = null;
        if (chatListItem == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        DeepLinkV2Manager deepLinkManager = zoomMessenger.getDeepLinkManager();
        // Only an explicit FALSE from isLinkingEnable blocks. A null answer lets the check
        // continue.
        if (deepLinkManager == null || Boolean.FALSE.equals(deepLinkManager.isLinkingEnable(chatListItem.getSessionId(), "", 0L)) || !chatListItem.isGroup()) {
            return false;
        }
        ZoomGroup groupById = zoomMessenger.getGroupById(chatListItem.getSessionId());
        if (groupById != null) {
            mMZoomGroup = MMZoomGroup.initWithZoomGroup(groupById, messengerInstance);
        }
        return (mMZoomGroup == null || mMZoomGroup.isArchive()) ? false : true;
    }

    /**
     * A null or empty list is returned as the same object. Any other list is copied and sorted
     * with SessionComparator under the current locale, and the caller's list is left unchanged.
     */
    public static List<ChatListItem> sortSessionList(@Nullable List<ChatListItem> list) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            return list;
        }
        List<ChatListItem> arrayList = new ArrayList<>(list);
        Collections.sort(arrayList, new SessionComparator(RegionUtils.getCurrentLocale()));
        return arrayList;
    }

    @Nullable
    public static NotificationSettingMgr getNotificationSettingMgr() {
        long notificationSettingMgrHandle = CommonConfigManager.getInstance().getCommonApp().getNotificationSettingMgrHandle();
        if (notificationSettingMgrHandle == 0L) {
            return null;
        }
        // In the conference process a warning is logged and null is returned, even though a handle
        // exists.
        if (CommonConfigManager.getInstance().isConfProcess()) {
            BundleFactory.logWarning("the method getNotificationSettingMgr() should not be called in conf process");
            return null;
        }
        // Each call wraps the handle in a new NotificationSettingMgr instance.
        return new NotificationSettingMgr(notificationSettingMgrHandle);
    }

    public static boolean isAtAllEnabled(@NonNull ZoomMessenger zoomMessenger, @NonNull String sessionId) {
        // A session with no group, such as a one-to-one chat or an unknown id, counts as having
        // @all enabled.
        ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
        if (groupById == null) {
            return true;
        }
        return groupById.isAtAllEnabledInSession();
    }

    @Nullable
    public static CharSequence getSessionPreview(@NonNull Context context, @Nullable String sessionId, @Nullable ZoomMessage zoomMessage, boolean isRestricted, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        return getSessionPreviewWithOptions(context, sessionId, zoomMessage, false, isRestricted, messengerInstance, navContext);
    }

    @Nullable
    public static CharSequence getSessionPreviewWithOptions(@Nullable Context context, @Nullable String sessionId, @Nullable ZoomMessage zoomMessage, boolean showSenderName, boolean isRestricted, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        if (StringUtils.isEmptyOrNull(sessionId) || context == null || zoomMessage == null) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomChatSession sessionById = zoomMessenger.getSessionById(sessionId);
        if (sessionById == null) {
            return null;
        }
        return buildSessionPreviewText(context, sessionById, zoomMessage, zoomMessenger, showSenderName, isRestricted, messengerInstance, navContext);
    }

    @Nullable
    public static CharSequence getSessionPreviewForSession(@NonNull Context context, @NonNull ZoomChatSession zoomChatSession, @Nullable ZoomMessage zoomMessage, @NonNull ZoomMessenger zoomMessenger, boolean isRestricted, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        if (zoomMessage == null) {
            return null;
        }
        return buildSessionPreviewText(context, zoomChatSession, zoomMessage, zoomMessenger, false, isRestricted, messengerInstance, navContext);
    }

    /**
     * A null JID is never in a session. For groups, the messenger is asked about membership; a
     * one-to-one chat matches when its session id equals the JID.
     */
    public static boolean isBuddyInSession(@NonNull ZoomMessenger zoomMessenger, @NonNull ChatListItem chatListItem, @Nullable String buddyJid) {
        if (buddyJid == null) {
            return false;
        }
        if (chatListItem.isGroup()) {
            return zoomMessenger.isBuddyWithJIDInGroup(buddyJid, chatListItem.getSessionId());
        }
        return StringUtils.isSameString(chatListItem.getSessionId(), buddyJid);
    }

    public static void openScheduleChannel(FragmentActivity fragmentActivity, IMProtos.ScheduleMeetingInfo scheduleMeetingInfo, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        // The meeting's channel id is opened as a chat session. Null info or activity does
        // nothing, and an empty channel id is rejected by openChatSession.
        if (scheduleMeetingInfo != null && fragmentActivity != null) {
            openChatSession(fragmentActivity, scheduleMeetingInfo.getCmcChannelId(), messengerInstance, navContext);
        }
    }

    public static void openChatSession(@Nullable FragmentActivity fragmentActivity, @Nullable String sessionId, @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        if (!StringUtils.isEmptyOrNull(sessionId) && fragmentActivity != null) {
            ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
            // The open goes ahead when the messenger is missing or its connection is good. Only a
            // messenger that reports a bad connection shows the disconnected toast.
            if (zoomMessenger == null || zoomMessenger.isConnectionGood()) {
                IIMChatService iIMChatService = (IIMChatService) ServiceBridge.getInstance().getService(IIMChatService.class);
                if (iIMChatService != null) {
                    ZoomGroup groupById = zoomMessenger == null ? null : zoomMessenger.getGroupById(sessionId);
                    // The bundle asks startChat not to close the existing fragment, and it is
                    // reused by the delayed start in handleChatStartResult.
                    Bundle createBundle = BundleFactory.newBundleWithBoolean("NEED_CLOSE_EXISTING_FRAGMENT", false);
                    // A locally known group opens right away. An unknown session is first resolved
                    // through groupOpener, whose callback decides what happens next.
                    if (groupById != null) {
                        iIMChatService.startChat(fragmentActivity, sessionId, true, createBundle);
                    } else {
                        navContext.getChatNavigation().groupOpener.openGroup(sessionId, null, 3, false, (resultCode, subCode, callbackResult) -> {
                            handleChatStartResult(navContext, fragmentActivity, sessionId, iIMChatService, createBundle, resultCode, subCode, callbackResult);
                        });
                    }
                }
            } else {
                ToastUtils.show((int) R.string.zm_msg_disconnected_try_again, 1);
            }
        }
    }

    /**
     * Handles the group opener's answer: result code 0 starts the chat; result code 9 with
     * sub-code 13 shows a dialog; every other outcome shows the no-chat toast.
     */
    private static void handleChatStartResult(@NonNull NavContext navContext, @NonNull FragmentActivity fragmentActivity, @NonNull String sessionId, IIMChatService iIMChatService, Bundle bundle, Integer resultCode, Integer subCode, CallbackResult callbackResult) {
        // A missing result code is treated as -1, which falls to the generic error toast.
        int code = resultCode == null ? -1 : resultCode;
        if (code == 0) {
            // The chat start is wrapped in a Runnable so that chatStartHandler can decide when, or
            // whether, to run it.
            navContext.getChatNavigation().chatStartHandler.handle(fragmentActivity, sessionId, () -> iIMChatService.startChat(fragmentActivity, sessionId, true, bundle));
        } else if (code == 9) {
            if (subCode == null || subCode.intValue() != 13) {
                ToastUtils.show((int) R.string.zm_deeplink_error_no_chat_356146, 1);
                return;
            }
            // The dialog needs a ZMActivity. For any other activity this outcome shows nothing at
            // all.
            if (fragmentActivity instanceof ZMActivity) {
                DialogUtils.showMessageDialog((ZMActivity) fragmentActivity, (int) R.string.zm_deeplink_error_sub_cmc_not_in_channel_896787, (int) R.string.zm_btn_ok);
            }
        } else {
            ToastUtils.show((int) R.string.zm_deeplink_error_no_chat_356146, 1);
        }
    }

    private static void startChat(@NonNull IIMChatService iIMChatService, @NonNull FragmentActivity fragmentActivity, @NonNull String sessionId, @NonNull Bundle bundle, @NonNull DeepLinkHandler deepLinkHandler, @Nullable CallbackResult callbackResult) {
        // The chat always opens as a group session (third argument true), whatever the session id
        // is.
        iIMChatService.startChat(fragmentActivity, sessionId, true, bundle);
    }

    /**
     * Returns whether a list row shows the new unread indicator. This is false when the messenger
     * is missing or the new sidebar style is off.
     */
    public static boolean shouldShowUnreadIndicator(@NonNull MessengerInstance messengerInstance, @NonNull ChatListItem chatListItem) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null || !messengerInstance.isEnableNewUnreadStyleInSidebar()) {
            return false;
        }
        int unreadCount = chatListItem.getUnreadCount();
        int mentionCount = chatListItem.getMentionCount();
        int notifyCount = chatListItem.getNotifyCount();
        boolean isMuted = chatListItem.isMuted();
        boolean isGroup = chatListItem.isGroup();
        boolean isSelfJid = ChatUtils.isSelfJid(chatListItem.getSessionId(), messengerInstance);
        boolean isStrangerEntry = chatListItem instanceof ContactChatListEntry ? ((ContactChatListEntry) chatListItem).isContactEntry : false;
        boolean isFlagged = chatListItem.isFlagged();
        String contactRequestsSessionID = zoomMessenger.getContactRequestsSessionID();
        // Muted rows show the indicator only for unread messages, or when marked unread with an
        // unread count of exactly 0.
        if (isMuted) {
            if (unreadCount > 0 || (chatListItem.isMarkedUnread() && unreadCount == 0)) {
                return true;
            }
            return false;
        }
        boolean isMyNotesGlobalEnable = zoomMessenger.isEnableMyNoteNotificationSetting();
        // Groups, and the self-JID session when note notifications are enabled, light up for
        // notifications with no mentions and no unread messages. The contact-requests session is
        // excluded here.
        if (mentionCount == 0 && notifyCount > 0 && unreadCount <= 0 && (isGroup || (isSelfJid && isMyNotesGlobalEnable))) {
            if (!TextUtils.equals(contactRequestsSessionID, chatListItem.getSessionId())) {
                return true;
            }
        }
        // Flagged rows always show it, except contact entries from ContactChatListEntry.
        if (isFlagged && !isStrangerEntry) {
            return true;
        }
        // Group chats and enabled notes count mentions; other chats count notifications
        int badgeCount = ((isGroup || (isSelfJid && isMyNotesGlobalEnable)) ? mentionCount : notifyCount) + unreadCount;
        // The contact-requests session counts notifications only. For example, a group row with 2
        // mentions, 3 unread and 5 notifications has a badge of 5, while the contact-requests row
        // with the same counts has a badge of 5 from notifications alone.
        if (TextUtils.equals(contactRequestsSessionID, chatListItem.getSessionId())) {
            badgeCount = notifyCount;
        }
        return badgeCount != 0;
    }

    public static void openBotCalendarCard(Activity activity, @Nullable IMProtos.ScheduleMeetingInfo scheduleMeetingInfo) {
        // Only bot cards whose status has bit 8 clear open. The event is found by the meeting
        // number, and both services must exist with the header card setting on.
        if (scheduleMeetingInfo != null && scheduleMeetingInfo.getIsBotCard() && (scheduleMeetingInfo.getStatus() & 8L) != 8L) {
            IMainService iMainService = (IMainService) ServiceBridge.getInstance().getService(IMainService.class);
            IZCalendarService iZCalendarService = (IZCalendarService) ServiceBridge.getInstance().getService(IZCalendarService.class);
            if (iMainService != null && iZCalendarService != null && iMainService.isEnableCmcScheduleCardOnHeader()) {
                iZCalendarService.openCalendarEventDetail(activity, scheduleMeetingInfo.getNumber());
            }
        }
    }

    public static void openCalendarEventDetail(Activity activity, @Nullable IMProtos.ScheduleMeetingInfo scheduleMeetingInfo, @Nullable String eventId) {
        // Same card test as openBotCalendarCard. The event is opened by the given eventId through
        // the v2 call, only when ZmOsUtils.isAtLeastP() holds.
        if (scheduleMeetingInfo != null && scheduleMeetingInfo.getIsBotCard() && (scheduleMeetingInfo.getStatus() & 8L) != 8L) {
            IZCalendarService iZCalendarService = (IZCalendarService) ServiceBridge.getInstance().getService(IZCalendarService.class);
            if (iZCalendarService != null && ZmOsUtils.isAtLeastP()) {
                iZCalendarService.openCalendarEventDetail_v2(activity, eventId);
            }
        }
    }

    public static boolean isFileTransferMessage(@Nullable MessageItem messageItem) {
        if (messageItem == null) {
            return false;
        }
        int messageType = messageItem.messageType;
        // True only for message types 69 and 70 that also have a non-empty local file path.
        if ((messageType != 69 && messageType != 70) || StringUtils.isEmptyOrNull(messageItem.localFilePath)) {
            return false;
        }
        return true;
    }

    public static boolean isCopyableMessage(@NonNull ZoomMessenger zoomMessenger, @NonNull MessageItem messageItem) {
        boolean isPureText = false;
        ZoomChatSession sessionById = zoomMessenger.getSessionById(messageItem.sessionId);
        // The backing ZoomMessage is looked up only to learn whether it is pure text. A missing
        // session or message leaves that false.
        ZoomMessage messageById = sessionById != null ? sessionById.getMessageById(messageItem.messageId) : null;
        if (messageById != null && messageById.isPureTextMessage()) {
            isPureText = true;
        }
        messageItem.extraItems.size();
        int messageType = messageItem.messageType;
        // Types 59 and 60 are copyable only as pure text. Types 0 and 1 are always copyable, and
        // every other type never is.
        if (messageType == 59 || messageType == 60) {
            return isPureText;
        }
        if (messageType == 1 || messageType == 0) {
            return true;
        }
        return false;
    }

    /**
     * A message can be pinned only when it allows pinning, pinning is enabled, and the session
     * grants pin permission. It must also not be sent by the user, and not be a reply root or
     * carry thread replies.
     */
    public static boolean canPinMessage(MessengerInstance messengerInstance, @Nullable MessageItem messageItem) {
        if (messageItem == null) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!messageItem.pinAllowed) {
            return false;
        }
        String sessionId = messageItem.sessionId;
        boolean isPinMessageEnabled = zoomMessenger.isPinMessageEnabled();
        boolean hasReplies = true;
        // A reply root, or any nonzero thread reply count, counts as having replies and blocks
        // pinning.
        if (!messageItem.isReplyRoot && messageItem.threadReplyCount == 0) {
            hasReplies = false;
        }
        boolean isSelfSent = messageItem.isSelfSent();
        // The session info is requested with true as its second argument, and its pin permission
        // is read directly.
        boolean hasPinPermission = messengerInstance.getSessionManager().getSessionInfo(sessionId, true).hasPinPermission();
        if (!isPinMessageEnabled || !hasPinPermission || isSelfSent || hasReplies) {
            return false;
        }
        return true;
    }

    public static String updateChannelNewBadge(MessengerInstance messengerInstance, @Nullable String sessionId) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        IndividualChannelStatusMgr individualChannelStatusMgr = messengerInstance.getIndividualChannelStatusMgr();
        // Nothing is updated, and null is returned, unless the channel currently carries a new
        // badge.
        if (individualChannelStatusMgr == null || !individualChannelStatusMgr.isChannelWithNewBadge(sessionId)) {
            return null;
        }
        // One badge item for the session, of type 0, is sent to the manager, and the manager's
        // string result is returned unchanged.
        return individualChannelStatusMgr.updateNewBadgeStatus(Collections.singletonList((ZMsgProtos.NewBadgeItemInfo) ZMsgProtos.NewBadgeItemInfo.newBuilder().setSessionOrSpaceId(sessionId).setType(0).build()), 0, false);
    }

    public static void showUnshareFileError(@Nullable Context context, long errorCode, boolean isDeleteAction) {
        // A dialog appears only for a nonzero error code, a context that is an active ZMActivity,
        // and a non-empty message.
        if (errorCode != 0L && (context instanceof ZMActivity)) {
            ZMActivity zMActivity = (ZMActivity) context;
            if (zMActivity.isActive()) {
                // For deletes, only code 40115 has a message (the restriction text), so other
                // delete errors show nothing. For unshares, every nonzero code gets the generic
                // failure text.
                String string = isDeleteAction ? errorCode == 40115L ? zMActivity.getString(R.string.zm_im_delete_file_restrictions_878651) : null : zMActivity.getString(R.string.zm_alert_unshare_file_failed);
                if (!StringUtils.isEmptyOrNull(string)) {
                    ErrorMsgDialog.newInstance(string, -1).show(zMActivity.getSupportFragmentManager(), ErrorMsgDialog.class.getName());
                }
            }
        }
    }

    /**
     * Decides whether the user may start an instant meeting in a channel, from account settings or
     * thread info, the member limit, and the channel's who-can setting.
     */
    public static boolean canStartChannelInstantMeeting(MessengerInstance messengerInstance, @Nullable String sessionId, @Nullable ThreadInfo threadInfo) {
        int memberLimit;
        boolean disabledByAccount;
        boolean onlyOwnerAdmin;
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
        if (groupById == null) {
            return false;
        }
        int whoCanChannelInstantMeeting = groupById.getWhoCanChannelInstantMeeting();
        // Users in the group owner's account take the limit and access flags from the messenger's
        // account settings. Others take them from threadInfo, where access level 2 disables and 1
        // restricts to owners and admins. With neither, nothing is limited.
        if (ZmMessengerHelper.amISameAccountWithGroupOwner(zoomMessenger, sessionId)) {
            memberLimit = zoomMessenger.getChannelInstantMeetingLimitMembers();
            disabledByAccount = zoomMessenger.isAccountDisableChannelInstantMeeting();
            onlyOwnerAdmin = zoomMessenger.isAccountChannelInstantMeetingOnlyOwnerAdmin();
        } else if (threadInfo != null) {
            memberLimit = threadInfo.getMemberLimit();
            disabledByAccount = threadInfo.getAccessLevel() == 2;
            onlyOwnerAdmin = threadInfo.getAccessLevel() == 1;
        } else {
            memberLimit = 0;
            onlyOwnerAdmin = false;
            disabledByAccount = false;
        }
        int channelMemberCount = messengerInstance.getChannelMemberCount(sessionId);
        if (groupById.isAudited()) {
            // Audited groups count one member fewer, floored at 0. For example, 101 members with a
            // limit of 100 count as 100, which is not over the limit.
            channelMemberCount = Math.max(channelMemberCount - 1, 0);
        }
        // A limit of 0 or less means no limit.
        boolean overLimit = memberLimit > 0 && channelMemberCount > memberLimit;
        boolean isChannelOwnerOrAdminOrSubAdmin = messengerInstance.isChannelOwnerOrAdminOrSubAdmin(sessionId);
        if (disabledByAccount || overLimit) {
            return false;
        }
        // With the owner-admin restriction, who-can value 1 refuses and other values defer to the
        // user's role. Without it, value 0 allows everyone, 2 defers to the role, and any other
        // value refuses.
        if (onlyOwnerAdmin) {
            if (whoCanChannelInstantMeeting != 1) {
                return isChannelOwnerOrAdminOrSubAdmin;
            }
            return false;
        } else if (whoCanChannelInstantMeeting != 0) {
            if (whoCanChannelInstantMeeting != 2) {
                return false;
            }
            return isChannelOwnerOrAdminOrSubAdmin;
        } else {
            return true;
        }
    }

    /**
     * Each pair half is true if any section block of the template gives true for that half. A null
     * template or empty body gives (false, false).
     */
    public static Pair<Boolean, Boolean> getBlockAndMuteStatus(MessageTemplate messageTemplate) {
        if (messageTemplate != null) {
            if (!CollectionUtils.isCollectionEmpty(messageTemplate.getBody())) {
                List<SectionBlock> arrayList = new ArrayList<>();
                for (TemplateElement templateElement : messageTemplate.getBody()) {
                    if (templateElement instanceof SectionBlock) {
                        arrayList.add((SectionBlock) templateElement);
                    }
                }
                boolean hasFirst = false;
                boolean hasSecond = false;
                for (SectionBlock templateGroup : arrayList) {
                    Pair<Boolean, Boolean> contactStatusPair = getContactStatusPair(templateGroup.getElements(), messageTemplate.getSettings());
                    // Once a half becomes true, later blocks cannot reset it, so the loop acts as
                    // a logical OR over all blocks.
                    if (!hasFirst) {
                        if (!((Boolean) contactStatusPair.getFirst()).booleanValue()) {
                            hasFirst = false;
                        } else {
                            hasFirst = true;
                        }
                    }
                    if (!hasSecond) {
                        if (!((Boolean) contactStatusPair.getSecond()).booleanValue()) {
                            hasSecond = false;
                        } else {
                            hasSecond = true;
                        }
                    }
                }
                return new Pair<>(Boolean.valueOf(hasFirst), Boolean.valueOf(hasSecond));
            }
        }
        Boolean bool = Boolean.FALSE;
        return new Pair<>(bool, bool);
    }

    @NonNull
    public static Pair<Boolean, Boolean> getContactStatusPair(List<TemplateElement> list, SidebarConfig sidebarConfig) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            Boolean bool = Boolean.FALSE;
            return new Pair<>(bool, bool);
        }
        boolean hasChannel = false;
        boolean hasNonMeetingAsset = false;
        for (TemplateElement next : list) {
            if ((next instanceof MessageAssetBean) && !((MessageAssetBean) next).isMeetingAsset()) {
                hasNonMeetingAsset = true;
            }
            if (next instanceof ChannelBean) {
                hasChannel = true;
            }
        }
        return new Pair<>(Boolean.valueOf(sidebarConfig != null && sidebarConfig.getForm() && hasNonMeetingAsset), Boolean.valueOf(hasChannel));
    }

    /**
     * Removes every font-style range whose type has bit 2048 set and keeps the text around those
     * ranges. A range covering the whole text, or no such range, returns the input as it is.
     */
    private static SpannableStringBuilder trimStyledText(SpannableStringBuilder spannableStringBuilder, ZMsgProtos.FontStyle fontStyle) {
        if (StringUtils.isEmptyOrNull(spannableStringBuilder) || fontStyle == null) {
            return spannableStringBuilder;
        }
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
        int lastEnd = -1;
        for (int index = 0; index < fontStyle.getItemCount(); index++) {
            ZMsgProtos.FontStyleItem item = fontStyle.getItem(index);
            if ((item.getType() & 2048) == 2048) {
                int startpos = item.getStartpos();
                // The text between the previous range's inclusive end and this range's start is
                // copied. On the first range lastEnd is -1, so copying starts at index 0.
                if (lastEnd >= -1 && lastEnd < startpos && startpos <= spannableStringBuilder.length()) {
                    spannableStringBuilder2.append(spannableStringBuilder.subSequence(lastEnd + 1, startpos));
                }
                lastEnd = item.getEndpos();
                // A range from 0 to the last index covers everything, so the input is returned
                // untouched.
                if (startpos == 0 && lastEnd == spannableStringBuilder.length() - 1) {
                    return spannableStringBuilder;
                }
            }
        }
        // After the loop the text after the last range is appended and one leading newline is
        // dropped. For example, "quote\ntext" with a range 0 to 4 keeps "\ntext" and returns
        // "text"; "abc\nquote\ndef" with range 4 to 8 returns "abc\n\ndef".
        if (lastEnd != -1) {
            if (lastEnd > 0 && lastEnd < spannableStringBuilder.length()) {
                spannableStringBuilder2.append(spannableStringBuilder.subSequence(lastEnd + 1, spannableStringBuilder.length()));
            }
            if (spannableStringBuilder2.toString().startsWith("\n")) {
                spannableStringBuilder2.delete(0, 1);
            }
            LogHelper.error(logTag, "output=" + spannableStringBuilder2);
            return spannableStringBuilder2;
        }
        return spannableStringBuilder;
    }

    public static Pair<Boolean, String> getParentBlockStatus(MessengerInstance messengerInstance, String sessionId) {
        // This returns null unless the session is a sub-CMC group whose parent id resolves to a
        // one-to-one session. Otherwise it gives whether that parent user is blocked and the
        // parent user's display name.
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }
        ZoomGroup groupById = zoomMessenger.getGroupById(sessionId);
        if (groupById == null) {
            return null;
        }
        if (!groupById.isSubCmc()) {
            return null;
        }
        String groupCommonInfoParentId = groupById.getGroupCommonInfoParentId();
        ZoomChatSession sessionById = zoomMessenger.getSessionById(groupCommonInfoParentId);
        if (sessionById == null || sessionById.isGroup()) {
            return null;
        }
        ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(groupCommonInfoParentId);
        // The display name comes from the buddy lookup of the parent id, which may be null if that
        // buddy is unknown.
        return new Pair<>(Boolean.valueOf(zoomMessenger.blockUserIsBlocked(groupCommonInfoParentId)), BuddyDisplayNames.getDisplayName(buddyWithJID));
    }

    /**
     * Opens the details page of the scheduled meeting a card stands for: the meeting of the user's
     * meeting list with the card's number; nothing opens for a meeting the list doesn't hold.
     */
    public static void showMeetingDetails(@Nullable ZMActivity activity, @Nullable IMProtos.ScheduleMeetingInfo info) {
        if (activity == null || info == null || StringUtils.isEmptyOrNull(info.getNumber())) {
            return;
        }
        // The card number must parse as a long; Long.parseLong throws NumberFormatException
        // otherwise. The item is looked up by that real meeting number.
        com.belrozo.videobox.view.ScheduledMeetingItem item = com.belrozo.videobox.utils.meeting.MeetingListHelper
                .getMeetingItemByRealNumber(Long.parseLong(info.getNumber()));
        if (item != null) {
            com.belrozo.videobox.fragment.tablet.home.ZmMeetingInfoDialogFragment.showMeetingInfo(
                    activity.getSupportFragmentManager(), item, false);
        }
    }

    /**
     * Opens the details page of one occurrence of a scheduled meeting; params is the occurrence's
     * query (meeting number, occurrence time, series id, meeting ids). The details page here shows
     * the meeting of the user's list by its number, as showMeetingDetails does.
     */
    public static void showMeetingDetailsWithParams(@Nullable ZMActivity activity,
            @Nullable IMProtos.ScheduleMeetingInfo info, @Nullable String params) {
        // The params only reach the log line.
        LogHelper.info("ChatSessionHelper", "showMeetingDetailsWithParams, params: " + params);
        showMeetingDetails(activity, info);
    }

    /**
     * Opens a chat with the people of a scheduled meeting: the meeting's chat channel when it has
     * one, else a group chat made of its attendees (the card's list, else the ones the meeting
     * manager knows), without the user; one attendee gets a one-to-one chat.
     */
    public static void chatWithMeetingMembers(@Nullable ZMActivity activity, @Nullable IMProtos.ScheduleMeetingInfo info,
            @NonNull MessengerInstance messengerInstance, @NonNull NavContext navContext) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        if (activity == null || info == null || zoomMessenger == null) {
            return;
        }
        if (!StringUtils.isEmptyOrNull(info.getCmcChannelId())) {
            navContext.openChatActivity(activity, info.getCmcChannelId(), null, false, false);
            return;
        }
        // The attendee list is copied into an ArrayList so entries can be added and removed, which
        // the list returned by the message itself may not allow.
        List<String> members = new ArrayList<>(info.getAttendeeListList());
        ScheduleChannelMeetingMgr mgr = zoomMessenger.getScheduleChannelMeetingMgr();
        if (members.isEmpty() && mgr != null) {
            // The meeting manager is asked only when the card lists no attendees, searching with
            // an empty query under the meeting number.
            members.addAll(mgr.searchMeetingAttendees("", info.getNumber()));
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself != null) {
            // List.remove removes only the first entry equal to the user's JID.
            members.remove(myself.getJid());
        }
        if (members.size() == 1) {
            navContext.openChatActivity(activity, members.get(0), null, false, false);
            return;
        }
        // Any count other than one, including zero after the removal, goes to makeGroup. The chat
        // opens only when the result is both successful and valid, using its reusable group id.
        com.belrozo.videobox.ptapp.PTAppProtos.MakeGroupResult result = zoomMessenger.makeGroup(members, "", 80L, null, null, null);
        if (result != null && result.getResult() && result.getValid()) {
            navContext.openChatActivity(activity, result.getReusableGroupId(), null, false, false);
        }
    }

    /**
     * Tells the user that a chat request failed, with the server's error code when it gave one
     * (not -1); isE2E: the request was for an encrypted chat, whose files and messages are kept on
     * the devices.
     */
    public static void showErrorToast(@Nullable Context context, long errorCode, boolean isE2E) {
        if (context == null) {
            return;
        }
        String text = context.getString(isE2E ? R.string.zm_msg_e2e_request_failed
                : R.string.zm_alert_unknown_error);
        // An error code of -1 shows the label alone. Any other code is appended, so code 42 shows
        // "label (42)".
        ToastUtils.show(errorCode == -1 ? text : text + " (" + errorCode + ")");
    }
}
