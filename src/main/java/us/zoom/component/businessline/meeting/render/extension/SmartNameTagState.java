/*
 * Captures one user's name-tag indicators (raised hand and its rank, reaction, feedback status
 * label) and builds a comma-joined description text from them. Every value is read once in the
 * constructor, from the user property accessor, the EmojiUtils feature flags and the optional
 * EmojiProvider; nothing changes afterwards. equals and hashCode use the same nine fields, so two
 * states can be compared or hashed to tell whether the shown indicators changed. The description,
 * emoji name and output, rank, user index and provider are left out of both.
 */
package us.zoom.component.businessline.meeting.render.extension;

import android.content.Context;
import android.widget.ImageView;

import java.util.Objects;

import unnamed.FileHelper;

import us.zoom.component.businessline.meeting.utils.EmojiUtils;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo;
import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor;
import us.zoom.core.helper.AppContextProvider;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.videomeetings.R;

public class SmartNameTagState {
    /**
     * May be null; it is used only to resolve the emoji name and output, and is returned by
     * getCallback.
     */
    private EmojiProvider callback;
    private String description;
    private String emojiName;
    private String emojiUnicode;
    private CharSequence emojiOutput;
    private boolean handRaised;
    private boolean reactionShown;
    private boolean statusLabelShown;
    /**
     * Always -1 as set by the constructor, yet it still takes part in equals and hashCode.
     */
    private int iconIndex;
    private int raisedHandRank;
    private int reactionState;
    private int reactionType;
    private int sequence;
    private int sortOrder;
    private int userIndex;

    /**
     * Resolves emoji data for a unicode value; the constructor calls the lookups only when
     * isEmojiInstalled returns true.
     */
    public interface EmojiProvider {
        void bindImageView(ImageView imageView, String str);

        String getEmojiNameByUnicode(String str);

        CharSequence getEmojiOutputByUnicode(String str);

        boolean isEmojiInstalled();
    }

    public SmartNameTagState(UserInfo userInfo, EmojiProvider emojiProvider) {
        this.callback = emojiProvider;
        MeetingSdkMgr meetingSdkMgr = MeetingSdkMgr.INSTANCE;
        // Accessor obtained through FileHelper; every per-user field below is read from it.
        UserPropertyAccessor accessor = FileHelper.getUserPropertyAccessor(meetingSdkMgr);
        EmojiUtils emojiUtils = EmojiUtils.INSTANCE;
        boolean reactionEnabled = emojiUtils.isReactionEnabled();
        boolean feedbackEnabled = emojiUtils.isFeedbackEnabled();
        boolean raisedHandRankEnabled = emojiUtils.isRaisedHandRankEnabled();
        this.reactionType = accessor.getReactionType(userInfo);
        this.sequence = accessor.getSequence(userInfo);
        this.userIndex = accessor.getUserIndex(userInfo);
        this.reactionState = accessor.getReactionState(userInfo);
        this.iconIndex = -1;
        this.sortOrder = accessor.getSortOrder(userInfo);
        this.emojiUnicode = accessor.getEmojiUnicode(userInfo);
        // The emoji name and output stay null unless the unicode is non-empty and a provider with
        // emojis installed is given.
        if (this.emojiUnicode != null && !this.emojiUnicode.isEmpty() && emojiProvider != null && emojiProvider.isEmojiInstalled()) {
            this.emojiName = emojiProvider.getEmojiNameByUnicode(this.emojiUnicode);
            this.emojiOutput = emojiProvider.getEmojiOutputByUnicode(this.emojiUnicode);
        }
        this.handRaised = accessor.isHandRaised(userInfo);
        this.raisedHandRank = 0;
        // The rank stays 0 unless the hand is raised and the rank feature is on. It is looked up
        // by node id in the meeting's raise-hand UI.
        if (this.handRaised && raisedHandRankEnabled) {
            this.raisedHandRank = meetingSdkMgr.getServiceContainer().getUniversalUi().getRaiseHandUi().getRaiseHandRankById(userInfo.getConfInstInfo(), accessor.getNodeId(userInfo));
        }
        // A reaction shows when reactions are enabled, the user has a non-zero reaction type or a
        // non-empty emoji unicode, and the reaction is not hidden. For example, type 0 with a
        // unicode set still shows.
        this.reactionShown = reactionEnabled && (this.reactionType != 0 || !StringUtils.isEmptyOrNull(this.emojiUnicode)) && !accessor.isReactionHidden(userInfo);
        boolean showStatusLabel = true;
        // The label shows only for feedback states 2, 3, 4, 5 and 9, with feedback enabled and not
        // hidden; state 4 qualifies and state 6 does not. These are exactly the states
        // buildDescription has text for, so a shown label always adds text.
        if (!feedbackEnabled || (this.reactionState != 2 && this.reactionState != 3 && this.reactionState != 4 && this.reactionState != 5 && this.reactionState != 9) || accessor.isFeedbackHidden(userInfo)) {
            showStatusLabel = false;
        }
        this.statusLabelShown = showStatusLabel;
        // Built last because it reads handRaised, raisedHandRank, reactionShown, statusLabelShown
        // and emojiName, which are set above.
        this.description = buildDescription();
    }

