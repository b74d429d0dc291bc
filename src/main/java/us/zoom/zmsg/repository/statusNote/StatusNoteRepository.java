package us.zoom.zmsg.repository.statusNote;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.repository.other.LiveDataValue;

import us.zoom.zmsg.repository.statusNote.dto.StatusNoteInfoDTO;
import us.zoom.zmsg.repository.statusNote.dto.StatusNoteResult;

/**
 * The user's status note (the signature line others see, such as an out-of-office note) of one
 * messaging context.
 */
public interface StatusNoteRepository {

    /** The note text for an out-of-office period, and whether the offline action applies. */
    @NonNull
    LiveDataValue<StatusNoteResult> buildNote(@NonNull StatusNoteInfoDTO statusNoteInfo);

    /** Sets the user's signature (null or empty resets it): the request id, "" when not sent, null on a reset. */
    @Nullable
    String setSignature(@Nullable String signatureText);

    /** The out-of-office text notes start with; only the first call counts. */
    void initSignature(@NonNull String signatureText);

    @NonNull
    LiveDataValue<CharSequence> getBuddySignature(@NonNull String buddyJid);

    /** The signature without its out-of-office part; null when it is all out-of-office text. */
    @Nullable
    CharSequence stripSignature(@NonNull CharSequence buddySignature);
}
