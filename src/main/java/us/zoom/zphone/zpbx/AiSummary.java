package us.zoom.zphone.zpbx;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/** The AI summary of a call, as the AI companion manager holds it. */
public class AiSummary {
    @NonNull
    private final PhoneProtos.CallSummaryDetailProto proto;

    public AiSummary(@NonNull PhoneProtos.CallSummaryDetailProto proto) {
        this.proto = proto;
    }

    /** The summary's id (the key the companion manager keeps it under). */
    @NonNull
    public String getSummaryId() {
        return proto.getSummaryId();
    }

    @NonNull
    public String getQuickRecap() {
        return proto.getQuickRecap();
    }

    @NonNull
    public String getSummary() {
        return proto.getSummary();
    }

    @NonNull
    public String getNextSteps() {
        return proto.getNextSteps();
    }

    /** The user's vote on the summary: true liked, false disliked, null not voted. */
    @androidx.annotation.Nullable
    public Boolean getVote() {
        return proto.hasVote() ? proto.getVote() : null;
    }

    /** Whether the user edited the summary. */
    public boolean isEdited() {
        return proto.getIsEdited();
    }

    /** When the summary was last edited, in milliseconds. */
    public long getEditTime() {
        return proto.getEditTime();
    }

    /** Who the summary was shared with, in the order the phone service lists them (a new list). */
    @NonNull
    public List<ShareRecipient> getShareRecipients() {
        List<ShareRecipient> recipients = new ArrayList<>();
        for (PhoneProtos.CallSummaryShareRecipientProto recipient : proto.getShareRecipientsList()) {
            recipients.add(new ShareRecipient(recipient));
        }
        return recipients;
    }
}
