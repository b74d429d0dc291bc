/*
 * Fills a message titlebar from the message's title meta info and reports what it set to an
 * optional listener. bindMessage runs bindTitlebar, which copies label visibilities, texts and
 * margins, then calls the listener for accessibility text, the send-failed label and the finished
 * update. onVisibilityChanged hides whichever labels are currently shown. Subclasses reach the
 * shared view through getTitlebar. The listener must be set through
 * setOnMsgInfoViewUpdatedListener before bindMessage to receive that bind's callbacks.
 */
package us.zoom.zmsg.view.mm.message.messageHeader.dataHelp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import us.zoom.libtools.utils.AccessibilityUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ImageAndFileImprovementsUtil;
import us.zoom.zmsg.view.MessageTranslator;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.message.messageHeader.AbsMessageTitlebar;
import us.zoom.zmsg.view.mm.message.messageHeader.OnMsgInfoViewUpdatedListener;
import us.zoom.zmsg.view.mm.messageitem.MessageMetaInfo;
import us.zoom.zmsg.view.mm.messageitem.TitleMetaInfo;

public class TitlebarDataHelper implements MessageDataHelper {
    /**
     * Shared by bindTitlebar, onVisibilityChanged and subclasses through getTitlebar; fixed at
     * construction.
     */
    private final AbsMessageTitlebar titlebar;

    /**
     * May stay null; every callback site checks it, so binding without a listener just skips the
     * notifications.
     */
    private OnMsgInfoViewUpdatedListener msgInfoViewListener;

    public TitlebarDataHelper(AbsMessageTitlebar absMessageTitlebar) {
        this.titlebar = absMessageTitlebar;
    }

    private final void bindTitlebar(MessageItem message) {
        // A message without a TitleMetaInfo under the title key leaves the titlebar and the
        // listener untouched.
        MessageMetaInfo metaInfoItem = (MessageMetaInfo) message.getMetaInfoMap().get("title");
        if (metaInfoItem instanceof TitleMetaInfo) {
            TitleMetaInfo metaInfo = (TitleMetaInfo) metaInfoItem;
            AbsMessageTitlebar absMessageTitlebar = this.titlebar;
            Context context = absMessageTitlebar.getContext();
            // Visibilities are copied before the texts, and all of them come from the meta info,
            // so it decides the state of every label.
            this.titlebar.setScreenNameVisibility(metaInfo.getScreenNameVisibility());
            this.titlebar.setTallyLabelVisibility(metaInfo.getTallyLabelVisibility());
            this.titlebar.setAccessibilityTalkbackTextVisibility(metaInfo.getAccessibilityTalkbackTextVisibility());
            this.titlebar.setEditedLabelVisibility(metaInfo.getEditedLabelVisibility());
            this.titlebar.setZoomRoomLabelVisibility(metaInfo.getZoomRoomLabelVisibility());
            this.titlebar.setUnreadLabelVisibility(metaInfo.getUnreadLabelVisibility());
            this.titlebar.setReadReceiptVisibility(metaInfo.getReadReceiptVisibility());
            this.titlebar.setScreenName(metaInfo.getScreenName());
            this.titlebar.setTallyLabel(metaInfo.getTallyLabel());
            this.titlebar.setSendFailedLabelText(metaInfo.getSendFailedLabelText());
            this.titlebar.setEditedLabelText(metaInfo.getEditedLabelText());

            // Talkback text and the accessibility callback happen only while an accessibility
            // service is on; otherwise the talkback text is not set at all.
            if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                MessageTranslator.TranslationOps translationOps = MessageTranslator.TranslationOps;
                String sessionId = message.sessionId;
                String messageId = StringUtils.safeString(message.messageId);
                // hasTrans is true when a translation is stored for this session and message; it
                // is passed to the listener together with the raw message text.
                boolean hasTrans = translationOps.containsTranslation(sessionId, messageId, translationOps.getTranslation(message.sessionId, message.messageId));
                this.titlebar.setAccessibilityTalkbackText(metaInfo.getAccessibilityTalkbackText());
                OnMsgInfoViewUpdatedListener listener = this.msgInfoViewListener;
                if (listener != null) {
                    listener.onAccessibilityInfoUpdated(message.messageText, hasTrans);
                }
            }

            ImageAndFileImprovementsUtil.Helper helper = ImageAndFileImprovementsUtil.Helper;
            // Covers a compact message whose unread and edited labels are both 8 while image
            // sharing is not improved. The listener gets an empty send-failed label, and the
            // return skips the later send-failed check, onMessageInfoUpdated and the margin
            // update.
            if (message.isCompact && metaInfo.getUnreadLabelVisibility() == 8 && metaInfo.getEditedLabelVisibility() == 8) {
                if (!helper.isImageSharingImproved(message.getMessengerInst())) {
                    OnMsgInfoViewUpdatedListener listener = this.msgInfoViewListener;
                    if (listener != null) {
                        listener.onSendFailedLabelUpdated(false, message.isComment, "");
                    }
                    return;
                }
            }
            // Reached when the compact case above did not apply or image sharing is improved; with
            // the improvement on, no send-failed callback is made.
            if (!helper.isImageSharingImproved(message.getMessengerInst())) {
                String sendFailedLabelText = metaInfo.getSendFailedLabelText();
                if (sendFailedLabelText != null) {
                    OnMsgInfoViewUpdatedListener listener = this.msgInfoViewListener;
                    if (listener != null) {
                        // The first argument tells the listener whether the edited label is gone
                        // (8).
                        boolean isEditedLabelGone = metaInfo.getEditedLabelVisibility() == 8;
                        listener.onSendFailedLabelUpdated(isEditedLabelGone, message.isComment, sendFailedLabelText);
                    }
                }
            }
            // Fires after the label callbacks on every path except the early return above.
            OnMsgInfoViewUpdatedListener listener = this.msgInfoViewListener;
            if (listener != null) {
                listener.onMessageInfoUpdated(message);
            }
            // Margins need LinearLayout params; with any other params type, neither the margins
            // nor setLayoutParams are applied. margins is read as left, top, right, bottom, so it
            // needs at least four entries.
            ViewGroup.LayoutParams layoutParams = this.titlebar.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int[] margins = metaInfo.getMargins();
                if (margins != null) {
                    LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
                    linearLayoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
                }
                // Reassigned even when no new margins were set; setLayoutParams asks the view to
                // lay out again.
                this.titlebar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the read and total counts only when receipts are enabled on the message, the user
     * setting is on, both counts are positive and the channel fits the member limit. A session
     * that isMyself reports gets 8 instead.
     */
    private final void bindReadReceipt(MessageItem message) {
        if (!message.isReadReceiptEnabled) {
            this.titlebar.setReadReceiptVisibility(8);
            return;
        }
        ZoomMessenger zoomMessenger = message.getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null || !zoomMessenger.isMyself(message.sessionId)) {
            long totalCount = message.readReceiptTotalCount;
            long readCount = message.readReceiptReadCount;
            ZoomMessenger zoomMessenger2 = message.getMessengerInst().getZoomMessenger();
            boolean readReceiptSettingOn = false;
            if (zoomMessenger2 != null && zoomMessenger2.getReadReceiptUserSetting()) {
                readReceiptSettingOn = true;
            }
            ZoomMessenger zoomMessenger3 = message.getMessengerInst().getZoomMessenger();
            Integer memberLimit = zoomMessenger3 != null ? Integer.valueOf(zoomMessenger3.getChannelMemberLimit()) : null;
            // Compares the limit to totalCount plus one, so a limit of 500 allows a totalCount of
            // up to 499. The int limit is widened to long before the comparison.
            boolean withinMemberLimit = memberLimit.intValue() >= 1 + totalCount;
            if (readCount > 0 && totalCount > 0 && readReceiptSettingOn && withinMemberLimit) {
                this.titlebar.setReadReceiptCount(readCount, totalCount);
                this.titlebar.setReadReceiptVisibility(0);
                return;
            }
            this.titlebar.setReadReceiptVisibility(8);
            return;
        }
        this.titlebar.setReadReceiptVisibility(8);
    }

