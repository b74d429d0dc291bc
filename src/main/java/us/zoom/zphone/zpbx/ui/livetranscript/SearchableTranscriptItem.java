package us.zoom.zphone.zpbx.ui.livetranscript;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.ArrayList;
import java.util.List;

/**
 * A transcribed sentence of the call, as the engine sent it, with the matches of the transcript's search
 * in its text (where each match starts, and the keyword's length; -1 while it has no match).
 */
public class SearchableTranscriptItem extends LiveTranscriptItem {

    @NonNull
    private final PhoneProtos.CmmLiveTranscriptionSentenceProto sentence;

    @NonNull
    private final List<Integer> matchPositions = new ArrayList<>();
    private int keywordLength = -1;

    public SearchableTranscriptItem(@NonNull PhoneProtos.CmmLiveTranscriptionSentenceProto sentence) {
        this.sentence = sentence;
    }

    /** Who spoke the sentence; empty when the engine could not tell. */
    @NonNull
    public List<PhoneProtos.CmmSIPEntityProto> getSpeakers() {
        return sentence.getSpeakersList();
    }

    @NonNull
    public String getText() {
        return sentence.getText();
    }

    /** When in the call the sentence was spoken, in milliseconds from the call's start. */
    public long getTimestamp() {
        return sentence.getTimestamp();
    }

    public int getKeywordLength() {
        return keywordLength;
    }

    public void setKeywordLength(int keywordLength) {
        this.keywordLength = keywordLength;
    }

    /** Where the search's matches start in the text; the search fills it. */
    @NonNull
    public List<Integer> getMatchPositions() {
        return matchPositions;
    }
}
