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
