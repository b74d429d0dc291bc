/*
 * Builds ChatInteractInfo protobuf records that describe chat user actions, and passes their
 * serialized bytes to MessengerInstance.reportChatInteract. Each trackChatInteraction overload
 * either fixes all its codes itself or passes its arguments on to the ten-argument form. That form
 * sets only the optional parts that are non-null. buildChatEntityInfo looks up a session and, for
 * groups, its member count, admins and properties. The buildChatMessageEntityInfo methods inspect
 * a message's font style items, attached files and type to raise feature flags. A failed lookup
 * returns a partly filled record instead of throwing, and nothing is reported when the messenger
 * instance is null.
 */
package us.zoom.zmsg.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiFormatHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos.FileIntegrationShareInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle;
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomFile;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage.FileID;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Holds only static helpers; the one shared value is TAG.
 */
public class ChatEventTrackingUtils {
    /**
     * Log tag used when an indent value in a font style item cannot be parsed.
     */
    public static final String TAG = "ChatEventTrackingUtils";

    /**
     * Reports an interaction whose codes are all fixed except the event name, with no chat entity
     * attached. The record is built even when msgr is null, but it is then dropped.
     */
    public static void trackChatInteraction(@Nullable MessengerInstance msgr, int event) {
        byte[] bytes = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(109)
                .setFeatureName(52)
                .setEventType(22)
                .setEventLocation(78)
                .setEventName(event)
                .build()
                .toByteArray();
        if (msgr != null) {
            msgr.reportChatInteract(bytes);
        }
    }

    /**
     * Like the one-code form, but the location is chosen by the caller and the session's entity is
     * attached. buildChatEntityInfo returns an empty entity when the session cannot be resolved,
     * so the report is still sent.
     */
    public static void trackChatInteraction(
            @Nullable MessengerInstance msgr, int event, int eventLocation, @Nullable String sessionId) {
        byte[] bytes = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(93)
                .setFeatureName(50)
                .setEventType(22)
                .setEventLocation(eventLocation)
                .setEventName(event)
                .setChatEntityInfo(buildChatEntityInfo(msgr, sessionId))
                .build()
                .toByteArray();
        if (msgr != null) {
            msgr.reportChatInteract(bytes);
        }
    }

    /**
     * Convenience overload that passes null for the context and both entities, so the ten-argument
     * form leaves all three unset.
     */
    public static void trackChatInteraction(@Nullable MessengerInstance msgr, int event, int feature, int subFeature, int eventSource, int eventLocation, int eventType) {
        trackChatInteraction(msgr, event, feature, subFeature, eventSource, eventLocation, eventType, null, null, null);
    }

    /**
     * Attaches only the chat entity; the event context and message entity stay unset.
     */
    public static void trackChatInteraction(@Nullable MessengerInstance msgr, int event, int feature, int subFeature, int eventSource, int eventLocation, int eventType, ZMsgProtos.ChatEntityInfo chatEntityInfo) {
        trackChatInteraction(msgr, event, feature, subFeature, eventSource, eventLocation, eventType, null, chatEntityInfo, null);
    }

    /**
     * Attaches both entities but no event context.
     */
    public static void trackChatInteraction(@Nullable MessengerInstance msgr, int event, int feature, int subFeature, int eventSource, int eventLocation, int eventType, ZMsgProtos.ChatEntityInfo chatEntityInfo, ZMsgProtos.ChatMessageEntityInfo chatMessageEntityInfo) {
        trackChatInteraction(msgr, event, feature, subFeature, eventSource, eventLocation, eventType, null, chatEntityInfo, chatMessageEntityInfo);
    }

    /**
     * All other overloads with caller-chosen codes end here. The six codes are always set, while
     * the context and the two entities are added only when present.
     */
    public static void trackChatInteraction(@Nullable MessengerInstance msgr,
                                            int event,
                                            int feature,
                                            int subFeature,
                                            int eventSource,
                                            int eventLocation,
                                            int eventType,
                                            @Nullable String eventContext,
                                            @Nullable ZMsgProtos.ChatEntityInfo chatEntityInfo,
                                            @Nullable ZMsgProtos.ChatMessageEntityInfo chatMessageEntityInfo) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventName(event)
                .setFeatureName(feature)
                .setSubFeatureName(subFeature)
                .setEventSource(eventSource)
                .setEventLocation(eventLocation)
                .setEventType(eventType);
        // Generated protobuf setters do not accept null, so each optional part is set only when
        // given.
        if (eventContext != null) {
            builder.setEventContext(eventContext);
        }
        if (chatEntityInfo != null) {
            builder.setChatEntityInfo(chatEntityInfo);
        }
        if (chatMessageEntityInfo != null) {
            builder.setChatMessageEntityInfo(chatMessageEntityInfo);
        }

