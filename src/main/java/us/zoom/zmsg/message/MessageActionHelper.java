/*
 * Static helpers that act on a MessageItem: copying its text, classifying its attachments, and
 * checking its pin and reply state. They read the item's fields directly. Those that need session
 * data get ZoomMessenger from the given MessengerInstance and return false when the messenger or
 * session is missing.
 */
package us.zoom.zmsg.message;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.bridge.core.PathReplaceRegistry;
import us.zoom.business.service.ICustomActionModeService;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.tempbean.MessageFontInfo;
import us.zoom.zmsg.tempbean.MessageSubInfo;
import us.zoom.zmsg.tempbean.MessageTemplate;
import us.zoom.zmsg.tempbean.TemplateElement;
import us.zoom.zmsg.view.MessageTranslator;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.viewmodel.MessageSearchViewModel;

public class MessageActionHelper {
    /**
     * Copies a message's text. A type 41 message is flattened from its template: the head text,
     * then the sub-info text, each followed by a newline, then the body elements appended by
     * BuddyAvatarHelper; with no template, nothing is copied. Other messages first get the
     * translation applied when translation is on and the message has an ID. Their messageText is
     * then copied through ICustomActionModeService when that service is registered, or through
     * copyText otherwise.
     */
    public static void handleMessageAction(@NonNull Context context, @NonNull MessengerInstance messengerInst,
        @NonNull MessageSearchViewModel vm, @Nullable String sessionId,
        @NonNull MessageItem msg) {
        if (msg.messageType == 41) {
            MessageTemplate template = msg.template;
            StringBuffer renameStringBuffer = new StringBuffer();
            if (template != null) {
                MessageFontInfo head = template.getHead();
                if (head != null) {
                    renameStringBuffer.append(head.getText());
                    renameStringBuffer.append("\n");
                    MessageSubInfo sub = head.getSubInfo();
                    if (sub != null) {
                        renameStringBuffer.append(sub.getText());
                        renameStringBuffer.append("\n");
                    }
                }

                List<TemplateElement> body = template.getBody();
                // Copies the body into a new list, so a null body becomes an empty list for
                // appendTemplateText.
                ArrayList<TemplateElement> zmTemplateBodies = new ArrayList<>();
                if (body != null) {
                    zmTemplateBodies.addAll(body);
                }
                BuddyAvatarHelper.appendTemplateText(messengerInst, zmTemplateBodies, renameStringBuffer);
                ZmMimeTypeUtils.copyText(context, (CharSequence) renameStringBuffer.toString());
            }
        } else {
            // Runs before messageText is read below, so the copy sees msg as it is after
            // applyTranslation.
            if (vm.isTranslationEnabled() && msg.messageId != null) {
                String translationText = MessageTranslator.getTranslationString(
                    StringUtils.safeString(sessionId),
                    StringUtils.safeString(msg.messageId),
                    MessageTranslator.getTranslation(sessionId, msg.messageId)
                );
                MessageTranslator.applyTranslation(msg,
                    translationText,
                    vm.isShowingTranslation(msg.sessionId, msg.messageId),
                    context.getString(R.string.zm_translation_show_translation_618968),
                    context.getString(R.string.zm_translation_show_original_326809),
                    context.getColor(us.zoom.videomeetings.R.color.zm_v2_txt_action), false);
            }
            if (msg.messageText != null) {
                ICustomActionModeService iCustomActionModeService = PathReplaceRegistry.getService(ICustomActionModeService.class);
                CharSequence message = msg.messageText;
                if (iCustomActionModeService != null) {
                    iCustomActionModeService.duplicateSpannableTextExternally(context, message);
                } else {
                    ZmMimeTypeUtils.copyText(context, message);
                }
            }
        }
    }

    /**
     * True if any attached file has file index i and is flagged as giphy. The file index is
     * compared, not the list position: a giphy at list slot 0 with file index 2 matches only i =
     * 2.
     */
    public static boolean isGiphyAt(@NonNull final MessageItem messageItem, final int i) {
        for (int index = 0; index < messageItem.zoomFiles.size(); index++) {
            if (messageItem.zoomFiles.get(index).getFileIndex() == i && messageItem.zoomFiles.get(index).getIsGiphy()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Types 32 and 33 count as giphy whatever i is; any other type falls back to the per-file
     * check.
     */
    public static boolean isGiphyMessage(@NonNull final MessageItem messageItem, final int i) {
        return messageItem.messageType == 33 || messageItem.messageType == 32 || isGiphyAt(messageItem, i);
    }

    /**
     * A message counts as the top pin when its server-side time equals that of the session's top
     * pinned message; message IDs are not compared. Returns false when the messenger, session or
     * pin info is missing.
     */
    public static boolean isTopPinMessage(@NonNull MessengerInstance messengerInst, @NonNull MessageItem msg) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return false;
        }

        ZoomChatSession session = messenger.getSessionById(msg.sessionId);
        if (session == null) {
            return false;
        }

        IMProtos.PinMessageInfo pinMessageInfo = session.getTopPinMessage();
        if (pinMessageInfo == null || pinMessageInfo.getMessage() == null) {
            return false;
        }
        return msg.serverSideTime
            == pinMessageInfo.getMessage().getSvrTime();
    }

    /**
     * For types 32 and 33, the giphy web ID is returned whatever i is. Otherwise i is matched
     * against the start position of font style items of type 67108864L, and the first match's file
     * ID is returned. Returns null when there is no font style or no match.
     */
    public static String getFileIdAt(@NonNull final MessageItem messageItem, final int i) {
        if (messageItem.messageType == 33 || messageItem.messageType == 32) {
            return messageItem.giphyWebId;
        } else {
            if (messageItem.fontStyle == null) {
                return null;
            }
            for (ZMsgProtos.FontStyleItem styleItem : messageItem.fontStyle.getItemList()) {
                if (i == styleItem.getStartpos()
                        && styleItem.getType() == 67108864L) {
                    return styleItem.getFileId();
                }
            }
            return null;
        }
    }

    /**
     * Requires both commentEnabled and replyAllowed, and rules out message states 7 and 2.
     */
    public static boolean canReply(@NonNull MessageItem msg) {
        return msg.commentEnabled
            && msg.replyAllowed && (msg.messageState
            != 7 && msg.messageState != 2);
    }
}