    @Override
    public void onVisibilityChanged(boolean visibilityChanged) {
        // Only labels currently at 0 change, so hidden ones keep their state. Read receipt,
        // edited, unread and screen name get 4 (View.INVISIBLE's value), while the tally label
        // gets 8 (View.GONE's value).
        if (visibilityChanged) {
            View findViewReadReceiptText = this.titlebar.getReadReceiptText();
            // A null view is skipped, so a titlebar that lacks this label still works.
            if (findViewReadReceiptText != null && findViewReadReceiptText.getVisibility() == 0) {
                this.titlebar.setReadReceiptVisibility(4);
            }
            View findViewEdited = this.titlebar.getEdited();
            if (findViewEdited != null && findViewEdited.getVisibility() == 0) {
                this.titlebar.setEditedLabelVisibility(4);
            }
            View findViewUnread = this.titlebar.getUnread();
            if (findViewUnread != null && findViewUnread.getVisibility() == 0) {
                this.titlebar.setUnreadLabelVisibility(4);
            }
            Integer screenNameVisibility = this.titlebar.getScreenNameVisibility();
            if (screenNameVisibility != null && screenNameVisibility.intValue() == 0) {
                this.titlebar.setScreenNameVisibility(4);
            }
            Integer tallylabelVisibility = this.titlebar.getTallylabelVisibility();
            if (tallylabelVisibility != null && tallylabelVisibility.intValue() == 0) {
                this.titlebar.setTallyLabelVisibility(8);
            }
        }
    }

    /**
     * Call before bindMessage, since a listener set later misses that bind's callbacks; passing
     * null stops notifications.
     */
    public final void setOnMsgInfoViewUpdatedListener(OnMsgInfoViewUpdatedListener listener) {
        this.msgInfoViewListener = listener;
    }

    /**
     * Binds only the title meta info; read receipt visibility here comes from that meta info
     * alone.
     */
    @Override
    public void bindMessage(MessageItem message) {
        bindTitlebar(message);
    }

    /**
     * Gives subclasses such as the system-app helper the same view that the base binding writes
     * to.
     */
    public final AbsMessageTitlebar getTitlebar() {
        return this.titlebar;
    }
}