        // The record is built and serialized only when there is a messenger to receive it.
        if (msgr != null) {
            msgr.reportChatInteract(builder.build().toByteArray());
        }
    }

    /**
     * The user asked to translate a message of a session, or to show its original: a user action
     * (event type 2) from where the screen was opened (source), with the session's entity.
     */
    public static void trackMessageTranslate(@Nullable MessengerInstance msgr, int source, @Nullable String sessionId) {
        // Only source, type, context and entity are set; feature name and event name keep the
        // protobuf default of zero.
        byte[] bytes = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setEventSource(source)
                .setEventType(2)
                .setEventContext("message_translate")
                .setChatEntityInfo(buildChatEntityInfo(msgr, sessionId))
                .build()
                .toByteArray();
        if (msgr != null) {
            msgr.reportChatInteract(bytes);
        }
    }

    /**
     * Resolves the session only to learn whether it is a group, then delegates to the
     * three-argument form. If msgr, its messenger or the session is missing, the entity comes back
     * with no fields at all, not even the session id. The three-argument form, by contrast, always
     * sets the session id.
     */
    @NonNull
    public static ZMsgProtos.ChatEntityInfo buildChatEntityInfo(
            @Nullable MessengerInstance msgr, @Nullable String sessionId) {
        ZMsgProtos.ChatEntityInfo.Builder builder = ZMsgProtos.ChatEntityInfo.newBuilder();
        if (msgr == null) {
            return builder.build();
        }

        ZoomMessenger zoomMessenger = msgr.getZoomMessenger();
        if (zoomMessenger == null) {
            return builder.build();
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return builder.build();
        }

        return buildChatEntityInfo(msgr, session.isGroup(), sessionId);
    }

    /**
     * Sets the session id first, so every return path carries it. One-to-one chats get only a
     * fixed chat source and type. Groups also need the messenger and the group object, and stop
     * early with just the session id if either is missing.
     */
    @NonNull
    public static ZMsgProtos.ChatEntityInfo buildChatEntityInfo(
            @Nullable MessengerInstance msgr, boolean isGroup, @Nullable String sessionId) {
        ZMsgProtos.ChatEntityInfo.Builder builder = ZMsgProtos.ChatEntityInfo.newBuilder();
        builder.setSessionId(StringUtils.safeString(sessionId));

        if (isGroup) {
            if (msgr == null) {
                return builder.build();
            }

            ZoomMessenger zoomMessenger = msgr.getZoomMessenger();
            if (zoomMessenger == null) {
                return builder.build();
            }
            ZoomGroup group = zoomMessenger.getGroupById(sessionId);
            if (group == null) {
                return builder.build();
            }

            boolean isChannel = group.isRoom();
            // Large groups report the total member count, other groups report the buddy count.
            int userCount = zoomMessenger.isLargeGroup(sessionId) ? group.getTotalMemberCount() : group.getBuddyCount();
            builder.setUserCount(userCount);

            //admin id list
            String ownerId = group.getGroupOwner();
            // The owner is added to the admin list for every kind of group when it is known.
            if (ownerId != null) {
                builder.addAdminIdList(ownerId);
            }
            List<String> admins = group.getGroupAdmins();
            List<String> coAdmins = group.getGroupSubAdmins();
            // Admins and sub-admins are added only for channels (group.isRoom()), so a plain group
            // reports at most its owner.
            if (isChannel) {
                builder.addAllAdminIdList(CollectionUtils.mergeLists(admins, coAdmins));
            }

            IMProtos.zGroupProperty groupProperty = group.getGroupProperty();
            if (groupProperty != null) {
                int announceType = groupProperty.getAnnounceType();
                // Maps the announce type to a posting permission code: 0 gives 2, 1 gives 1 and 2
                // gives 3. Any other value leaves posting permissions unset.
                switch (announceType) {
                    case 0:
                        builder.setPostingPermissions(2);
                        break;
                    case 1:
                        builder.setPostingPermissions(1);
                        break;
                    case 2:
                        builder.setPostingPermissions(3);
                        break;
                }
                // Privacy is reported as the inverse of the same-organization restriction.
                builder.setHasPrivacy(!groupProperty.getIsRestrictSameOrg());
            }

            // Chat source is 5 for persistent meeting groups and 2 otherwise; chat type is 3 for
            // channels and 2 for other groups, against 1 for one-to-one chats.
            builder
                    .setChatSource(group.isPersistentMeetingGroup() ? 5 : 2)
                    .setChatType(isChannel ? 3 : 2)
                    .setIsPublic(group.isPublicRoom())
                    .setHasChannelName(!StringUtils.isEmptyOrNull(group.getGroupName()));
        } else {
            builder
                    .setChatSource(2)
                    .setChatType(1);
        }

        return builder.build();
    }

    /**
     * Both shortcuts report event 128 for feature 53 with no entity. They differ only in source,
     * location and event type.
     */
    public static void trackChatEventWithDefaults(@Nullable MessengerInstance msgr) {
        trackChatInteraction(msgr, 128, 53, 0, 285, 78, 22);
    }

    public static void trackChatEvent(@Nullable MessengerInstance msgr) {
        trackChatInteraction(msgr, 128, 53, 0, 94, 42, 24);
    }

    /**
     * Reports a bot interaction with the session's entity and the caller's bot entity.
     * botEntityInfo goes straight to a protobuf setter, so it must be non-null.
     */
    public static void trackBotInteraction(
            @Nullable MessengerInstance msgr, @Nullable String sessionId, ZMsgProtos.ChatBotMessageEntityInfo botEntityInfo) {
        ZMsgProtos.ChatInteractInfo.Builder builder = ZMsgProtos.ChatInteractInfo.newBuilder()
                .setFeatureName(51)
                .setEventType(22)
                .setEventSource(109)
                .setEventName(210)
                .setChatEntityInfo(buildChatEntityInfo(msgr, sessionId))
                .setBotEntityInfo(botEntityInfo);
        ZMsgProtos.ChatInteractInfo chatInteractInfo = builder.build();
        byte[] bytes = chatInteractInfo.toByteArray();
        if (msgr != null) {
            msgr.reportChatInteract(bytes);
        }
    }

    /**
     * Describes a stored message by its features. Lookups run in order: messenger instance,
     * messenger, session, then message. If any is missing, the record comes back empty with no
     * message id. The result is then built from mentions, emoji spans, file integration, font
     * style items, the states of attached files, playable video and message type.
     */
    @NonNull
    public static ZMsgProtos.ChatMessageEntityInfo buildChatMessageEntityInfo(
            @Nullable MessengerInstance msgr, @Nullable String sessionId, @Nullable String messageId) {
        ZMsgProtos.ChatMessageEntityInfo.Builder builder =
                ZMsgProtos.ChatMessageEntityInfo.newBuilder();

        if (msgr == null) {
            return builder.build();
        }

        ZoomMessenger zoomMessenger = msgr.getZoomMessenger();
        if (zoomMessenger == null) {
            return builder.build();
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return builder.build();
        }

        ZoomMessage message = session.getMessageById(messageId);
        if (message == null) {
            return builder.build();
        }

        // Mentions count only when the at-info list exists and has at least one item.
        builder
                .setMessageId(StringUtils.safeString(messageId))
                .setHasMentions(message.getMsgAtInfoList() != null && !CollectionUtils.isCollectionEmpty(
                        message.getMsgAtInfoList().getAtInfoItemList()));

        // text
        builder.setHasEmojis(EmojiFormatHelper.hasEmojiSpan(message.getBody()));

        // link
        FileIntegrationShareInfo fileIntegrationShareInfo = message.getFileIntegrationShareInfo();
        // A file integration share raises at most one provider flag; see setFileIntegrationFlags.
        setFileIntegrationFlags(builder, fileIntegrationShareInfo);

        // file
        List<FileID> zoomFileList = message.getAllFiles();
        // A message counts as having a file if it lists files or has a non-zero integration type.
        // For example, no files but integration type 3 still gives true.
        builder.setHasFile(!CollectionUtils.isCollectionEmpty(zoomFileList) || (fileIntegrationShareInfo != null && fileIntegrationShareInfo.getType() != 0));

        int msgType = message.getMessageType();

        // format
        FontStyle fontStyle = message.getFontStyte();
        if (fontStyle != null) {
            // Flags only ever go from false to true, so the order of style items does not matter
            // and repeated items are harmless.
            for (FontStyleItem fontStyleItem : fontStyle.getItemList()) {
                long type = fontStyleItem.getType();
                // text format
                if (type > 0 && type < 1048576) {// 1  << 20 for filter font style.
                    builder.setHasFormat(true);
                }

                // Types are matched exactly, so only 3 counts as bold plus italics. A value such
                // as 5 matches no branch and sets only hasFormat.
                if (1L == type) {
                    builder.setHasBold(true);
                } else if (2L == type) {
                    builder.setHasItalics(true);
                } else if (3L == type) {
                    builder.setHasBold(true).setHasItalics(true);
                } else if (8L == type) {
                    builder.setHasBulletedList(true);
                } else if (4L == type) {
                    builder.setHasStrikethrough(true);
                } else if (32L == type) {
                    builder.setHasUnderline(true);
                } else if (2048L == type) {
                    builder.setHasQuotes(true);
                } else if (16L == type) {
                    builder.setHasNumberedList(true);
                } else if (64L == type) {
                    builder.setHasSize(true);
                } else if (128L == type || 256L == type) {
                    builder.setHasColor(true);
                }
                // paragraph
                else if (512L == type) {
                    final String indentLevelStr = fontStyleItem.getReserve1();
                    int indentLevel;
                    try {
                        // reserve1 holds the indent, and negative values are clamped to 0. The
                        // flag is set only for values of 40 or more: "85" gives 85 / 40 = 2 and
                        // sets it, "39" gives 0 and does not. A null or non-numeric string makes
                        // Integer.parseInt throw NumberFormatException, which is logged and sets
                        // nothing.
                        indentLevel = Math.max(0, Integer.parseInt(indentLevelStr));
                        int indentVal = indentLevel / 40;
                        indentVal = Math.min(indentVal, 6);
                        if (indentVal > 0) {
                            builder.setHasIncreaseIndent(true);
                        }
                    } catch (Exception e) {
                        LogHelper.error(TAG, "reserve1: %s is not number", indentLevelStr);
                    }
                } else if (1024L == type) {
                    builder.setHasParagraph(true);
                }
                // deeplink/link
                else if (4096L == type) {
                    // URLs are taken from reserve1 and checked for deep links only when there are
                    // one to four of them. hasLink is set in every case, even with zero or five
                    // URLs.
                    List<String> deepLinkList = StringUtils.findUrls(fontStyleItem.getReserve1());
                    if (!CollectionUtils.isCollectionEmpty(deepLinkList)
                            && deepLinkList.size() <= 4) {
                        for (String deeplink : deepLinkList) {
                            // zoomMessenger is known to be non-null here from the earlier lookup
                            // chain.
                            if (zoomMessenger.isDeepLink(deeplink)) {
                                builder.setHasDeeplink(true);
                                break;
                            }
                        }
                    }
                    builder.setHasLink(true);
                }
                // GIF image. use style type to judge.
                else if (67108864L == type) {
                    builder.setHasGif(true);
                } else if (16777216L == type) {
                    builder.setHasGif(true);
                }
            }
        }

        // Picks which file ids to inspect. Message type 17 takes every file the content manager
        // holds for the message. Other types take only the file at index 0. If there is none and
        // the type is 10, a copy of the message's own file list is used.
        List<FileID> fileIDList = null;
        MMFileContentMgr fileContentMgr = msgr.getFileContentMgr();
        if (fileContentMgr != null) {
            if (msgType == 17) {
                fileIDList = fileContentMgr.getAllFileWithMsgID(sessionId, messageId);
            } else {
                ZoomFile zoomFile = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, messageId, 0);
                if (zoomFile != null) {
                    String fileWebID = zoomFile.getWebFileID();
                    // The file object from the manager is released through it once its web id has
                    // been read; each file in the loop below is released the same way.
                    fileContentMgr.destroyFileObject(zoomFile);
                    FileID fileID = new FileID();
                    fileID.fileIndex = 0;
                    fileID.fileWebID = fileWebID;
                    fileIDList = new ArrayList<>();
                    fileIDList.add(fileID);
                } else if (msgType == 10 && !CollectionUtils.isCollectionEmpty(zoomFileList)) {
                    fileIDList = new ArrayList<>(zoomFileList);
                }
            }
        }

        // fileIDList can be non-empty only when fileContentMgr was non-null, which the
        // destroyFileObject call inside the loop relies on.
        if (!CollectionUtils.isCollectionEmpty(fileIDList)) {
            for (FileID fileID : fileIDList) {
                // Each id is looked up on the message by index, and files that are not found are
                // skipped.
                ZoomFile zf = message.getFileWithFileIndex(fileID.fileIndex);
                if (zf != null) {
                    if (zf.isScreenShot()) {
                        builder.setHasScreenshot(true);
                    }

                    if (zf.isFileDownloaded()) {
                        builder.setHasFileLocal(true);
                    }
                    fileContentMgr.destroyFileObject(zf);

                    // close to reduce loop count
                    if (builder.getHasScreenshot() && builder.getHasFileLocal()) {
                        break;
                    }

                }
            }
        }

        // Video is taken from the message itself, not from its files.
        if(message.isPlayableVideo()){
            builder.setHasVideo(true);
        }

        // The message type adds GIF, audio or code snippet flags on top of the ones found in font
        // style items; all other types add nothing.
        switch (msgType) {
            case 6:
            case 12:
                builder.setHasGif(true);
                break;
            case 2:
            case 7:
                builder.setHasAudio(true);
                break;
            case 13:
                builder.setHasCodeSnippet(true);
                break;
            default:
                break;
        }

        return builder.build();
    }

    /**
     * Integration types 1 to 5 each raise one provider flag. A null share, type 0 or any other
     * value raises none.
     */
    private static void setFileIntegrationFlags(ZMsgProtos.ChatMessageEntityInfo.Builder builder, FileIntegrationShareInfo fileIntegrationShareInfo) {
        if ( fileIntegrationShareInfo != null ) {
            switch (fileIntegrationShareInfo.getType()) {
                case 2:
                    builder.setHasFileMicrosoftOnedrive(true);
                    break;
                case 3:
                    builder.setHasFileGoogleDrive(true);
                    break;
                case 4:
                    builder.setHasFileBox(true);
                    break;
                case 5:
                    builder.setHasFileMicrosoftSharepoint(true);
                    break;
                case 1:
                    builder.setHasFileDropbox(true);
                    break;
            }
        }
    }

    /**
     * Variant for a message that is being sent. Mentions, body, integration, message type and font
     * style come from sendingMessage, while files, per-file states and playable video come from
     * the stored message found by msgId. It uses the same lookup chain and returns an empty record
     * if any step fails. sendingMessage is read without a null check, so it must be non-null.
     */
    public static ZMsgProtos.ChatMessageEntityInfo buildChatMessageEntityInfo(MessengerInstance instance, String sessionId, String msgId, ZMsgProtos.MessageInput sendingMessage){
        ZMsgProtos.ChatMessageEntityInfo.Builder builder =
                ZMsgProtos.ChatMessageEntityInfo.newBuilder();

        if (instance == null) {
            return builder.build();
        }

        ZoomMessenger zoomMessenger = instance.getZoomMessenger();
        if (zoomMessenger == null) {
            return builder.build();
        }

        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return builder.build();
        }

        ZoomMessage message = session.getMessageById(msgId);
        if (message == null) {
            return builder.build();
        }

        builder
                .setMessageId(StringUtils.safeString(msgId))
                .setHasMentions(sendingMessage.getAtInfoList() != null && !CollectionUtils.isCollectionEmpty(
                        sendingMessage.getAtInfoList().getAtInfoItemList()));

        // text
        builder.setHasEmojis(EmojiFormatHelper.hasEmojiSpan(sendingMessage.getBody()));

        // link
        ZMsgProtos.FileIntegrationShareInfo fileIntegrationShareInfo = sendingMessage.getFileIntegration();
        setFileIntegrationFlags(builder, fileIntegrationShareInfo);

        // file
        List<FileID> zoomFileList = message.getAllFiles();
        builder.setHasFile(!CollectionUtils.isCollectionEmpty(zoomFileList) || (fileIntegrationShareInfo != null && fileIntegrationShareInfo.getType() != 0));

        int msgType = sendingMessage.getMsgType();

        // file local (will be updated by zoomFileList traversal)
        builder.setHasFileLocal(builder.getHasFile());

        // format
        FontStyle fontStyle = sendingMessage.getFontStyte();
        if (fontStyle != null) {
            // Same style item rules as the stored-message variant, applied to sendingMessage's
            // font style.
            for (ZMsgProtos.FontStyleItem fontStyleItem : fontStyle.getItemList()) {
                long type = fontStyleItem.getType();
                // text format
                if (type > 0 && type < 1048576) {// 1  << 20 for filter font style.
                    builder.setHasFormat(true);
                }

                if (1L == type) {
                    builder.setHasBold(true);
                } else if (2L == type) {
                    builder.setHasItalics(true);
                } else if (3L == type) {
                    builder.setHasBold(true).setHasItalics(true);
                } else if (8L == type) {
                    builder.setHasBulletedList(true);
                } else if (4L == type) {
                    builder.setHasStrikethrough(true);
                } else if (32L == type) {
                    builder.setHasUnderline(true);
                } else if (2048L == type) {
                    builder.setHasQuotes(true);
                } else if (16L == type) {
                    builder.setHasNumberedList(true);
                } else if (64L == type) {
                    builder.setHasSize(true);
                } else if (128L == type || 256L == type) {
                    builder.setHasColor(true);
                }
                // paragraph
                else if (512L == type) {
                    final String indentLevelStr = fontStyleItem.getReserve1();
                    int indentLevel;
                    try {
                        indentLevel = Math.max(0, Integer.parseInt(indentLevelStr));
                        int indentVal = indentLevel / 40;
                        indentVal = Math.min(indentVal, 6);
                        if (indentVal > 0) {
                            builder.setHasIncreaseIndent(true);
                        }
                    } catch (Exception e) {
                        LogHelper.error(TAG, "reserve1: %s is not number", indentLevelStr);
                    }
                } else if (1024L == type) {
                    builder.setHasParagraph(true);
                }
                // deeplink/link
                else if (4096L == type) {
                    List<String> deepLinkList = StringUtils.findUrls(fontStyleItem.getReserve1());
                    if (!CollectionUtils.isCollectionEmpty(deepLinkList)
                            && deepLinkList.size() <= 4) {
                        for (String deeplink : deepLinkList) {
                            if (zoomMessenger.isDeepLink(deeplink)) {
                                builder.setHasDeeplink(true);
                                break;
                            }
                        }
                    }
                    builder.setHasLink(true);
                }
                // GIF image. use style type to judge.
                else if (67108864L == type) {
                    builder.setHasGif(true);
                } else if (16777216L == type) {
                    builder.setHasGif(true);
                }
            }
        }

        // Same file id selection as the stored-message variant, keyed on the type of
        // sendingMessage.
        List<FileID> fileIDList = null;
        MMFileContentMgr fileContentMgr = instance.getFileContentMgr();
        if (fileContentMgr != null) {
            if (msgType == 17) {
                fileIDList = fileContentMgr.getAllFileWithMsgID(sessionId, msgId);
            } else {
                ZoomFile zoomFile = fileContentMgr.getFileWithMsgIDAndFileIndex(sessionId, msgId, 0);
                if (zoomFile != null) {
                    String fileWebID = zoomFile.getWebFileID();
                    fileContentMgr.destroyFileObject(zoomFile);
                    FileID fileID = new FileID();
                    fileID.fileIndex = 0;
                    fileID.fileWebID = fileWebID;
                    fileIDList = new ArrayList<>();
                    fileIDList.add(fileID);
                } else if (msgType == 10 && !CollectionUtils.isCollectionEmpty(zoomFileList)) {
                    fileIDList = new ArrayList<>(zoomFileList);
                }
            }
        }

        // fileIDList is non-empty only if fileContentMgr was non-null, which the release call in
        // the loop relies on.
        if (!CollectionUtils.isCollectionEmpty(fileIDList)) {
            for (FileID fileID : fileIDList) {
                ZoomFile zf = message.getFileWithFileIndex(fileID.fileIndex);
                if (zf != null) {
                    if (zf.isScreenShot()) {
                        builder.setHasScreenshot(true);
                    }

                    if (zf.isFileDownloaded()) {
                        builder.setHasFileLocal(true);
                    }
                    fileContentMgr.destroyFileObject(zf);

                    // close to reduce loop count
                    if (builder.getHasScreenshot() && builder.getHasFileLocal()) {
                        break;
                    }

                }
            }
        }

        if(message.isPlayableVideo()){
            builder.setHasVideo(true);
        }

        // The message type comes from sendingMessage and adds GIF, audio or code snippet flags as
        // in the stored-message variant.
        switch (msgType) {
            case 6:
            case 12:
                builder.setHasGif(true);
                break;
            case 2:
            case 7:
                builder.setHasAudio(true);
                break;
            case 13:
                builder.setHasCodeSnippet(true);
                break;
            default:
                break;
        }

        return builder.build();
    }
}