    /**
     * Needs the app context from AppContextProvider. The hand text comes first and uses the rank
     * string when the rank is above 0; each reaction and status part is appended with a ", "
     * prefix.
     */
    private String buildDescription() {
        Context appContext = AppContextProvider.getAppContext();
        StringBuilder sb = new StringBuilder();
        if (this.handRaised) {
            if (this.raisedHandRank > 0) {
                sb.append(appContext.getString(R.string.zm_msg_raised_hand_rank_720503, String.valueOf(this.raisedHandRank)));
            } else {
                sb.append(appContext.getString(R.string.zm_btn_raise_hand));
            }
        }
        if (this.reactionShown) {
            switch (this.reactionType) {
                case 1:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_clap_122373));
                    break;
                case 2:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_thumbup_122373));
                    break;
                case 3:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_heart_146307));
                    break;
                case 4:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_joy_146307));
                    break;
                case 5:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_open_mouth_146307));
                    break;
                case 6:
                    sb.append(", " + appContext.getString(R.string.zm_accessibility_btn_meeting_reactions_tada_146307));
                    break;
                // Other reaction types use the resolved emoji name, or add nothing when it is null
                // or empty.
                default:
                    if (!StringUtils.isEmptyOrNull(this.emojiName)) {
                        sb.append(", " + this.emojiName);
                        break;
                    }
                    break;
            }
        }
        if (this.statusLabelShown) {
            switch (this.reactionState) {
                case 2:
                    sb.append(", " + appContext.getString(R.string.zm_reaction_label_yes_211853));
                    break;
                case 3:
                    sb.append(", " + appContext.getString(R.string.zm_reaction_label_no_211853));
                    break;
                case 4:
                    sb.append(", " + appContext.getString(R.string.zm_reaction_label_fast_234726));
                    break;
                case 5:
                    sb.append(", " + appContext.getString(R.string.zm_reaction_label_slow_234726));
                    break;
                case 9:
                    sb.append(", " + appContext.getString(R.string.zm_reaction_label_coffee_283801));
                    break;
            }
        }
        return sb.toString();
    }

    /** The reaction's emoji type as EmojiUtils numbers it (1 clap ... 6 tada). */
    public int getEmojiType() {
        // Same value as getReactionType.
        return this.reactionType;
    }

    /** The reaction's skin tone (1 default ... 6 dark), the user's sequence value. */
    public int getEmojiSkinToneType() {
        // Same value as getSequence.
        return this.sequence;
    }

    /** How a custom emoji is drawn (1 as text, 2 as a sprite), the user's index value. */
    public int getRender() {
        // Same value as getUserIndex.
        return this.userIndex;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmojiName() {
        return this.emojiName;
    }

    public CharSequence getEmojiOutput() {
        return this.emojiOutput;
    }

    public EmojiProvider getCallback() {
        return this.callback;
    }

    /**
     * The same instance is equal at once; otherwise only another SmartNameTagState of the same
     * class is compared, field by field, on the nine fields hashCode also uses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SmartNameTagState smartNameTagState = (SmartNameTagState) obj;
            return this.handRaised == smartNameTagState.handRaised && this.reactionShown == smartNameTagState.reactionShown && this.statusLabelShown == smartNameTagState.statusLabelShown && this.sortOrder == smartNameTagState.sortOrder && this.reactionType == smartNameTagState.reactionType && this.sequence == smartNameTagState.sequence && this.reactionState == smartNameTagState.reactionState && this.iconIndex == smartNameTagState.iconIndex && Objects.equals(this.emojiUnicode, smartNameTagState.emojiUnicode);
        }
        return true;
    }

    public int getIconIndex() {
        return this.iconIndex;
    }

    public int getSequence() {
        return this.sequence;
    }

    public int getReactionState() {
        return this.reactionState;
    }

    /**
     * Hashes exactly the fields that equals compares, so equal states always have equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Boolean.valueOf(this.handRaised), Boolean.valueOf(this.reactionShown), Boolean.valueOf(this.statusLabelShown), Integer.valueOf(this.sortOrder), Integer.valueOf(this.reactionType), Integer.valueOf(this.sequence), Integer.valueOf(this.reactionState), Integer.valueOf(this.iconIndex), this.emojiUnicode);
    }

    public int getReactionType() {
        return this.reactionType;
    }

    public int getRaisedHandRank() {
        return this.raisedHandRank;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public int getUserIndex() {
        return this.userIndex;
    }

    public String getEmojiUnicode() {
        return this.emojiUnicode;
    }

    /**
     * True when any of the three indicators is shown. A shown reaction with an unmapped type and
     * no emoji name counts here even though it adds no description text.
     */
    public boolean hasAnyIndicator() {
        return this.handRaised || this.reactionShown || this.statusLabelShown;
    }

    public boolean isStatusLabelShown() {
        return this.statusLabelShown;
    }

    public boolean isReactionShown() {
        return this.reactionShown;
    }

    public boolean isHandRaised() {
        return this.handRaised;
    }
}
