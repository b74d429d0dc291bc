package us.zoom.zphone.zpbx;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A recording's transcript: its lines in order, the start time of each line (milliseconds, same
 * order, for finding the line playing at a position), and the speech recognition engine that made
 * it.
 */
public class CmmRecordingTranscriptBean {
    private final List<CmmRecordingTransTimelineBean> lines;
    private final List<Long> startTimes;
    private final int asrEngineType;

    public CmmRecordingTranscriptBean(List<CmmRecordingTransTimelineBean> lines, int asrEngineType) {
        this.lines = lines;
        this.asrEngineType = asrEngineType;
        this.startTimes = new ArrayList<>();
        for (CmmRecordingTransTimelineBean line : lines) {
            startTimes.add(line.getStartTime());
        }
    }

    public static CmmRecordingTranscriptBean transcriptProtoToBean(PhoneProtos.CmmRecordingTranscript proto) {
        List<CmmRecordingTransTimelineBean> lines = new ArrayList<>();
        for (PhoneProtos.CmmRecordingTransTimelineProto timeline : proto.getTimelinesList()) {
            lines.add(CmmRecordingTransTimelineBean.protoToBean(timeline));
        }
        return new CmmRecordingTranscriptBean(lines, proto.getAsrEngineType());
    }

    /** The lines themselves, so a caller that merges lines changes this transcript. */
    public List<CmmRecordingTransTimelineBean> getLines() {
        return lines;
    }

    public List<Long> getStartTimes() {
        return startTimes;
    }

    public int getAsrEngineType() {
        return asrEngineType;
    }
}
