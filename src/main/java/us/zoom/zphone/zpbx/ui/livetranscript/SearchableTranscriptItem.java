package us.zoom.zphone.zpbx.ui.livetranscript;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PhoneProtos;

/** A transcribed sentence of the call, as the engine sent it. */
public class SearchableTranscriptItem extends LiveTranscriptItem {

    @NonNull
    private final PhoneProtos.CmmLiveTranscriptionSentenceProto sentence;

    public SearchableTranscriptItem(@NonNull PhoneProtos.CmmLiveTranscriptionSentenceProto sentence) {
        this.sentence = sentence;
    }
}
