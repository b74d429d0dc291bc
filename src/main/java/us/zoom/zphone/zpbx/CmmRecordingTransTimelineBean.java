package us.zoom.zphone.zpbx;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.belrozo.videobox.ptapp.PhoneProtos;

/**
 * One line of a recording's transcript: who spoke, what was said, and when the line starts and
 * ends in the recording (milliseconds).
 */
public class CmmRecordingTransTimelineBean {
    private final String speakerId;
    private final String speakerName;
    private String text;
    private final long startTime;
    private long endTime;
    private final List<String> userNames = new ArrayList<>();

    public CmmRecordingTransTimelineBean(String speakerId, String speakerName, String text, long startTime, long endTime) {
        this.speakerId = speakerId;
        this.speakerName = speakerName;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        if (!TextUtils.isEmpty(speakerName)) {
            userNames.add(speakerName);
        }
    }

    public static CmmRecordingTransTimelineBean protoToBean(PhoneProtos.CmmRecordingTransTimelineProto proto) {
        return new CmmRecordingTransTimelineBean(proto.getSpeakerId(), proto.getSpeakerName(), proto.getText(),
                proto.getStartTime(), proto.getEndTime());
    }

    /** Whether both lines come from the same speaker (by id, or by name when there is no id). */
    public boolean sameSpeaker(CmmRecordingTransTimelineBean other) {
        if (other == null) {
            return false;
        }
        if (!TextUtils.isEmpty(speakerId) || !TextUtils.isEmpty(other.speakerId)) {
            return TextUtils.equals(speakerId, other.speakerId);
        }
        return TextUtils.equals(speakerName, other.speakerName);
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    /**
     * The names shown above the line: its speaker's, until a list clears them for a line that goes on
     * from the line before it (same speaker).
     */
    public List<String> getUserNames() {
        return userNames;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
