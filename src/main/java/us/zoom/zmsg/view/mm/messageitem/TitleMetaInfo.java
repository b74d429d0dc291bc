package us.zoom.zmsg.view.mm.messageitem;

import androidx.annotation.Nullable;

/**
 * The "title" meta info of a message: the texts of its titlebar (sender's screen name, tally,
 * edited and send-failed labels, the talkback text) and the visibility of each label, as View
 * constants (0 VISIBLE, 4 INVISIBLE, 8 GONE), with the titlebar's margins.
 */
public class TitleMetaInfo implements MessageMetaInfo {
    @Nullable
    private final String screenName;
    @Nullable
    private final String tallyLabel;
    @Nullable
    private final String sendFailedLabelText;
    @Nullable
    private final String editedLabelText;
    @Nullable
    private final String accessibilityTalkbackText;
    private final int screenNameVisibility;
    private final int tallyLabelVisibility;
    private final int accessibilityTalkbackTextVisibility;
    private final int editedLabelVisibility;
    private final int zoomRoomLabelVisibility;
    private final int unreadLabelVisibility;
    private final int readReceiptVisibility;
    /** Left, top, right and bottom, or null to keep the titlebar's own. */
    @Nullable
    private final int[] margins;

    public TitleMetaInfo(@Nullable String screenName, @Nullable String tallyLabel, @Nullable String sendFailedLabelText,
            @Nullable String editedLabelText, @Nullable String accessibilityTalkbackText, int screenNameVisibility,
            int tallyLabelVisibility, int accessibilityTalkbackTextVisibility, int editedLabelVisibility,
            int zoomRoomLabelVisibility, int unreadLabelVisibility, int readReceiptVisibility, @Nullable int[] margins) {
        this.screenName = screenName;
        this.tallyLabel = tallyLabel;
        this.sendFailedLabelText = sendFailedLabelText;
        this.editedLabelText = editedLabelText;
        this.accessibilityTalkbackText = accessibilityTalkbackText;
        this.screenNameVisibility = screenNameVisibility;
        this.tallyLabelVisibility = tallyLabelVisibility;
        this.accessibilityTalkbackTextVisibility = accessibilityTalkbackTextVisibility;
        this.editedLabelVisibility = editedLabelVisibility;
        this.zoomRoomLabelVisibility = zoomRoomLabelVisibility;
        this.unreadLabelVisibility = unreadLabelVisibility;
        this.readReceiptVisibility = readReceiptVisibility;
        this.margins = margins;
    }

    @Nullable
    public String getScreenName() {
        return screenName;
    }

    @Nullable
    public String getTallyLabel() {
        return tallyLabel;
    }

    @Nullable
    public String getSendFailedLabelText() {
        return sendFailedLabelText;
    }

    @Nullable
    public String getEditedLabelText() {
        return editedLabelText;
    }

    @Nullable
    public String getAccessibilityTalkbackText() {
        return accessibilityTalkbackText;
    }

    public int getScreenNameVisibility() {
        return screenNameVisibility;
    }

    public int getTallyLabelVisibility() {
        return tallyLabelVisibility;
    }

    public int getAccessibilityTalkbackTextVisibility() {
        return accessibilityTalkbackTextVisibility;
    }

    public int getEditedLabelVisibility() {
        return editedLabelVisibility;
    }

    public int getZoomRoomLabelVisibility() {
        return zoomRoomLabelVisibility;
    }

    public int getUnreadLabelVisibility() {
        return unreadLabelVisibility;
    }

    public int getReadReceiptVisibility() {
        return readReceiptVisibility;
    }

    @Nullable
    public int[] getMargins() {
        return margins;
    }
}
